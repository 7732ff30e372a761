/*
 * Combines id, team_image, team_shortname, two count strings, admin_name and telphone with a list
 * of RaceTeamApplyDetailMemberBean entries; every accessor simply stores or returns.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;
import java.util.List;

/** A team's application to a race, with its members. */
public class RaceTeamApplyDetailBean implements Serializable {
    private String id;
    private String team_image;
    private String team_shortname;
    /**
     * team_member_num and member_num are two separate strings, and nothing here computes either
     * from member_list, so they can differ from member_list.size().
     */
    private String team_member_num;
    private String member_num;
    private String admin_name;
    private String telphone;
    /**
     * Stored and returned by reference, not copied, so adding to the returned list changes this
     * bean; it is null until set, and Java serialization needs the list type and each entry to be
     * serializable, which RaceTeamApplyDetailMemberBean is.
     */
    private List<RaceTeamApplyDetailMemberBean> member_list;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTeam_image() { return team_image; }
    public void setTeam_image(String team_image) { this.team_image = team_image; }
    public String getTeam_shortname() { return team_shortname; }
    public void setTeam_shortname(String team_shortname) { this.team_shortname = team_shortname; }
    public String getTeam_member_num() { return team_member_num; }
    public void setTeam_member_num(String team_member_num) { this.team_member_num = team_member_num; }
    public String getMember_num() { return member_num; }
    public void setMember_num(String member_num) { this.member_num = member_num; }
    public String getAdmin_name() { return admin_name; }
    public void setAdmin_name(String admin_name) { this.admin_name = admin_name; }
    public String getTelphone() { return telphone; }
    public void setTelphone(String telphone) { this.telphone = telphone; }
    public List<RaceTeamApplyDetailMemberBean> getMember_list() { return member_list; }
    public void setMember_list(List<RaceTeamApplyDetailMemberBean> member_list) { this.member_list = member_list; }
}
