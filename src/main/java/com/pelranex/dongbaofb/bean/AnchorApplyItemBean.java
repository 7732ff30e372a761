/*
 * Holds one anchor application. Its item type picks the row layout, with 1 as the default.
 */
package com.pelranex.dongbaofb.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** An anchor application; item type 2 rows carry the pass and refuse buttons. */
public class AnchorApplyItemBean implements MultiItemEntity, Serializable {
    private String id;
    private String avator;
    private String realname;
    private String area;
    /**
     * Starts at 1 unless setItemType changes it.
     */
    private int itemType = 1;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAvator() { return avator; }
    public void setAvator(String avator) { this.avator = avator; }
    public String getRealname() { return realname; }
    public void setRealname(String realname) { this.realname = realname; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }
}
