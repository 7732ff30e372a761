/*
 * Describes one person and, through admin_member and normal_member, can also carry a team's member
 * list split into two groups. The same class fills both roles, so every listed member has the same
 * fields. The counts admin_num and apply_num are stored as strings beside the lists.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;
import java.util.List;

/** A team member; the team's member list holds admins and normal members. */
public class TeamMemberBean implements Serializable {
    private String id;
    private String avator;
    private String nickname;
    private String realname;
    private String area;
    private String number;
    private String status;
    /**
     * These counts are text, not ints, and nothing here keeps them in step with the sizes of the
     * lists.
     */
    private String admin_num;
    private String apply_num;
    /**
     * Both lists hold further TeamMemberBean objects. A nested member's own lists stay null unless
     * set, and serializing the outer object also serializes every listed member.
     */
    private List<TeamMemberBean> admin_member;
    private List<TeamMemberBean> normal_member;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAvator() { return avator; }
    public void setAvator(String avator) { this.avator = avator; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getRealname() { return realname; }
    public void setRealname(String realname) { this.realname = realname; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getAdmin_num() { return admin_num; }
    public void setAdmin_num(String admin_num) { this.admin_num = admin_num; }
    public String getApply_num() { return apply_num; }
    public void setApply_num(String apply_num) { this.apply_num = apply_num; }
    public List<TeamMemberBean> getAdmin_member() { return admin_member; }
    public void setAdmin_member(List<TeamMemberBean> admin_member) { this.admin_member = admin_member; }
    public List<TeamMemberBean> getNormal_member() { return normal_member; }
    public void setNormal_member(List<TeamMemberBean> normal_member) { this.normal_member = normal_member; }
}
