/*
 * Holds one record as mutable fields behind getters and setters that store and return values
 * unchanged, with no validation. Most values, counts and flags included, are text, while cate_id
 * and notify are Object and is_admin is an int that reads 0 until set. Several fields share names
 * with other beans but differ in type: cate_id is a String in TyjgEventBean, content is an Object
 * there, and is_need_identity is an int in TyjgMemberManagerNeedIdentityBean. Moving values
 * between these beans therefore needs conversion rather than plain assignment.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class TyjgListBean implements Serializable {


    private String id;
    private String is_particular;
    private String particular_type;
    /**
     * cate_id is an Object here, so casting getCate_id() to String throws ClassCastException if a
     * number or other type was stored; String.valueOf avoids that, though it turns null into
     * "null".
     */
    private Object cate_id;
    private String name;
    private String shortname;
    private String image;
    private String admin_name;
    private String admin_mobile;
    private String area;
    private String institution_type;
    /**
     * open_referee and open_leader are String flags; "1".equals(getOpen_referee()) stays false
     * rather than throwing while the field is null.
     */
    private String open_referee;
    private String open_leader;
    private String project;
    private String content;
    /**
     * notify is declared Object and may hold any type or null, so readers must check its type
     * before use.
     */
    private Object notify;
    private String code;
    private String certificates_image;
    private String status;
    private String mid;
    private String ctime;
    /**
     * person_num, team_num, referee_num and leader_num are counts kept as text: parsing "3" and
     * "4" with Integer.parseInt and adding gives 7, while joining the raw strings with + gives
     * "34", and a null or "" value makes parseInt throw NumberFormatException.
     */
    private String person_num;
    private String team_num;
    private String referee_num;
    private String leader_num;
    private String circle_id;
    /**
     * is_need_identity is text here, so converting it to the int form needs Integer.parseInt,
     * which throws on null or "".
     */
    private String is_need_identity;
    /**
     * is_admin is a primitive int, never null, and 0 both when unset and when set to 0.
     */
    private int is_admin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_particular() {
        return is_particular;
    }

    public void setIs_particular(String is_particular) {
        this.is_particular = is_particular;
    }

    public String getParticular_type() {
        return particular_type;
    }

    public void setParticular_type(String particular_type) {
        this.particular_type = particular_type;
    }

    public Object getCate_id() {
        return cate_id;
    }

    /**
     * Accepts any object, so the type a reader later finds depends entirely on what was passed
     * here.
     */
    public void setCate_id(Object cate_id) {
        this.cate_id = cate_id;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public void setAdmin_name(String admin_name) {
        this.admin_name = admin_name;
    }

    public String getAdmin_mobile() {
        return admin_mobile;
    }

    public void setAdmin_mobile(String admin_mobile) {
        this.admin_mobile = admin_mobile;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getInstitution_type() {
        return institution_type;
    }

    public void setInstitution_type(String institution_type) {
        this.institution_type = institution_type;
    }

    public String getOpen_referee() {
        return open_referee;
    }

    public void setOpen_referee(String open_referee) {
        this.open_referee = open_referee;
    }

    public String getOpen_leader() {
        return open_leader;
    }

    public void setOpen_leader(String open_leader) {
        this.open_leader = open_leader;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getNotify() {
        return notify;
    }

    public void setNotify(Object notify) {
        this.notify = notify;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCertificates_image() {
        return certificates_image;
    }

    public void setCertificates_image(String certificates_image) {
        this.certificates_image = certificates_image;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getPerson_num() {
        return person_num;
    }

    public void setPerson_num(String person_num) {
        this.person_num = person_num;
    }

    public String getTeam_num() {
        return team_num;
    }

    public void setTeam_num(String team_num) {
        this.team_num = team_num;
    }

    public String getReferee_num() {
        return referee_num;
    }

    public void setReferee_num(String referee_num) {
        this.referee_num = referee_num;
    }

    public String getLeader_num() {
        return leader_num;
    }

    public void setLeader_num(String leader_num) {
        this.leader_num = leader_num;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    public String getIs_need_identity() {
        return is_need_identity;
    }

    public void setIs_need_identity(String is_need_identity) {
        this.is_need_identity = is_need_identity;
    }

    public int getIs_admin() {
        return is_admin;
    }

    /**
     * Any int is stored without a range check.
     */
    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }
}
