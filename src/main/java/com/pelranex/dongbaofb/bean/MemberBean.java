/*
 * Uses one set of nineteen string fields for every list it appears in, so any field may be null
 * for a given list; all accessors are bare getters and setters with no checks.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A person in a team, race or referee list. */
public class MemberBean implements Serializable {
    private String id;
    private String mid;
    /**
     * nickname, realname and name are separate fields, and the bean never falls back from one to
     * another, so a caller that shows a name must pick one and handle null itself.
     */
    private String nickname;
    private String realname;
    /**
     * avator, image and img_url are likewise three independent strings with no fallback between
     * them.
     */
    private String avator;
    private String area;
    private String address;
    private String number;
    private String position;
    /**
     * status and is_check are text, not booleans or ints, so tests compare strings; calling
     * status.equals(...) on a null field throws NullPointerException, while "x".equals(status)
     * just returns false.
     */
    private String status;
    private String is_check;
    /**
     * worth and guess_num are also strings; any arithmetic on them needs a parse that copes with
     * null or non-numeric text.
     */
    private String worth;
    private String entry_type;
    private String team_id;
    private String name;
    private String image;
    private String img_url;
    private String video_url;
    private String guess_num;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMid() { return mid; }
    public void setMid(String mid) { this.mid = mid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getRealname() { return realname; }
    public void setRealname(String realname) { this.realname = realname; }
    public String getAvator() { return avator; }
    public void setAvator(String avator) { this.avator = avator; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getIs_check() { return is_check; }
    public void setIs_check(String is_check) { this.is_check = is_check; }
    public String getWorth() { return worth; }
    public void setWorth(String worth) { this.worth = worth; }
    public String getEntry_type() { return entry_type; }
    public void setEntry_type(String entry_type) { this.entry_type = entry_type; }
    public String getTeam_id() { return team_id; }
    public void setTeam_id(String team_id) { this.team_id = team_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getImg_url() { return img_url; }
    public void setImg_url(String img_url) { this.img_url = img_url; }
    public String getVideo_url() { return video_url; }
    public void setVideo_url(String video_url) { this.video_url = video_url; }
    public String getGuess_num() { return guess_num; }
    public void setGuess_num(String guess_num) { this.guess_num = guess_num; }
}
