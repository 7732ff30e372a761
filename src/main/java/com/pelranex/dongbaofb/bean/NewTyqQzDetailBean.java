/*
 * Extends BaseTyqBean with sponsor and type text, member_num, the is_team and is_special strings,
 * an int relation_id, and two lists: NewTyqMemberBean members and TyqNoteListBean notes. The lists
 * are stored and returned as the same references, so edits to a returned list change the bean.
 */
package com.pelranex.dongbaofb.bean;

import java.util.List;

/** A circle page: sponsor, members and the newest notes. */
public class NewTyqQzDetailBean extends BaseTyqBean {
    private String sponsor;
    private String type;
    private String member_num;
    /**
     * is_team and is_special are strings, not booleans, so tests must compare text and allow for
     * null.
     */
    private String is_team;
    private String is_special;
    /**
     * The only int field here; it reads 0 when unset, while the String fields read null.
     */
    private int relation_id;
    private List<NewTyqMemberBean> member_list;
    private List<TyqNoteListBean> new_circle_note;

    public String getSponsor() { return sponsor; }
    public void setSponsor(String sponsor) { this.sponsor = sponsor; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getMember_num() { return member_num; }
    public void setMember_num(String member_num) { this.member_num = member_num; }
    public String getIs_team() { return is_team; }
    public void setIs_team(String is_team) { this.is_team = is_team; }
    public String getIs_special() { return is_special; }
    public void setIs_special(String is_special) { this.is_special = is_special; }
    public int getRelation_id() { return relation_id; }
    public void setRelation_id(int relation_id) { this.relation_id = relation_id; }
    public List<NewTyqMemberBean> getMember_list() { return member_list; }
    public void setMember_list(List<NewTyqMemberBean> member_list) { this.member_list = member_list; }
    public List<TyqNoteListBean> getNew_circle_note() { return new_circle_note; }
    public void setNew_circle_note(List<TyqNoteListBean> new_circle_note) { this.new_circle_note = new_circle_note; }
}
