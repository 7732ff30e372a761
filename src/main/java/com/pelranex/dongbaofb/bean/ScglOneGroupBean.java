/*
 * Expandable group row for a round, carrying a name, a number and a list of ScglOneItemBean
 * entries. It reports item type 0 and level 0, while ScglOneItemBean reports 1, so a multi-type
 * adapter can tell group rows from child rows.
 */
package com.pelranex.dongbaofb.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ScglOneGroupBean extends AbstractExpandableItem<ScglOneItemBean> implements MultiItemEntity, Serializable {

    private String round_name;
    private int round_num;
    private List<ScglOneItemBean> round_list;

    public String getRound_name() {
        return round_name;
    }

    public void setRound_name(String round_name) {
        this.round_name = round_name;
    }

    public int getRound_num() {
        return round_num;
    }

    public void setRound_num(int round_num) {
        this.round_num = round_num;
    }

    /**
     * round_list is an ordinary field. Nothing in this class adds its entries as the expandable
     * children managed by AbstractExpandableItem.
     */
    public List<ScglOneItemBean> getRound_list() {
        return round_list;
    }

    public void setRound_list(List<ScglOneItemBean> round_list) {
        this.round_list = round_list;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
