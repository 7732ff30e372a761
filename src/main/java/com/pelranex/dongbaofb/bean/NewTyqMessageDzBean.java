/*
 * Has the shape of NewTyqMessageCommentBean without content and comment_id, with
 * support_member_name in place of name; the two classes share no base type, so code that handles
 * both must treat them separately.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A like on one of the user's notes. */
public class NewTyqMessageDzBean implements Serializable {
    private String avator;
    private String support_member_name;
    private String ctime;
    private String note_content;
    private String note_id;
    /**
     * Like the is_my_note in NewTyqMessageCommentBean, this int defaults to 0 and has no range
     * check.
     */
    private int is_my_note;

    public String getAvator() { return avator; }
    public void setAvator(String avator) { this.avator = avator; }
    public String getSupport_member_name() { return support_member_name; }
    public void setSupport_member_name(String support_member_name) { this.support_member_name = support_member_name; }
    public String getCtime() { return ctime; }
    public void setCtime(String ctime) { this.ctime = ctime; }
    public String getNote_content() { return note_content; }
    public void setNote_content(String note_content) { this.note_content = note_content; }
    public String getNote_id() { return note_id; }
    public void setNote_id(String note_id) { this.note_id = note_id; }
    public int getIs_my_note() { return is_my_note; }
    public void setIs_my_note(int is_my_note) { this.is_my_note = is_my_note; }
}
