/*
 * Unlock methods passed to AdRewardUtils.unlockDramaEpisode; watching a video ad is the only one.
 */
package com.zenrira.yixun.newmod.episode.enums;

/**
 * How a locked episode is unlocked.
 */
public enum EpisodeUnlockType {
    VIDEO_AD
}
