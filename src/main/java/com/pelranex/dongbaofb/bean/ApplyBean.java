/*
 * Holds one application to a race, from either a team or a person. It has team fields (id, short
 * name, image, member count, category) and person fields (real name, avatar, area), and each
 * screen reads the set that fits.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A team's or a person's application to a race. */
public class ApplyBean implements Serializable {
    /**
     * apply_id names the application itself, while team_id names the team that applied.
     */
    private String apply_id;
    private String team_id;
    private String team_cate_name;
    private String area;
    private String realname;
    private String avator;
    private String shortname;
    private String member_num;
    private String image;
    /**
     * The only int field; it reads 0 when never set.
     */
    private int status;
    private String name;
    /**
     * Pairs with team_cate_name as the id and label of the category.
     */
    private String team_cate_id;

    public String getApply_id() { return apply_id; }
    public void setApply_id(String apply_id) { this.apply_id = apply_id; }
    public String getTeam_id() { return team_id; }
    public void setTeam_id(String team_id) { this.team_id = team_id; }
    public String getTeam_cate_name() { return team_cate_name; }
    public void setTeam_cate_name(String team_cate_name) { this.team_cate_name = team_cate_name; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getRealname() { return realname; }
    public void setRealname(String realname) { this.realname = realname; }
    public String getAvator() { return avator; }
    public void setAvator(String avator) { this.avator = avator; }
    public String getShortname() { return shortname; }
    public void setShortname(String shortname) { this.shortname = shortname; }
    public String getMember_num() { return member_num; }
    public void setMember_num(String member_num) { this.member_num = member_num; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTeam_cate_id() { return team_cate_id; }
    public void setTeam_cate_id(String team_cate_id) { this.team_cate_id = team_cate_id; }
}
