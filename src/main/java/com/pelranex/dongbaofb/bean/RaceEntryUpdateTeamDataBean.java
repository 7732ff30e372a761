/*
 * Holds shortname, image and member_num as strings with bare accessors; member_num is text, so a
 * count needs a parse that copes with null.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** The team of a race entry. */
public class RaceEntryUpdateTeamDataBean implements Serializable {
    private String shortname;
    private String image;
    private String member_num;

    public String getShortname() { return shortname; }
    public void setShortname(String shortname) { this.shortname = shortname; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getMember_num() { return member_num; }
    public void setMember_num(String member_num) { this.member_num = member_num; }
}
