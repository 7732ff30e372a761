/*
 * Holds one record tied to a race and a schedule, with member name and avatar, a message and two
 * int codes, all behind getters and setters. Its fields are only Strings and ints, so Java
 * serialization of it needs no extra handling.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class CancelBean implements Serializable{
    private String id;
    private String race_id;
    private String schedule_id;
    /**
     * team_type and record_type are ints defaulting to 0, so an unset code reads the same as an
     * explicit 0.
     */
    private int team_type;
    private String member_avator;
    private String member_realname;
    private String message;
    private int record_type;

    /**
     * Starts as "0" rather than null, so Integer.parseInt(getConsume_time()) gives 0 for an unset
     * value; after setConsume_time(null) that parse throws NumberFormatException instead.
     */
    private String consume_time = "0";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRace_id() {
        return race_id;
    }

    public void setRace_id(String race_id) {
        this.race_id = race_id;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public int getTeam_type() {
        return team_type;
    }

    public void setTeam_type(int team_type) {
        this.team_type = team_type;
    }

    public String getMember_avator() {
        return member_avator;
    }

    public void setMember_avator(String member_avator) {
        this.member_avator = member_avator;
    }

    public String getMember_realname() {
        return member_realname;
    }

    public void setMember_realname(String member_realname) {
        this.member_realname = member_realname;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public String getConsume_time() {
        return consume_time;
    }

    public void setConsume_time(String consume_time) {
        this.consume_time = consume_time;
    }
}
