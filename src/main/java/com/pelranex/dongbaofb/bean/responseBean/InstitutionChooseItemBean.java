/*
 * Holds one institution for the picker: id, image, names, project, area and four head counts,
 * every field a string. Because it has only String fields, it serializes without involving any
 * other type.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import java.io.Serializable;

/** An institution in the institution picker. */
public class InstitutionChooseItemBean implements Serializable {
    private String id;
    private String image;
    /**
     * name and shortname are separate fields; nothing here derives one from the other.
     */
    private String name;
    private String shortname;
    private String project;
    private String area;
    /**
     * person_num, team_num, leader_num and referee_num are strings, so any sum or sort needs
     * parsing first. Integer.parseInt throws NumberFormatException on null or non-digit text.
     */
    private String person_num;
    private String team_num;
    private String leader_num;
    private String referee_num;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getShortname() { return shortname; }
    public void setShortname(String shortname) { this.shortname = shortname; }
    public String getProject() { return project; }
    public void setProject(String project) { this.project = project; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getPerson_num() { return person_num; }
    public void setPerson_num(String person_num) { this.person_num = person_num; }
    public String getTeam_num() { return team_num; }
    public void setTeam_num(String team_num) { this.team_num = team_num; }
    public String getLeader_num() { return leader_num; }
    public void setLeader_num(String leader_num) { this.leader_num = leader_num; }
    public String getReferee_num() { return referee_num; }
    public void setReferee_num(String referee_num) { this.referee_num = referee_num; }
}
