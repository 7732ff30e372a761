/*
 * Holds a team's card count header: the logo, short name, red and yellow totals and one
 * HHPDataBean. It expands into HHPDataBean children in an expandable list.
 */
package com.pelranex.dongbaofb.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** A team's red and yellow cards; expands into its members. */
public class HHPGroupBean extends AbstractExpandableItem<HHPDataBean> implements MultiItemEntity, Serializable {
    private String image;
    private String shortname;
    /**
     * The red and yellow totals are ints, so they read 0 when never set.
     */
    private int redcard;
    private int yellowcard;
    /**
     * A single HHPDataBean kept apart from the expandable children.
     */
    private HHPDataBean card;

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getShortname() { return shortname; }
    public void setShortname(String shortname) { this.shortname = shortname; }
    public int getRedcard() { return redcard; }
    public void setRedcard(int redcard) { this.redcard = redcard; }
    public int getYellowcard() { return yellowcard; }
    public void setYellowcard(int yellowcard) { this.yellowcard = yellowcard; }
    public HHPDataBean getCard() { return card; }
    public void setCard(HHPDataBean card) { this.card = card; }

    /**
     * Type 0 and level 0 make this the top-level header row.
     */
    @Override
    public int getItemType() { return 0; }

    @Override
    public int getLevel() { return 0; }
}
