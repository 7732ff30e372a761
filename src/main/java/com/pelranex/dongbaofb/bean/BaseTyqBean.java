/*
 * Holds the fields a circle row needs: ids, name, image and care flag. Its item type lets one
 * adapter choose a row layout.
 */
package com.pelranex.dongbaofb.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** What every circle row hands to the circle page: the circle and the user's care state. */
public class BaseTyqBean implements MultiItemEntity, Serializable {
    private String id;
    private String circle_id;
    private String name;
    private String image;
    /**
     * An int flag that reads 0 when never set.
     */
    private int is_care;

    /**
     * Protected with no setter here, so subclasses set the row type; it stays 0 otherwise.
     */
    protected int itemType;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCircle_id() { return circle_id; }
    public void setCircle_id(String circle_id) { this.circle_id = circle_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public int getIs_care() { return is_care; }
    public void setIs_care(int is_care) { this.is_care = is_care; }

    @Override
    public int getItemType() { return itemType; }
}
