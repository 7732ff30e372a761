/*
 * Holds one team as plain values: text fields such as name, image and score as strings, and the
 * is_ values, support_num, apply_status, level_num and is_my as ints. Every member is a bare
 * getter or setter, so no conversion, default or validation happens here.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A team as the team lists, team pages and pickers show it. */
public class MTeamBean implements Serializable {
    private String id;
    private String name;
    private String shortname;
    private String image;
    private String cate_id;
    private String cate_name;
    private String team_area;
    /**
     * member_num, level and score are strings even where they look numeric, so any sum or
     * comparison needs a parse, and the caller must handle a null or non-number value.
     */
    private String member_num;
    private String level;
    private String score;
    /**
     * circle_id is stored apart from id, and nothing here checks that either one is present.
     */
    private String circle_id;
    /**
     * The int fields start at 0 and are never null, so a value that was never set cannot be told
     * apart from one set to 0.
     */
    private int is_admin;
    private int is_support;
    private int support_num;
    private int is_team_member;
    /**
     * level_num and the String level sit side by side with no code linking them; setting one does
     * not update the other.
     */
    private int apply_status;
    private int level_num;
    private int is_my;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getShortname() { return shortname; }
    public void setShortname(String shortname) { this.shortname = shortname; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getCate_id() { return cate_id; }
    public void setCate_id(String cate_id) { this.cate_id = cate_id; }
    public String getCate_name() { return cate_name; }
    public void setCate_name(String cate_name) { this.cate_name = cate_name; }
    public String getTeam_area() { return team_area; }
    public void setTeam_area(String team_area) { this.team_area = team_area; }
    public String getMember_num() { return member_num; }
    public void setMember_num(String member_num) { this.member_num = member_num; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getScore() { return score; }
    public void setScore(String score) { this.score = score; }
    public String getCircle_id() { return circle_id; }
    public void setCircle_id(String circle_id) { this.circle_id = circle_id; }
    public int getIs_admin() { return is_admin; }
    public void setIs_admin(int is_admin) { this.is_admin = is_admin; }
    public int getIs_support() { return is_support; }
    public void setIs_support(int is_support) { this.is_support = is_support; }
    public int getSupport_num() { return support_num; }
    public void setSupport_num(int support_num) { this.support_num = support_num; }
    public int getIs_team_member() { return is_team_member; }
    public void setIs_team_member(int is_team_member) { this.is_team_member = is_team_member; }
    public int getApply_status() { return apply_status; }
    public void setApply_status(int apply_status) { this.apply_status = apply_status; }
    public int getLevel_num() { return level_num; }
    public void setLevel_num(int level_num) { this.level_num = level_num; }
    public int getIs_my() { return is_my; }
    public void setIs_my(int is_my) { this.is_my = is_my; }
}
