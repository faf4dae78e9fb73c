/*
 * Static holder of the team member list from the last load; it is null until something sets it.
 */
package com.zenrira.yixun.newmod.ks.data;

import com.zenrira.yixun.newmod.ks.entity.TeamMember;

import java.util.List;

/**
 * Holds the member list last loaded by AdRewardManager.loadTeamLevel.
 */
public class TeamData {
    public static List<TeamMember> teamList;
}
