/*
 * Expandable group row for ScglTwoItemBean children, holding an id, name, shortname, level, an
 * is_race int and a local delete-display flag. It reports item type 0 and level 0 regardless of
 * its fields.
 */
package com.pelranex.dongbaofb.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ScglTwoGroupBean extends AbstractExpandableItem<ScglTwoItemBean> implements MultiItemEntity, Serializable {

    private String id;
    private String name;
    private String shortname;
    /**
     * This String is separate from the int getLevel() override below, which returns 0 whatever the
     * String holds.
     */
    private String level;
    /**
     * is_race is a primitive int, so it reads 0 until set.
     */
    private int is_race;
    private boolean showDelete = false;//用来标识是否显示删除功能

    /**
     * group_data is an ordinary list field. Nothing here registers its entries as the children
     * that AbstractExpandableItem manages.
     */
    private List<ScglTwoItemBean> group_data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public List<ScglTwoItemBean> getGroup_data() {
        return group_data;
    }

    public void setGroup_data(List<ScglTwoItemBean> group_data) {
        this.group_data = group_data;
    }

    public void setIs_race(int is_race) {
        this.is_race = is_race;
    }

    public int getIs_race() {

        return is_race;
    }
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Returns a constant 0, so every group sits at the top expandable level.
     */
    @Override
    public int getLevel() {
        return 0;
    }



}
