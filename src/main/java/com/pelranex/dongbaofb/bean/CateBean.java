/*
 * Holds one entry type as a display name and its id, both as Strings.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A race entry type. */
public class CateBean implements Serializable {
    private String cate_name;
    private String cate_name_id;

    public String getCate_name() { return cate_name; }
    public void setCate_name(String cate_name) { this.cate_name = cate_name; }
    public String getCate_name_id() { return cate_name_id; }
    public void setCate_name_id(String cate_name_id) { this.cate_name_id = cate_name_id; }
}
