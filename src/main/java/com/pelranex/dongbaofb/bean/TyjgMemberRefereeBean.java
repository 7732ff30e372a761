/*
 * Holds one record with the same structure as TyjgMemberLeaderBean, except that referee_avator,
 * referee_code, referee_level and referee_pic take the place of the leader-prefixed fields. The
 * two classes share no supertype beyond Object and Serializable, so code that handles both has to
 * call each class's own accessors or convert explicitly. Every getter and setter passes its value
 * through unchanged with no checks. The String fields and the Object refuse_reason start null, and
 * the int fields start 0.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class TyjgMemberRefereeBean implements Serializable {

    private String id;
    private String institution_id;
    private String mid;
    private String real_name;
    /**
     * The four referee-prefixed fields are stored as given; no format, level range or path is
     * checked.
     */
    private String referee_avator;
    private String referee_code;
    private String referee_level;
    private String referee_pic;
    /**
     * idcard and the two card_pic fields are plain text with no validation here.
     */
    private String idcard;
    private String card_pic_1;
    private String card_pic_2;
    /**
     * refuse_reason is an Object, so its runtime type must be checked with instanceof before
     * casting, or a wrong cast throws ClassCastException.
     */
    private Object refuse_reason;
    /**
     * status is a String, so comparisons need equals; "1".equals(getStatus()) stays false instead
     * of throwing NullPointerException while status is unset.
     */
    private String status;
    private String ctime;
    private String is_temporary;
    /**
     * institution_name and institution_shortname are independent of institution_id; setting one
     * never updates the others.
     */
    private String institution_name;
    private String institution_shortname;
    /**
     * shengao, tizong and age are primitive ints that read 0 until set and accept any int, so 0
     * cannot mean "missing" as distinct from a real 0.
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

    public String getReferee_avator() {
        return referee_avator;
    }

    public void setReferee_avator(String referee_avator) {
        this.referee_avator = referee_avator;
    }

    public String getReferee_code() {
        return referee_code;
    }

    public void setReferee_code(String referee_code) {
        this.referee_code = referee_code;
    }

    public String getReferee_level() {
        return referee_level;
    }

    public void setReferee_level(String referee_level) {
        this.referee_level = referee_level;
    }

    public String getReferee_pic() {
        return referee_pic;
    }

    public void setReferee_pic(String referee_pic) {
        this.referee_pic = referee_pic;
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
     * No range check, so setAge(-1) is stored unchanged.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Stores the given text as is, null included, replacing any earlier address.
     */
    public void setAddress(String address) {
        this.address = address;
    }
}
