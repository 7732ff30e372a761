/*
 * Groups a list of JFBItemBean rows under an id and a name; the list is stored and returned as the
 * same reference and is never copied.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;
import java.util.List;

/** A group of a race's points table. */
public class JFBGroupBean implements Serializable {
    private String id;
    private String name;
    /**
     * Null until set; changes made to the returned list show up in this bean.
     */
    private List<JFBItemBean> group_data;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<JFBItemBean> getGroup_data() { return group_data; }
    public void setGroup_data(List<JFBItemBean> group_data) { this.group_data = group_data; }
}
