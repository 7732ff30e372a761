/*
 * Carries per-team penalty totals as ints and penalty lists as Strings for two sides in parallel,
 * in a Serializable holder with plain accessors.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class ScheduleRefereePenaltyBean implements Serializable {

    /**
     * The counts default to 0, so an unset count cannot be told apart from a real zero.
     */
    private int team1_penalty_count;
    private int team2_penalty_count;
    /**
     * The lists are raw Strings set independently of the counts. Nothing keeps a list and its
     * count in agreement, so for example a count of 2 with a null list is accepted.
     */
    private String team1_penalty_list;
    private String team2_penalty_list;

    public int getTeam1_penalty_count() {
        return team1_penalty_count;
    }

    public void setTeam1_penalty_count(int team1_penalty_count) {
        this.team1_penalty_count = team1_penalty_count;
    }

    public int getTeam2_penalty_count() {
        return team2_penalty_count;
    }

    public void setTeam2_penalty_count(int team2_penalty_count) {
        this.team2_penalty_count = team2_penalty_count;
    }

    public String getTeam1_penalty_list() {
        return team1_penalty_list;
    }

    public void setTeam1_penalty_list(String team1_penalty_list) {
        this.team1_penalty_list = team1_penalty_list;
    }

    public String getTeam2_penalty_list() {
        return team2_penalty_list;
    }

    public void setTeam2_penalty_list(String team2_penalty_list) {
        this.team2_penalty_list = team2_penalty_list;
    }
}
