/*
 * Public-field holder with getters for avatar, name, id, nested member_data entries and card
 * counts; getItemType always returns 1.
 */
package com.pelranex.dongbaofb.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HHPDataBean implements MultiItemEntity, Serializable {
    public String avator;
    public String realname;
    public String id;
    public List<HHPDataBean> member_data;
    /**
     * Both card counts start at -1, not 0, so -1 means no count was assigned; check for it before
     * adding or displaying them.
     */
    public int redcard_num = -1;
    public int yellowcard_num = -1;

    public String getAvator() { return avator; }
    public String getRealname() { return realname; }
    public String getId() { return id; }
    public List<HHPDataBean> getMember_data() { return member_data; }
    public int getRedcard_num() { return redcard_num; }
    public int getYellowcard_num() { return yellowcard_num; }

    @Override
    public int getItemType() { return 1; }
}
