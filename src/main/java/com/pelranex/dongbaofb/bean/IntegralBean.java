/*
 * Holds values for two sides, each with id, image, short name and score, along with ids, round,
 * status and winner fields, exposed through plain getters and setters that store and return values
 * unchanged.
 */
package com.pelranex.dongbaofb.bean;

/**
 * Not Serializable, so handing an instance to ObjectOutputStream throws NotSerializableException,
 * and a Serializable bean holding it as a non-transient field cannot be written either.
 */
public class IntegralBean {

    private String ctime;
    private String id;
    /**
     * pid1, pid2, round and win_team_type are initialized to 0, which is already the int default,
     * so a new instance holds 0 in each either way, and 0 cannot be told apart from a value
     * explicitly set to 0.
     */
    private int pid1 = 0;
    private int pid2 = 0;
    private String race_id;
    private int round = 0;
    private String schedule_id;
    private String status;
    /**
     * The team1_ fields have team2_ counterparts of the same suffixes and types, so a change to
     * one side's fields needs the matching change on the other.
     */
    private String team1_id;
    private String team1_image;
    /**
     * Scores are String, so comparing them needs parsing: Integer.parseInt("3") gives 3, whereas
     * comparing the raw strings would put "10" before "9".
     */
    private String team1_score;
    private String team1_shortname;
    private String team2_id;
    private String team2_image;
    private String team2_score;
    private String team2_shortname;
    private String type;
    /**
     * win_team_id is a String and win_team_type an int; they are set separately and nothing here
     * keeps them consistent with each other or with the two scores.
     */
    private String win_team_id;
    private int win_team_type = 0;

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPid1() {
        return pid1;
    }

    public void setPid1(int pid1) {
        this.pid1 = pid1;
    }

    public int getPid2() {
        return pid2;
    }

    public void setPid2(int pid2) {
        this.pid2 = pid2;
    }

    public String getRace_id() {
        return race_id;
    }

    public void setRace_id(String race_id) {
        this.race_id = race_id;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTeam1_id() {
        return team1_id;
    }

    public void setTeam1_id(String team1_id) {
        this.team1_id = team1_id;
    }

    public String getTeam1_image() {
        return team1_image;
    }

    public void setTeam1_image(String team1_image) {
        this.team1_image = team1_image;
    }

    public String getTeam1_score() {
        return team1_score;
    }

    public void setTeam1_score(String team1_score) {
        this.team1_score = team1_score;
    }

    public String getTeam1_shortname() {
        return team1_shortname;
    }

    public void setTeam1_shortname(String team1_shortname) {
        this.team1_shortname = team1_shortname;
    }

    public String getTeam2_id() {
        return team2_id;
    }

    public void setTeam2_id(String team2_id) {
        this.team2_id = team2_id;
    }

    public String getTeam2_image() {
        return team2_image;
    }

    public void setTeam2_image(String team2_image) {
        this.team2_image = team2_image;
    }

    public String getTeam2_score() {
        return team2_score;
    }

    public void setTeam2_score(String team2_score) {
        this.team2_score = team2_score;
    }

    public String getTeam2_shortname() {
        return team2_shortname;
    }

    public void setTeam2_shortname(String team2_shortname) {
        this.team2_shortname = team2_shortname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWin_team_id() {
        return win_team_id;
    }

    public void setWin_team_id(String win_team_id) {
        this.win_team_id = win_team_id;
    }

    public int getWin_team_type() {
        return win_team_type;
    }

    public void setWin_team_type(int win_team_type) {
        this.win_team_type = win_team_type;
    }
}
