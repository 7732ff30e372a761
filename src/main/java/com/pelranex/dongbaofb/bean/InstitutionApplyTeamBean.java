/*
 * Holds an institution's application to a team: the application id, the team id, and the name,
 * area and image to show.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** An institution's application to a team. */
public class InstitutionApplyTeamBean implements Serializable {
    /**
     * id names the application; team_id names the team it targets.
     */
    private String id;
    private String team_id;
    private String name;
    private String area;
    private String image;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTeam_id() { return team_id; }
    public void setTeam_id(String team_id) { this.team_id = team_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
}
