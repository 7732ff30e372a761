/*
 * Holds one record with the same fields as TyjgLeaderBean, except that status is a String here,
 * plus institution_name, institution_shortname, address and three int fields. Every accessor
 * stores or returns its value unchanged, with no checks and no link between related fields. The
 * String fields and the Object refuse_reason start null, and the int fields start 0. Code that
 * moves data between this bean and TyjgLeaderBean has to convert status, because one keeps it as
 * text and the other as an int.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class TyjgMemberLeaderBean implements Serializable {

    private String id;
    private String institution_id;
    private String mid;
    private String real_name;
    private String leader_avator;
    private String leader_code;
    private String leader_level;
    private String leader_pic;
    private String idcard;
    private String card_pic_1;
    private String card_pic_2;
    /**
     * refuse_reason is an Object, so its runtime type must be checked with instanceof before any
     * cast.
     */
    private Object refuse_reason;
    /**
     * status is text here: String.valueOf turns the int form into text, and Integer.parseInt turns
     * it back but throws NumberFormatException on null or "".
     */
    private String status;
    private String ctime;
    private String is_temporary;
    /**
     * institution_name and institution_shortname sit beside institution_id with nothing keeping
     * them consistent; changing one setter's value leaves the other two as they were.
     */
    private String institution_name;
    private String institution_shortname;
    /**
     * shengao, tizong and age are primitive ints: never null, 0 until set, and not range-checked,
     * so a 0 cannot be told apart from a value that was never supplied.
     */
    private int shengao;
    private int tizong;
    private int age;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInstitution_id() {
        return institution_id;
    }

    public void setInstitution_id(String institution_id) {
        this.institution_id = institution_id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getLeader_avator() {
        return leader_avator;
    }

    public void setLeader_avator(String leader_avator) {
        this.leader_avator = leader_avator;
    }

    public String getLeader_code() {
        return leader_code;
    }

    public void setLeader_code(String leader_code) {
        this.leader_code = leader_code;
    }

    public String getLeader_level() {
        return leader_level;
    }

    public void setLeader_level(String leader_level) {
        this.leader_level = leader_level;
    }

    public String getLeader_pic() {
        return leader_pic;
    }

    public void setLeader_pic(String leader_pic) {
        this.leader_pic = leader_pic;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getCard_pic_1() {
        return card_pic_1;
    }

    public void setCard_pic_1(String card_pic_1) {
        this.card_pic_1 = card_pic_1;
    }

    public String getCard_pic_2() {
        return card_pic_2;
    }

    public void setCard_pic_2(String card_pic_2) {
        this.card_pic_2 = card_pic_2;
    }

    public Object getRefuse_reason() {
        return refuse_reason;
    }

    public void setRefuse_reason(Object refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getIs_temporary() {
        return is_temporary;
    }

    public void setIs_temporary(String is_temporary) {
        this.is_temporary = is_temporary;
    }

    public String getInstitution_name() {
        return institution_name;
    }

    public void setInstitution_name(String institution_name) {
        this.institution_name = institution_name;
    }

    public String getInstitution_shortname() {
        return institution_shortname;
    }

    public void setInstitution_shortname(String institution_shortname) {
        this.institution_shortname = institution_shortname;
    }

    public int getShengao() {
        return shengao;
    }

    public void setShengao(int shengao) {
        this.shengao = shengao;
    }

    public int getTizong() {
        return tizong;
    }

    public void setTizong(int tizong) {
        this.tizong = tizong;
    }

    public int getAge() {
        return age;
    }

    /**
     * Negative or very large values are stored unchanged.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Stores the given text as is, null included.
     */
    public void setAddress(String address) {
        this.address = address;
    }
}
