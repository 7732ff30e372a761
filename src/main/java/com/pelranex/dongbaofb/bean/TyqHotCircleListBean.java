/*
 * Adds a type marker and a member count to the fields inherited from BaseTyqBean.
 */
package com.pelranex.dongbaofb.bean;

/** A popular circle; type "loadMore" marks the more-circles tile. */
public class TyqHotCircleListBean extends BaseTyqBean {
    /**
     * type is a string, so checking the marker needs equals.
     */
    private String type;
    private String member_num;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getMember_num() { return member_num; }
    public void setMember_num(String member_num) { this.member_num = member_num; }
}
