/*
 * Holds a header row of anchor applications that expands into AnchorApplyItemBean children, with a
 * title and a count.
 */
package com.pelranex.dongbaofb.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** A group header of anchor applications with its count. */
public class AnchorApplyListBean extends AbstractExpandableItem<AnchorApplyItemBean> implements MultiItemEntity, Serializable {
    private String mTitle;
    private String mNum;

    public String getmTitle() { return mTitle; }
    public void setmTitle(String mTitle) { this.mTitle = mTitle; }
    public String getmNum() { return mNum; }
    public void setmNum(String mNum) { this.mNum = mNum; }

    /**
     * Type 0 and level 0 set this header apart from its type 1 and 2 children.
     */
    @Override
    public int getItemType() { return 0; }

    @Override
    public int getLevel() { return 0; }
}
