/*
 * Public-field holder for name, team, group and member fields, which can nest further GroupBean
 * entries.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;
import java.util.List;

public class GroupBean implements Serializable {
    public String name;
    public String shortname;
    public int is_race;
    public String id;
    public String mid;
    public String team_id;
    public String  group_id;
    public String group_name;
    public String level;
    public String team_shortname;
    public String team_image;
    public String member_avator;
    public String member_realname;
    /**
     * Holds nested entries of the same type and is null unless assigned, so walk it with a null
     * check.
     */
    public  List<GroupBean> group_data;
}
