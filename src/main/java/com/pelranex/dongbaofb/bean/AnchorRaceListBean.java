/*
 * Groups match rows under a round header in an expandable list: it is the level-0, item-type-0
 * parent whose children are AnchorRaceBean rows of type 1.
 */
package com.pelranex.dongbaofb.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class AnchorRaceListBean extends AbstractExpandableItem<AnchorRaceBean> implements MultiItemEntity,Serializable  {

    private String round_name;
    private int round_num;
    /**
     * Kept apart from the sub-item list inherited from AbstractExpandableItem; expanding the
     * header shows only items added as sub-items, not this list.
     */
    private List<AnchorRaceBean> round_list;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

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

    public List<AnchorRaceBean> getRound_list() {
        return round_list;
    }

    public void setRound_list(List<AnchorRaceBean> round_list) {
        this.round_list = round_list;
    }
}
