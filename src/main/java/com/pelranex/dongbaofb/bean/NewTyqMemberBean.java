/*
 * Serializable member row that extends BaseTyqBean and tags itself with item type 3 when it is
 * constructed. Its three String fields are private and are reached only through getters and
 * setters.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class NewTyqMemberBean extends BaseTyqBean implements Serializable {
    private String mid;
    private String member_avator;
    private String member_nickname;

    /**
     * The item-type tag that the constructor writes into the inherited itemType field.
     */
    public static final int TYQ_MEMBER_LIST_BEAN_ITEM_TYPE = 3;

    /**
     * Setting the tag here means every instance built through this constructor reports type 3
     * without the caller doing anything.
     */
    public NewTyqMemberBean() {
        itemType = TYQ_MEMBER_LIST_BEAN_ITEM_TYPE;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMember_avator() {
        return member_avator;
    }

    public void setMember_avator(String member_avator) {
        this.member_avator = member_avator;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }
}
