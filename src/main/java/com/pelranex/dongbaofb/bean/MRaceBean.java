/*
 * Holds one race record as private fields behind getter and setter pairs, with no logic between
 * them. Each getter returns the stored field as is and each setter overwrites it, so the last
 * setter call wins. Fields start in one of three states: some strings start as "0", the int fields
 * start as 0, and the remaining strings, Objects, lists and the NotifyBean start as null. Because
 * the class is Serializable, Java serialization also writes out every object held in its fields.
 * That includes the NotifyBean, the list elements and whatever sits in the Object-typed fields,
 * and each of them must be serializable too.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Accessor names keep each field's underscore, for example getCate_id and setRace_expect_end, so
 * renaming a field means renaming both of its accessors as well.
 */
public class MRaceBean implements Serializable {
    /**
     * id, cate_id and the other identifiers are held as strings, so comparing two of them needs
     * equals rather than ==, and nothing checks that they hold digits.
     */
    private String id;
    private String cate_id;
    private String cate_id_str;
    private String name;
    private String shortname;
    /**
     * Starts at 0, so getApply_num returns 0 on a fresh bean; setApply_num replaces the value
     * rather than adding to it.
     */
    private int apply_num = 0;
    /**
     * time_up and time_down have no initial value, so they stay null until set, unlike
     * baoming_start and the six strings after it.
     */
    private String time_up;
    private String time_down;
    /**
     * These seven strings start as "0" rather than null, so a caller that parses one on a fresh
     * bean gets 0. For example, Integer.parseInt(getBond()) returns 0 instead of throwing. A
     * setter call with null brings the exception back, because Integer.parseInt(null) throws
     * NumberFormatException.
     */
    private String baoming_start = "0";
    private String baoming_end = "0";
    private String race_start = "0";
    private String race_end = "0";
    private String race_expect_end = "0";
    private String bond = "0";
    private String fee = "0";
    /**
     * content and image are typed Object, so they hold whatever value is assigned; callers must
     * check the runtime type with instanceof before casting, or a ClassCastException follows. qq
     * and form_id below work the same way.
     */
    private Object content;
    private Object image;
    /**
     * image_banner is a String, unlike image above, which is typed Object.
     */
    private String image_banner;
    private String entry_type;
    private String telphone;
    private String address;
    private String contact;
    private Object qq;
    private String btype;
    private Object form_id;
    private String zubanfang;
    private String cengbanfang;
    private String all_num;
    private String per_num;
    private String up_num;
    private String up2_num;
    private String admin_mobile;
    private String hot;
    private String user_id;
    /**
     * utime is typed Object while ctime is a String, so code that reads both cannot treat them the
     * same way.
     */
    private Object utime;
    private String ctime;
    private String mid;
    /**
     * can_apply is a String, while is_apply further down is an int; they are separate fields, and
     * nothing here keeps them in step.
     */
    private String can_apply;
    /**
     * status starts at 0, and setStatus accepts any int because it performs no range check.
     */
    private int status = 0;
    private String is_special;
    private String is_recommend;
    private String institution_id;
    private String is_particular = "0";//是否为联赛 0否 1是
    private String relation_race_id = "0";//父赛事 0->无父赛事
    /**
     * notify starts as null and getNotify returns it unchanged, so callers must check for null
     * before using it.
     */
    private NotifyBean notify = null;
    /**
     * check_team starts as null; once it is set, getCheck_team hands back the same list object, so
     * adding or removing elements through it changes this bean.
     */
    private List<MemberBean> check_team = null;
    /**
     * atlas and video are raw lists, so their elements come back as Object and must be cast; both
     * start as null.
     */
    private List atlas = null;
    private List video = null;
    /**
     * This and the later int fields all start at 0, and their setters take any int without a range
     * check.
     */
    private int is_admin = 0;
    private int is_awards = 0;
    private int is_apply = 0;
    private int race_num = 0;
    /**
     * cate_name_id and particular_cate_id start as null, unlike is_particular and relation_race_id
     * above, which start as "0".
     */
    private String cate_name_id;
    private String particular_cate_id;
    private int is_top = 0;
    private String race_type;
    private String cate_name;
    private int is_apply_team_id = 0;
    private int check_num = 0;
    private int apply_id = 0;
    private int circle_id = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_id_str() {
        return cate_id_str;
    }

