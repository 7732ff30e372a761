/*
 * Adds a type, a member count and a count of new notes to the fields inherited from BaseTyqBean.
 */
package com.pelranex.dongbaofb.bean;

/** A circle the user joined. */
public class TyqMyCircleBean extends BaseTyqBean {
    private String type;
    private String member_num;
    /**
     * new_note_num is an int, unlike member_num, so it reads 0 when never set and needs no
     * parsing.
     */
    private int new_note_num;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getMember_num() { return member_num; }
    public void setMember_num(String member_num) { this.member_num = member_num; }
    public int getNew_note_num() { return new_note_num; }
    public void setNew_note_num(int new_note_num) { this.new_note_num = new_note_num; }
}
