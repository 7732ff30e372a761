/*
 * Row model for a note-detail list, carrying a TyqNoteListBean, a NewTyqNoteDetailPlBean, an
 * item-type tag and a flag, all as public fields.
 */
package com.pelranex.dongbaofb.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelranex.dongbaofb.bean.responseBean.NewTyqNoteDetailPlBean;

import java.io.Serializable;

public class NewTyqNoteDetailBean implements MultiItemEntity, Serializable {
    public TyqNoteListBean mData;
    public NewTyqNoteDetailPlBean mPlData;
    /**
     * This is the value getItemType returns, and it defaults to 0. isNewTyqMessageDetail defaults
     * to false.
     */
    public int mItemType;
    public boolean isNewTyqMessageDetail = false;

    @Override
    public int getItemType() {
        return mItemType;
    }
}
