/*
 * Holds one member record tied to a schedule and race, with team, position and member display
 * fields, as a Serializable data holder. Its setters store values as given and its getters return
 * them unchanged. Every field starts null, no setter validates or converts anything, and
 * localPosition is kept apart from position, so setting one never changes the other.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class ScheduleMemberSetChangeMemberBean implements Serializable {

    private String id;
    private String schedule_id;
    private String race_id;
    private String mid;
    private String team_id;
    private String position;
    /**
     * Typed Object so any value can be stored here. Readers must check its type before casting,
     * since a cast to String throws ClassCastException if, for example, a number was set.
     */
    private Object last_position;
    private String ctime;
    private String member_avator;
    private String member_nickname;
    private String member_realname;
    private String member_number;
    /**
     * Kept alongside member_number as a separate String. Nothing links the two, so each must be
     * set on its own.
     */
    private String number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public String getRace_id() {
        return race_id;
    }

    public void setRace_id(String race_id) {
        this.race_id = race_id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Object getLast_position() {
        return last_position;
    }

    public void setLast_position(Object last_position) {
        this.last_position = last_position;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getMember_avator() {
        return member_avator;
    }

    public void setMember_avator(String member_avator) {
        this.member_avator = member_avator;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getMember_realname() {
        return member_realname;
    }

    public void setMember_realname(String member_realname) {
        this.member_realname = member_realname;
    }

    public String getMember_number() {
        return member_number;
    }

    public void setMember_number(String member_number) {
        this.member_number = member_number;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }


    /**
     * Nothing else in the class reads or writes this field, and it stays null until
     * setLocalPosition is called.
     */
    private  String localPosition;
    /**
     * For "0" the literal "0" is returned, and otherwise the stored value, so for any non-null
     * value the result equals the stored string in content. Null gives null, because
     * "0".equals(null) is false.
     */
    public String getLocalPosition() {
        if("0".equals(localPosition)){
            return "0";
        }else{
            return localPosition;
        }
    }

    public void setLocalPosition(String localPosition) {
        this.localPosition = localPosition;
    }

}
