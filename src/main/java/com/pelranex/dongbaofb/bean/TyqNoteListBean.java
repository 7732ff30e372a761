/*
 * Holds one note in a circle: its text, the author's avator and nickname, time, source, counters,
 * two int flags, its images and its newest comments. image_list holds ImageListBean entries, each
 * with a single image_url. new_circle_comment holds NewTyqNoteDetailPlBean comments together with
 * their replies.
 */
package com.pelranex.dongbaofb.bean;

import com.pelranex.dongbaofb.bean.responseBean.NewTyqNoteDetailPlBean;

import java.io.Serializable;
import java.util.List;

/** A note posted in a circle. */
public class TyqNoteListBean extends BaseTyqBean {
    private String content;
    private String member_avator;
    private String member_nickname;
    private String ctime;
    private String from_name;
    /**
     * comment_num, support_num and browse_num are strings, so any arithmetic on them means parsing
     * the text and writing text back.
     */
    private String comment_num;
    private String support_num;
    private String browse_num;
    /**
     * The flags are ints, and 0 is also what an unset field reads, so the two cannot be told
     * apart.
     */
    private int is_admin;
    private int is_support;
    private List<ImageListBean> image_list;

    /**
     * Unlike the other fields, this one is public and has no getter or setter, so it is read and
     * assigned directly. It is null when never set.
     */
    public List<NewTyqNoteDetailPlBean> new_circle_comment;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getMember_avator() { return member_avator; }
    public void setMember_avator(String member_avator) { this.member_avator = member_avator; }
    public String getMember_nickname() { return member_nickname; }
    public void setMember_nickname(String member_nickname) { this.member_nickname = member_nickname; }
    public String getCtime() { return ctime; }
    public void setCtime(String ctime) { this.ctime = ctime; }
    public String getFrom_name() { return from_name; }
    public void setFrom_name(String from_name) { this.from_name = from_name; }
    public String getComment_num() { return comment_num; }
    public void setComment_num(String comment_num) { this.comment_num = comment_num; }
    public String getSupport_num() { return support_num; }
    public void setSupport_num(String support_num) { this.support_num = support_num; }
    public String getBrowse_num() { return browse_num; }
    public void setBrowse_num(String browse_num) { this.browse_num = browse_num; }
    public int getIs_admin() { return is_admin; }
    public void setIs_admin(int is_admin) { this.is_admin = is_admin; }
    public int getIs_support() { return is_support; }
    public void setIs_support(int is_support) { this.is_support = is_support; }
    public List<ImageListBean> getImage_list() { return image_list; }
    public void setImage_list(List<ImageListBean> image_list) { this.image_list = image_list; }

    /**
     * Static, so an entry can be created without a note instance; each entry holds one image_url
     * string.
     */
    public static class ImageListBean implements Serializable {
        private String image_url;

        public String getImage_url() { return image_url; }
        public void setImage_url(String image_url) { this.image_url = image_url; }
    }
}
