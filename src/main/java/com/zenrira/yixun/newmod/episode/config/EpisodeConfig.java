package com.zenrira.yixun.newmod.episode.config;

/**
 * Values the server last sent for drama unlocking and ad rewards.
 */
public class EpisodeConfig {
    /**
     * Gold granted by the last rewarded ad (adaward_sigmob give_gold), shown by RewardDialog.
     */
    public static int giveGold;
    /**
     * Gold one unlock costs (getshortvideo data.gold), sent as num to gold_skits.
     */
    public static int unlockGold;
    /**
     * getshortvideo data.short_episodes.
     */
    public static int shortEpisodes;
}