    public void setCate_id_str(String cate_id_str) {
        this.cate_id_str = cate_id_str;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getTime_up() {
        return time_up;
    }

    public void setTime_up(String time_up) {
        this.time_up = time_up;
    }

    public String getTime_down() {
        return time_down;
    }

    public void setTime_down(String time_down) {
        this.time_down = time_down;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public String getImage_banner() {
        return image_banner;
    }

    public void setImage_banner(String image_banner) {
        this.image_banner = image_banner;
    }

    public String getEntry_type() {
        return entry_type;
    }

    public void setEntry_type(String entry_type) {
        this.entry_type = entry_type;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public Object getQq() {
        return qq;
    }

    public void setQq(Object qq) {
        this.qq = qq;
    }

    public String getBtype() {
        return btype;
    }

    public void setBtype(String btype) {
        this.btype = btype;
    }

    public Object getForm_id() {
        return form_id;
    }

    public void setForm_id(Object form_id) {
        this.form_id = form_id;
    }

    public String getZubanfang() {
        return zubanfang;
    }

    public void setZubanfang(String zubanfang) {
        this.zubanfang = zubanfang;
    }

    public String getCengbanfang() {
        return cengbanfang;
    }

    public void setCengbanfang(String cengbanfang) {
        this.cengbanfang = cengbanfang;
    }

    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

    public String getPer_num() {
        return per_num;
    }

    public void setPer_num(String per_num) {
        this.per_num = per_num;
    }

    public int getApply_num() {
        return apply_num;
    }

    public void setApply_num(int apply_num) {
        this.apply_num = apply_num;
    }

    public String getUp_num() {
        return up_num;
    }

    public void setUp_num(String up_num) {
        this.up_num = up_num;
    }

    public String getUp2_num() {
        return up2_num;
    }

    public void setUp2_num(String up2_num) {
        this.up2_num = up2_num;
    }

    public String getBaoming_start() {
        return baoming_start;
    }

    /**
     * Passing null here replaces the "0" default, after which parsing getBaoming_start fails.
     */
    public void setBaoming_start(String baoming_start) {
        this.baoming_start = baoming_start;
    }

    public String getBaoming_end() {
        return baoming_end;
    }

    public void setBaoming_end(String baoming_end) {
        this.baoming_end = baoming_end;
    }

    public String getRace_start() {
        return race_start;
    }

    public void setRace_start(String race_start) {
        this.race_start = race_start;
    }

    public String getRace_end() {
        return race_end;
    }

    public void setRace_end(String race_end) {
        this.race_end = race_end;
    }

    public String getRace_expect_end() {
        return race_expect_end;
    }

    public void setRace_expect_end(String race_expect_end) {
        this.race_expect_end = race_expect_end;
    }

    /**
     * Returns "0" until setBond runs, so a fresh bean reads a bond of zero rather than null.
     */
    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getAdmin_mobile() {
        return admin_mobile;
    }

    public void setAdmin_mobile(String admin_mobile) {
        this.admin_mobile = admin_mobile;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public Object getUtime() {
        return utime;
    }

    public void setUtime(Object utime) {
        this.utime = utime;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getCan_apply() {
        return can_apply;
    }

    public void setCan_apply(String can_apply) {
        this.can_apply = can_apply;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIs_special() {
        return is_special;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getInstitution_id() {
        return institution_id;
    }

    public void setInstitution_id(String institution_id) {
        this.institution_id = institution_id;
    }

    public String getIs_particular() {
        return is_particular;
    }

    public void setIs_particular(String is_particular) {
        this.is_particular = is_particular;
    }

    public String getRelation_race_id() {
        return relation_race_id;
    }

    public void setRelation_race_id(String relation_race_id) {
        this.relation_race_id = relation_race_id;
    }

    public String getCate_name_id() {
        return cate_name_id;
    }

    public void setCate_name_id(String cate_name_id) {
        this.cate_name_id = cate_name_id;
    }

    public String getParticular_cate_id() {
        return particular_cate_id;
    }

    public void setParticular_cate_id(String particular_cate_id) {
        this.particular_cate_id = particular_cate_id;
    }

    public NotifyBean getNotify() {
        return notify;
    }

    /**
     * Replaces notify outright; passing null clears it.
     */
    public void setNotify(NotifyBean notify) {
        this.notify = notify;
    }

    /**
     * Returns the stored reference, not a copy; it is null until setCheck_team runs.
     */
    public List<MemberBean> getCheck_team() {
        return check_team;
    }

    public void setCheck_team(List<MemberBean> check_team) {
        this.check_team = check_team;
    }

    public List getAtlas() {
        return atlas;
    }

    /**
     * Stores the caller's own list, so later changes the caller makes to that list show up through
     * getAtlas.
     */
    public void setAtlas(List atlas) {
        this.atlas = atlas;
    }

    public List getVideo() {
        return video;
    }

    public void setVideo(List video) {
        this.video = video;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public int getIs_awards() {
        return is_awards;
    }

    public void setIs_awards(int is_awards) {
        this.is_awards = is_awards;
    }

    public int getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(int is_apply) {
        this.is_apply = is_apply;
    }

    public int getRace_num() {
        return race_num;
    }

    public void setRace_num(int race_num) {
        this.race_num = race_num;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_apply_team_id() {
        return is_apply_team_id;
    }

    public void setIs_apply_team_id(int is_apply_team_id) {
        this.is_apply_team_id = is_apply_team_id;
    }

    public int getCheck_num() {
        return check_num;
    }

    public void setCheck_num(int check_num) {
        this.check_num = check_num;
    }

    public int getApply_id() {
        return apply_id;
    }

    public void setApply_id(int apply_id) {
        this.apply_id = apply_id;
    }

    public int getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(int circle_id) {
        this.circle_id = circle_id;
    }

    public String getRace_type() {
        return race_type;
    }

    public void setRace_type(String race_type) {
        this.race_type = race_type;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

}
