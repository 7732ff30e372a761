/*
 * Carries one match of a guessing round entirely as strings: the two short team names, their
 * scores, the start time, the user's pick, the winner and three counts. Nothing here parses a
 * value, so every number and time stays as text, and a null field means only that it was never
 * set.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A match of a guessing round. */
public class TeamBean implements Serializable {
    private String team1_shortname;
    private String team2_shortname;
    /**
     * Scores are strings, so they must be parsed before they can be compared. Integer.parseInt
     * throws NumberFormatException on null or non-digit text.
     */
    private String team1_score;
    private String team2_score;
    private String start_time;
    /**
     * guess_choice and win_team are both strings, so comparing them needs equals, because == tests
     * identity.
     */
    private String guess_choice;
    private String win_team;
    /**
     * all_num, win_num and win_member_num are counts kept as text and must be parsed before any
     * arithmetic.
     */
    private String all_num;
    private String win_num;
    private String win_member_num;

    public String getTeam1_shortname() { return team1_shortname; }
    public void setTeam1_shortname(String team1_shortname) { this.team1_shortname = team1_shortname; }
    public String getTeam2_shortname() { return team2_shortname; }
    public void setTeam2_shortname(String team2_shortname) { this.team2_shortname = team2_shortname; }
    public String getTeam1_score() { return team1_score; }
    public void setTeam1_score(String team1_score) { this.team1_score = team1_score; }
    public String getTeam2_score() { return team2_score; }
    public void setTeam2_score(String team2_score) { this.team2_score = team2_score; }
    public String getStart_time() { return start_time; }
    public void setStart_time(String start_time) { this.start_time = start_time; }
    public String getGuess_choice() { return guess_choice; }
    public void setGuess_choice(String guess_choice) { this.guess_choice = guess_choice; }
    public String getWin_team() { return win_team; }
    public void setWin_team(String win_team) { this.win_team = win_team; }
    public String getAll_num() { return all_num; }
    public void setAll_num(String all_num) { this.all_num = all_num; }
    public String getWin_num() { return win_num; }
    public void setWin_num(String win_num) { this.win_num = win_num; }
    public String getWin_member_num() { return win_member_num; }
    public void setWin_member_num(String win_member_num) { this.win_member_num = win_member_num; }
}
