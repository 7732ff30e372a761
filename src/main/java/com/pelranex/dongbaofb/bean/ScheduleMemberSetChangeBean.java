/*
 * Serializable snapshot of a team's lineup settings: race-wide limits, a status, team-side counts,
 * the team_cast and change_cast_apply lists, and the race format. Everything is private and passes
 * through plain getters and setters, with no checks and no derived values.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;
import java.util.List;

public class ScheduleMemberSetChangeBean implements Serializable {
    /**
     * The race-wide limits are Strings, so comparing them with the int team counts below requires
     * parsing. A null or non-numeric value makes Integer.parseInt throw.
     */
    private String race_substitution_num;
    private String race_substitute_num;
    private String race_per_num;
    private String status;
    /**
     * The team-side counts are ints that read 0 until set. They are stored apart from team_cast,
     * so team_cast_num is not kept equal to that list's size.
     */
    private int team_cast_num;
    private int team_up_num;
    private int team_substitute_num;
    /**
     * Unlike the int counts above, this count is a String and may be null.
     */
    private String change_cast_apply_num;
    private List<ScheduleMemberSetChangeMemberBean> team_cast;
    private List<ScheduleMemberSetChangeMemberBean> change_cast_apply;
    private String race_format;

    public String getRace_format() {
        return race_format;
    }

    public void setRace_format(String race_format) {
        this.race_format = race_format;
    }

    public String getRace_substitution_num() {
        return race_substitution_num;
    }

    public void setRace_substitution_num(String race_substitution_num) {
        this.race_substitution_num = race_substitution_num;
    }

    public String getRace_substitute_num() {
        return race_substitute_num;
    }

    public void setRace_substitute_num(String race_substitute_num) {
        this.race_substitute_num = race_substitute_num;
    }

    public String getRace_per_num() {
        return race_per_num;
    }

    public void setRace_per_num(String race_per_num) {
        this.race_per_num = race_per_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTeam_cast_num() {
        return team_cast_num;
    }

    public void setTeam_cast_num(int team_cast_num) {
        this.team_cast_num = team_cast_num;
    }

    public int getTeam_up_num() {
        return team_up_num;
    }

    public void setTeam_up_num(int team_up_num) {
        this.team_up_num = team_up_num;
    }

    public int getTeam_substitute_num() {
        return team_substitute_num;
    }

    public void setTeam_substitute_num(int team_substitute_num) {
        this.team_substitute_num = team_substitute_num;
    }

    public String getChange_cast_apply_num() {
        return change_cast_apply_num;
    }

    public void setChange_cast_apply_num(String change_cast_apply_num) {
        this.change_cast_apply_num = change_cast_apply_num;
    }

    /**
     * Returns the stored list itself, which is null until set. Edits made through it change this
     * bean, and getChange_cast_apply behaves the same way.
     */
    public List<ScheduleMemberSetChangeMemberBean> getTeam_cast() {
        return team_cast;
    }

    public void setTeam_cast(List<ScheduleMemberSetChangeMemberBean> team_cast) {
        this.team_cast = team_cast;
    }

    public List<ScheduleMemberSetChangeMemberBean> getChange_cast_apply() {
        return change_cast_apply;
    }

    public void setChange_cast_apply(List<ScheduleMemberSetChangeMemberBean> change_cast_apply) {
        this.change_cast_apply = change_cast_apply;
    }
}
