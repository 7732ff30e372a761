/*
 * Holds one broadcast match: the anchor's avatar, name and address, the start time, the status and
 * recording status, and a pair of fields for each of the two teams.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A match an anchor broadcasts. */
public class AnchorRaceInfoBean implements Serializable {
    private String avator;
    private String nickname;
    private String address;
    /**
     * The start time, the statuses and the entry counts are all Strings, so any maths or
     * comparison needs parsing at the point of use.
     */
    private String start_time;
    private String status;
    private String videotape_status;
    /**
     * Every team field comes in a team1 and team2 pair, one for each side of the match.
     */
    private String team1_image;
    private String team2_image;
    private String team1_shortname;
    private String team2_shortname;
    /**
     * The entry counts are also Strings, even though they hold numbers.
     */
    private String team1_apply_member_num;
    private String team2_apply_member_num;

    public String getAvator() { return avator; }
    public void setAvator(String avator) { this.avator = avator; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getStart_time() { return start_time; }
    public void setStart_time(String start_time) { this.start_time = start_time; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getVideotape_status() { return videotape_status; }
    public void setVideotape_status(String videotape_status) { this.videotape_status = videotape_status; }
    public String getTeam1_image() { return team1_image; }
    public void setTeam1_image(String team1_image) { this.team1_image = team1_image; }
    public String getTeam2_image() { return team2_image; }
    public void setTeam2_image(String team2_image) { this.team2_image = team2_image; }
    public String getTeam1_shortname() { return team1_shortname; }
    public void setTeam1_shortname(String team1_shortname) { this.team1_shortname = team1_shortname; }
    public String getTeam2_shortname() { return team2_shortname; }
    public void setTeam2_shortname(String team2_shortname) { this.team2_shortname = team2_shortname; }
    public String getTeam1_apply_member_num() { return team1_apply_member_num; }
    public void setTeam1_apply_member_num(String team1_apply_member_num) { this.team1_apply_member_num = team1_apply_member_num; }
    public String getTeam2_apply_member_num() { return team2_apply_member_num; }
    public void setTeam2_apply_member_num(String team2_apply_member_num) { this.team2_apply_member_num = team2_apply_member_num; }
}
