/*
 * Public-field row model for a multi-type list built on the BaseRecyclerViewAdapterHelper library.
 * getItemType reports whatever itemType was assigned. The nested member, circle and note fields
 * stay null until assigned.
 */
package com.pelranex.dongbaofb.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewTyqMainBean implements MultiItemEntity {
    public String id;
    public String type;
    public String is_team;
    /**
     * is_special starts as "0", while the other String fields start as null.
     */
    public String is_special = "0";
    public int relation_id;
    public String member_num;
    public int itemType;
    public List<NewTyqMemberBean> newTyqMemberBeen;
    public List<TyqHotCircleListBean> hotCircleListBeen;
    public List<TyqMyCircleBean> myCircleBeen;
    public TyqNoteListBean tyqNoteListBean;


    /**
     * Returns the public itemType field unchanged, which is 0 until a caller sets it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
