/*
 * Holds group and team strings for one slot and implements MultiItemEntity, so a multi-type list
 * adapter from the com.chad.library package can ask it for a view type.
 */
package com.pelranex.dongbaofb.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** A team placed in a race group; without id an empty slot. */
public class ScglTwoItemBean implements MultiItemEntity, Serializable {
    private String id;
    private String group_id;
    private String group_name;
    private String team_shortname;
    private String team_image;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getGroup_id() { return group_id; }
    public void setGroup_id(String group_id) { this.group_id = group_id; }
    public String getGroup_name() { return group_name; }
    public void setGroup_name(String group_name) { this.group_name = group_name; }
    public String getTeam_shortname() { return team_shortname; }
    public void setTeam_shortname(String team_shortname) { this.team_shortname = team_shortname; }
    public String getTeam_image() { return team_image; }
    public void setTeam_image(String team_image) { this.team_image = team_image; }

    /**
     * Always 1 whatever the fields hold, so filled and empty slots report the same type; telling
     * them apart has to use the field values.
     */
    @Override
    public int getItemType() { return 1; }
}
