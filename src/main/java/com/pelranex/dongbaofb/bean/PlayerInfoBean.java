/*
 * Holds realname, mobile, number, team_shortname and race_shortname as strings; every accessor
 * only stores or returns, with no formatting or checks.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A race player found by face recognition. */
public class PlayerInfoBean implements Serializable {
    private String realname;
    /**
     * mobile and number are kept as text, so leading zeros and other characters stay as given;
     * nothing here validates them.
     */
    private String mobile;
    private String number;
    private String team_shortname;
    private String race_shortname;

    public String getRealname() { return realname; }
    public void setRealname(String realname) { this.realname = realname; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getTeam_shortname() { return team_shortname; }
    public void setTeam_shortname(String team_shortname) { this.team_shortname = team_shortname; }
    public String getRace_shortname() { return race_shortname; }
    public void setRace_shortname(String race_shortname) { this.race_shortname = race_shortname; }
}
