/*
 * Holds one team's identifiers and display values in private String fields, each behind a getter
 * and setter that simply store and return the reference, with no checks or conversion.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the computed
 * one and makes earlier serialized instances unreadable.
 */
public class InstitutionChangeTeamBean implements Serializable {

    /**
     * Every field starts as null and stays null until its setter is called, so any getter can
     * return null on a fresh instance.
     */
    private String id;
    private String cate_id;
    private String name;
    private String shortname;
    private String team_area;
    private String image;
    private String member_num;
    private String cate_name;
    /**
     * The three institution ids are independent fields; setting one leaves the others untouched,
     * and nothing requires all three to be filled.
     */
    private String institution_id_1;
    private String institution_id_2;
    private String institution_id_3;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getTeam_area() {
        return team_area;
    }

    public void setTeam_area(String team_area) {
        this.team_area = team_area;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the count as the String it was given; callers must parse it before comparing
     * numerically, since string order puts "10" before "9".
     */
    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getInstitution_id_1() {
        return institution_id_1;
    }

    public void setInstitution_id_1(String institution_id_1) {
        this.institution_id_1 = institution_id_1;
    }

    public String getInstitution_id_2() {
        return institution_id_2;
    }

    public void setInstitution_id_2(String institution_id_2) {
        this.institution_id_2 = institution_id_2;
    }

    public String getInstitution_id_3() {
        return institution_id_3;
    }

    public void setInstitution_id_3(String institution_id_3) {
        this.institution_id_3 = institution_id_3;
    }
}
