/*
 * Holds id, mid, avator, realname and number as strings; it is the element type of the member_list
 * in RaceTeamApplyDetailBean and does no work of its own.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A member of a team's race application. */
public class RaceTeamApplyDetailMemberBean implements Serializable {
    /**
     * id and mid are separate strings, and nothing here ties them together or checks that either
     * is set.
     */
    private String id;
    private String mid;
    private String avator;
    private String realname;
    private String number;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMid() { return mid; }
    public void setMid(String mid) { this.mid = mid; }
    public String getAvator() { return avator; }
    public void setAvator(String avator) { this.avator = avator; }
    public String getRealname() { return realname; }
    public void setRealname(String realname) { this.realname = realname; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
}
