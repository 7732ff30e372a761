/*
 * Serializable holder for a race entry update: contact details, an apply id, team data, two member
 * lists with separate counts, four single staff members and two remarks strings. All state is
 * private and moves through plain getters and setters, and no method derives one field from
 * another. Java serialization of an instance succeeds only if each non-null nested object is
 * itself Serializable.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;
import java.util.List;

public class RaceEntryUpdateBean implements Serializable {
    private String telphone;
    private String admin_name;
    private String apply_id;
    private RaceEntryUpdateTeamDataBean team_data;
    private List<MemberBean> member_normal;
    private List<MemberBean> member_admin;
    /**
     * These counts are stored independently of the member_admin and member_normal lists. Setting a
     * list does not update its count, so the two can disagree unless the caller keeps them
     * aligned.
     */
    private int member_admin_num;
    private int member_normal_num;
    /**
     * Each staff role holds a single MemberBean, which is null until its setter is called.
     */
    private MemberBean member_leader;//leader 领队
    private MemberBean member_coach;//教练
    private MemberBean member_doctor;//医生
    private MemberBean member_tutor;//助理

    private String team1_remarks;
    private String team2_remarks;

    public String getTeam1_remarks() {
        return team1_remarks;
    }

    public void setTeam1_remarks(String team1_remarks) {
        this.team1_remarks = team1_remarks;
    }

    public String getTeam2_remarks() {
        return team2_remarks;
    }

    public void setTeam2_remarks(String team2_remarks) {
        this.team2_remarks = team2_remarks;
    }

    public MemberBean getMember_tutor() {
        return member_tutor;
    }

    public void setMember_tutor(MemberBean member_tutor) {
        this.member_tutor = member_tutor;
    }

    public MemberBean getMember_doctor() {
        return member_doctor;
    }

    public void setMember_doctor(MemberBean member_doctor) {
        this.member_doctor = member_doctor;
    }

    public MemberBean getMember_coach() {
        return member_coach;
    }

    public void setMember_coach(MemberBean member_coach) {
        this.member_coach = member_coach;
    }

    public MemberBean getMember_leader() {
        return member_leader;
    }

    public void setMember_leader(MemberBean member_leader) {
        this.member_leader = member_leader;
    }

    public int getMember_admin_num() {
        return member_admin_num;
    }

    public void setMember_admin_num(int member_admin_num) {
        this.member_admin_num = member_admin_num;
    }

    public int getMember_normal_num() {
        return member_normal_num;
    }

    public void setMember_normal_num(int member_normal_num) {
        this.member_normal_num = member_normal_num;
    }

    public RaceEntryUpdateTeamDataBean getTeam_data() {
        return team_data;
    }

    public void setTeam_data(RaceEntryUpdateTeamDataBean team_data) {
        this.team_data = team_data;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public void setAdmin_name(String admin_name) {
        this.admin_name = admin_name;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean. getMember_normal behaves the same way.
     */
    public List<MemberBean> getMember_admin() {
        return member_admin;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up here.
     */
    public void setMember_admin(List<MemberBean> member_admin) {
        this.member_admin = member_admin;
    }

    public List<MemberBean> getMember_normal() {
        return member_normal;
    }

    public void setMember_normal(List<MemberBean> member_normal) {
        this.member_normal = member_normal;
    }
}
