/*
 * Holds one comment under a note together with its direct replies. The comment carries id, mid,
 * name, avator, content and ctime, plus child_comment_list. Each reply repeats those fields and
 * adds f_comment_id and comment_member_name. Replies have no list of their own, so the tree is
 * only two levels deep.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import java.io.Serializable;
import java.util.List;

/** A comment under a note, with its replies. */
public class NewTyqNoteDetailPlBean implements Serializable {
    private String id;
    private String mid;
    private String name;
    private String avator;
    private String content;
    private String ctime;
    /**
     * The list is null when never set, so a comment without replies can hold null here rather than
     * an empty list. Check it before iterating.
     */
    private List<ChildCommentListBean> child_comment_list;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMid() { return mid; }
    public void setMid(String mid) { this.mid = mid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvator() { return avator; }
    public void setAvator(String avator) { this.avator = avator; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCtime() { return ctime; }
    public void setCtime(String ctime) { this.ctime = ctime; }
    public List<ChildCommentListBean> getChild_comment_list() { return child_comment_list; }
    public void setChild_comment_list(List<ChildCommentListBean> child_comment_list) { this.child_comment_list = child_comment_list; }

    /**
     * Static, so a reply can be created without a parent comment object. Like its parent, it is
     * Serializable, so a comment and all its replies can be serialized together.
     */
    public static class ChildCommentListBean implements Serializable {
        private String id;
        /**
         * f_comment_id and comment_member_name exist only on replies. Nothing here checks that
         * f_comment_id matches the id of the enclosing comment.
         */
        private String f_comment_id;
        private String mid;
        private String name;
        private String avator;
        private String comment_member_name;
        private String content;
        private String ctime;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getF_comment_id() { return f_comment_id; }
        public void setF_comment_id(String f_comment_id) { this.f_comment_id = f_comment_id; }
        public String getMid() { return mid; }
        public void setMid(String mid) { this.mid = mid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getAvator() { return avator; }
        public void setAvator(String avator) { this.avator = avator; }
        public String getComment_member_name() { return comment_member_name; }
        public void setComment_member_name(String comment_member_name) { this.comment_member_name = comment_member_name; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getCtime() { return ctime; }
        public void setCtime(String ctime) { this.ctime = ctime; }
    }
}
