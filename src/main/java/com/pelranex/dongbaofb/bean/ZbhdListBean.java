/*
 * Holds one record as plain fields, each with a getter and a setter, and no other logic. Its forty
 * String fields keep every value as text, including scores, times, support figures and ids, so any
 * arithmetic, ordering or comparison needs the caller to parse them first, and an unset field
 * reads as null. The four int fields start at 0 and change only through their setters.
 * Implementing Serializable lets a whole record go through Java object serialization together with
 * its String and int fields.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class ZbhdListBean implements Serializable{
    /**
     * Ids are text, so two ids must be compared with equals rather than ==, and an id that was
     * never set is null, not 0.
     */
    private String id;
    private String race_id;
    private String group_id;
    private String cate_id;
    private String team1_id;
    private String team2_id;
    /**
     * start_time, formal_start_time and formal_end_time are three independent fields. Setting one
     * never fills or checks the others, and no time format is enforced, so each keeps exactly the
     * text passed to its setter.
     */
    private String start_time;
    private String formal_start_time;
    private String formal_end_time;
    private String address;
    /**
     * Scores are Strings, so to see which side leads a caller parses team1_score and team2_score.
     * For example, "3" and "1" give 3 > 1. A null or non-numeric value makes Integer.parseInt
     * throw in the caller, not here.
     */
    private String team1_score;
    private String team2_score;
    /**
     * The support pair follows the same team1/team2 split as the scores, and each setter touches
     * only its own side.
     */
    private String team1_support;
    private String team2_support;
    /**
     * win_team_id is stored on its own. Nothing in this class ties it to team1_id or team2_id, so
     * agreement between them depends on whoever fills the record.
     */
    private String win_team_id;
    private String penalty;
    private String referee;
    private String status;
    private String ctime;
    private String team1_cast;
    private String team2_cast;
    /**
     * stop_time, stop_team_type, stop_team_id and is_stop are four separate Strings, and setting
     * is_stop does not clear or fill the other three.
     */
    private String stop_time;
    private String stop_team_type;
    private String stop_team_id;
    private String time_slot;
    private String is_stop;
    private String round;
    private String knockout;
    private String entry_type;
    /**
     * Control times, like the other times, stay as text, with one field per side.
     */
    private String team1_control_time;
    private String team2_control_time;
    /**
     * The race_ fields sit beside race_id with no link kept between them, so changing race_id
     * leaves race_name, race_cate_id and race_address as they were.
     */
    private String race_name;
    private String race_cate_id;
    private String race_address;
    /**
     * Short names, images and addresses come in team1/team2 pairs that mirror the team ids above,
     * and each pair is set field by field.
     */
    private String team1_shortname;
    private String team2_shortname;
    private String team1_image;
    private String team2_image;
    private String team1_address;
    private String team2_address;

    /**
     * Unlike the String fields, these ints never read null, so a record whose setters were not
     * called reports 0 for each of them.
     */
    private int is_like = 0;
    private int consume_time = 0;
    /**
     * consume_time and consume_times are distinct fields despite the near-identical names. Each
     * getter and setter reaches only the field with its exact name.
     */
    private int consume_times = 0;
    private int is_referee = 0;

    /**
     * Getters return the stored value and setters assign the argument as given, with no trimming,
     * copying or null check, so an empty or null String passes through unchanged.
     */
    public String getId(){
        return this.id;
    }

    public void setId(String id){
        this.id = id;
    }

    public String getRace_id() {
        return this.race_id;
    }

    public void setRace_id(String race_id) {
        this.race_id = race_id;
    }

    public String getGroup_id() {
        return this.group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getCate_id() {
        return this.cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getTeam1_id() {
        return this.team1_id;
    }

    public void setTeam1_id(String team1_id) {
        this.team1_id = team1_id;
    }

    public String getTeam2_id() {
        return this.team2_id;
    }

    public void setTeam2_id(String team2_id) {
        this.team2_id = team2_id;
    }

    public String getStart_time() {
        return this.start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getFormal_start_time() {
        return formal_start_time;
    }

    public void setFormal_start_time(String formal_start_time) {
        this.formal_start_time = formal_start_time;
    }

    public String getFormal_end_time() {
        return formal_end_time;
    }

    public void setFormal_end_time(String formal_end_time) {
        this.formal_end_time = formal_end_time;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTeam1_score() {
        return this.team1_score;
    }

    public void setTeam1_score(String team1_score) {
        this.team1_score = team1_score;
    }

    public String getTeam2_score() {
        return this.team2_score;
    }

    public void setTeam2_score(String team2_score) {
        this.team2_score = team2_score;
    }

    public String getTeam1_support() {
        return this.team1_support;
    }

    public void setTeam1_support(String team1_support) {
        this.team1_support = team1_support;
    }

    public String getTeam2_support() {
        return this.team2_support;
    }

    public void setTeam2_support(String team2_support) {
        this.team2_support = team2_support;
    }

    public String getWin_team_id() {
        return this.win_team_id;
    }

    public void setWin_team_id(String win_team_id) {
        this.win_team_id = win_team_id;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getReferee() {
        return referee;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCtime() {
        return this.ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getTeam1_cast() {
        return this.team1_cast;
    }

    public void setTeam1_cast(String team1_cast) {
        this.team1_cast = team1_cast;
    }

    public String getTeam2_cast() {
        return this.team2_cast;
    }

    public void setTeam2_cast(String team2_cast) {
        this.team2_cast = team2_cast;
    }

    public String getStop_time() {
        return this.stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public String getStop_team_type() {
        return this.stop_team_type;
    }

    public void setStop_team_type(String stop_team_type) {
        this.stop_team_type = stop_team_type;
    }

    public String getStop_team_id() {
        return this.stop_team_id;
    }

    public void setStop_team_id(String stop_team_id) {
        this.stop_team_id = stop_team_id;
    }

    public String getTime_slot() {
        return this.time_slot;
    }

    public void setTime_slot(String time_slot) {
        this.time_slot = time_slot;
    }

    /**
     * is_stop is a String while is_like and is_referee are ints. A check on is_stop therefore
     * compares text with equals, while the other two compare as ints.
     */
    public String getIs_stop() {
        return this.is_stop;
    }

    public void setIs_stop(String is_stop) {
        this.is_stop = is_stop;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getKnockout() {
        return knockout;
    }

    public void setKnockout(String knockout) {
        this.knockout = knockout;
    }

    public String getEntry_type() {
        return entry_type;
    }

    public void setEntry_type(String entry_type) {
        this.entry_type = entry_type;
    }

    public String getTeam1_control_time() {
        return team1_control_time;
    }

    public void setTeam1_control_time(String team1_control_time) {
        this.team1_control_time = team1_control_time;
    }

    public String getTeam2_control_time() {
        return team2_control_time;
    }

    public void setTeam2_control_time(String team2_control_time) {
        this.team2_control_time = team2_control_time;
    }

    public String getRace_name() {
        return race_name;
    }

    public void setRace_name(String race_name) {
        this.race_name = race_name;
    }

    public String getRace_cate_id() {
        return race_cate_id;
    }

    public void setRace_cate_id(String race_cate_id) {
        this.race_cate_id = race_cate_id;
    }

    public String getRace_address() {
        return race_address;
    }

    public void setRace_address(String race_address) {
        this.race_address = race_address;
    }

    public String getTeam1_shortname() {
        return team1_shortname;
    }

    public void setTeam1_shortname(String team1_shortname) {
        this.team1_shortname = team1_shortname;
    }

    public String getTeam2_shortname() {
        return team2_shortname;
    }

    public void setTeam2_shortname(String team2_shortname) {
        this.team2_shortname = team2_shortname;
    }

    public String getTeam1_image() {
        return team1_image;
    }

    public void setTeam1_image(String team1_image) {
        this.team1_image = team1_image;
    }

    public String getTeam2_image() {
        return team2_image;
    }

    public void setTeam2_image(String team2_image) {
        this.team2_image = team2_image;
    }

    public String getTeam1_address() {
        return team1_address;
    }

    public void setTeam1_address(String team1_address) {
        this.team1_address = team1_address;
    }

    public String getTeam2_address() {
        return team2_address;
    }

    public void setTeam2_address(String team2_address) {
        this.team2_address = team2_address;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getConsume_time() {
        return consume_time;
    }

    public void setConsume_time(int consume_time) {
        this.consume_time = consume_time;
    }

    public int getConsume_times() {
        return consume_times;
    }

    public void setConsume_times(int consume_times) {
        this.consume_times = consume_times;
    }

    public int getIs_referee() {
        return is_referee;
    }

    public void setIs_referee(int is_referee) {
        this.is_referee = is_referee;
    }
}
