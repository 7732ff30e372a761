/*
 * Holds id, image, title, digest, comment_num and recommend as strings and ctime as a long, with
 * bare accessors.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A news item. */
public class NewsBean implements Serializable {
    private String id;
    private String image;
    private String title;
    private String digest;
    /**
     * comment_num is text, so a count must be parsed, and recommend is compared as a string.
     */
    private String comment_num;
    private String recommend;
    /**
     * A primitive long, so it is never null and reads 0 when unset; its unit is not fixed here, so
     * turning it into a date must match what the setter received.
     */
    private long ctime;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDigest() { return digest; }
    public void setDigest(String digest) { this.digest = digest; }
    public String getComment_num() { return comment_num; }
    public void setComment_num(String comment_num) { this.comment_num = comment_num; }
    public String getRecommend() { return recommend; }
    public void setRecommend(String recommend) { this.recommend = recommend; }
    public long getCtime() { return ctime; }
    public void setCtime(long ctime) { this.ctime = ctime; }
}
