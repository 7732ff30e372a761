/*
 * Holds one team registered with an institution. Its id, names, area, category, member count,
 * level and institution name are strings, and a nested InstitutionRecordBean holds the team's
 * record. Because it is Serializable, serializing a group also reaches every type it holds.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A team registered with an institution, with its record. */
public class TyjgMemberGroupBean implements Serializable {
    private String id;
    private String image;
    private String name;
    private String shortname;
    private String team_area;
    private String cate_id;
    /**
     * member_num and level are strings, so sorting by them or doing arithmetic on them needs
     * parsing first.
     */
    private String member_num;
    private String level;
    private String institution_name;
    /**
     * Serializing the group also serializes this object, so InstitutionRecordBean has to be
     * Serializable as well, or Java throws NotSerializableException. The field is null when it was
     * never set.
     */
    private InstitutionRecordBean record;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getShortname() { return shortname; }
    public void setShortname(String shortname) { this.shortname = shortname; }
    public String getTeam_area() { return team_area; }
    public void setTeam_area(String team_area) { this.team_area = team_area; }
    public String getCate_id() { return cate_id; }
    public void setCate_id(String cate_id) { this.cate_id = cate_id; }
    public String getMember_num() { return member_num; }
    public void setMember_num(String member_num) { this.member_num = member_num; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getInstitution_name() { return institution_name; }
    public void setInstitution_name(String institution_name) { this.institution_name = institution_name; }
    public InstitutionRecordBean getRecord() { return record; }
    public void setRecord(InstitutionRecordBean record) { this.record = record; }
}
