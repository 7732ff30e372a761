/*
 * Holds one join application: the applicant's id, a separate apply_id, avator, nickname, realname,
 * area and address. Every field is a String, so the whole object serializes without involving any
 * other type.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A person who applied to join a team or institution. */
public class TeamUserApplyListBean implements Serializable {
    private String id;
    /**
     * apply_id is a field distinct from id, and nothing here links the two, so each caller uses
     * whichever one its request needs.
     */
    private String apply_id;
    private String avator;
    private String nickname;
    private String realname;
    private String area;
    private String address;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getApply_id() { return apply_id; }
    public void setApply_id(String apply_id) { this.apply_id = apply_id; }
    public String getAvator() { return avator; }
    public void setAvator(String avator) { this.avator = avator; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getRealname() { return realname; }
    public void setRealname(String realname) { this.realname = realname; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
