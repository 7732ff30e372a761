/*
 * Holds one friend for an invite list: id, avator, nickname and area. All four are strings, so the
 * object serializes without involving any other type.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A friend who can be invited. */
public class UserFriendListBean implements Serializable {
    private String id;
    private String avator;
    private String nickname;
    /**
     * area is free text as it was set; nothing here checks or formats it.
     */
    private String area;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAvator() { return avator; }
    public void setAvator(String avator) { this.avator = avator; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
}
