/*
 * Holds avator, name, ctime and content, plus note_content, note_id and comment_id, all as
 * strings, and an int is_my_note; every accessor just stores or returns.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A comment on one of the user's notes or replies. */
public class NewTyqMessageCommentBean implements Serializable {
    private String avator;
    private String name;
    /**
     * ctime is a string here, unlike the long ctime in NewsBean and NotifyBean, so time handling
     * written for those types does not apply unchanged.
     */
    private String ctime;
    private String content;
    private String note_content;
    private String note_id;
    private String comment_id;
    /**
     * An int that reads 0 when never set, so an absent value looks the same as an explicit 0.
     */
    private int is_my_note;

    public String getAvator() { return avator; }
    public void setAvator(String avator) { this.avator = avator; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCtime() { return ctime; }
    public void setCtime(String ctime) { this.ctime = ctime; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getNote_content() { return note_content; }
    public void setNote_content(String note_content) { this.note_content = note_content; }
    public String getNote_id() { return note_id; }
    public void setNote_id(String note_id) { this.note_id = note_id; }
    public String getComment_id() { return comment_id; }
    public void setComment_id(String comment_id) { this.comment_id = comment_id; }
    public int getIs_my_note() { return is_my_note; }
    public void setIs_my_note(int is_my_note) { this.is_my_note = is_my_note; }
}
