package com.zenrira.yixun.newmod.shortplay;

/**
 * Unlock settings of the drama players.
 */
public class ShortPlayConfig {
    /**
     * Episodes 1..sceneConfig of each drama play without unlocking.
     */
    public static int sceneConfig = 3;
    /**
     * Episodes unlocked by one ad or one gold payment.
     */
    public static int sceneId = 1;
}
