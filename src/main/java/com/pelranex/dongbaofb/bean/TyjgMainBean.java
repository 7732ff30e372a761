/*
 * Holds one news item of an institution: id, image, title, content and creation time, plus a
 * comment count and two flags, all as strings.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A news item of an institution. */
public class TyjgMainBean implements Serializable {
    private String id;
    private String image;
    private String title;
    private String content;
    private String ctime;
    /**
     * comment_num, recommend and is_like are strings even where they hold numbers or yes/no
     * values. A caller compares them with equals or parses them, and null means the field was
     * never set.
     */
    private String comment_num;
    private String recommend;
    private String is_like;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCtime() { return ctime; }
    public void setCtime(String ctime) { this.ctime = ctime; }
    public String getComment_num() { return comment_num; }
    public void setComment_num(String comment_num) { this.comment_num = comment_num; }
    public String getRecommend() { return recommend; }
    public void setRecommend(String recommend) { this.recommend = recommend; }
    public String getIs_like() { return is_like; }
    public void setIs_like(String is_like) { this.is_like = is_like; }
}
