/*
 * Holds a team member who may change institution: two ids, the avatar, the real name and the area.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A team member who may change institution. */
public class InstitutionChangeTeamMemberBean implements Serializable {
    /**
     * Two ids are kept: id and mid. Code that picks a member must use whichever id the receiving
     * call expects.
     */
    private String id;
    private String mid;
    private String avator;
    private String realname;
    private String area;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMid() { return mid; }
    public void setMid(String mid) { this.mid = mid; }
    public String getAvator() { return avator; }
    public void setAvator(String avator) { this.avator = avator; }
    public String getRealname() { return realname; }
    public void setRealname(String realname) { this.realname = realname; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
}
