/*
 * Holds the four fields of a temporary member as strings: avator, nickname, address and number. It
 * has no id field.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A temporary team member. */
public class TeamTemporaryMemberBean implements Serializable {
    private String avator;
    private String nickname;
    private String address;
    /**
     * number is a string, so leading zeros or non-digit characters stay exactly as they were set.
     */
    private String number;

    public String getAvator() { return avator; }
    public void setAvator(String avator) { this.avator = avator; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
}
