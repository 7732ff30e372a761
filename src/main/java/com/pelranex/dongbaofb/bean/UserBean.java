/*
 * Holds one user profile as plain mutable fields behind getter and setter pairs, with no logic
 * beyond storing and returning values. Counters and flags are ints preset to 0 and the two lists
 * start as empty ArrayLists. Every other field starts as null, so callers must null-check strings
 * and Object fields, but they can iterate the lists at once. Implementing Serializable carries
 * every field, including token and password, into any serialized form. Because no serialVersionUID
 * is declared, stored instances are tied to the current field layout.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserBean implements Serializable {

    private String id;
    /**
     * Stored as ordinary text; the getter returns the same reference the setter received, and
     * nothing here clears or masks it.
     */
    private String token;
    private String realname;
    private String nickname;
    private String username;
    private String avator;
    private String avator_bg;
    private String sex;
    /**
     * The explicit 0 matches Java's default for int fields, so removing this or the other int
     * initializers would not change behavior; a bean whose setter was never called reports 0.
     */
    private int is_identity = 0;
    private String mobile;
    private String address;
    private String area;
    private String birthday;
    /**
     * Independent of the birthday String: no method derives one from the other, so setting
     * birthday leaves age unchanged.
     */
    private int age = 0;
    private String shengao;
    private String tizong;
    private String xinqu;
    /**
     * Unlike the int flags such as is_vip, this is a String, so comparisons against it must be
     * textual.
     */
    private String status;
    /**
     * An int rather than a boolean, so any value, including negatives or 2, can be stored; nothing
     * here limits it to 0 or 1.
     */
    private int is_vip = 0;
    private String linkid;
    private String uuid;
    /**
     * Serialized along with the rest of the object, since it is not marked transient.
     */
    private String password;
    private String province;
    private String city;
    private String sex_id;
    /**
     * This and the other Object-typed fields accept any value; Java serialization of the whole
     * bean throws NotSerializableException if any of them holds a non-serializable object.
     */
    private Object is_vip_beizu;
    private String price;
    private Object work;
    private Object user_sign;
    private Object email;
    private String idcard;
    private Object worth;
    private String reg_time;
    private String reg_ip;
    /**
     * Unlike reg_time, which is a String, this is typed as Object, so callers must check its
     * runtime type before treating it as text or a number.
     */
    private Object last_login_time;
    private String last_login_ip;
    private Object dev_os;
    private Object dev_os_version;
    private Object dev_name;
    /**
     * Kept as Strings, so any numeric use needs parsing by the caller; Integer.parseInt on null or
     * non-numeric text throws NumberFormatException.
     */
    private String dev_screenw;
    private String dev_screenh;
    /**
     * Paired with last_lng below but set through separate setters, so one can be updated while the
     * other still holds an older value.
     */
    private String last_lat;
    private String last_lng;
    private Object last_addr;
    private Object own_version;
    private String push_token;
    private Object r_token;
    private Object r_token_avator;
    private Object beizu;
    private Object crontab_time;
    private String act_status;
    private String guess_goal;
    /**
     * Separate from mobile; setting either field never touches the other.
     */
    private String temporary_mobile;
    private String wecha_id;
    private String user_type;
    private int care_num = 0;
    private int bbs_num = 0;
    private int fans_num = 0;
    /**
     * Replaced wholesale by its setter; there is no increment method, so callers compute the new
     * count themselves.
     */
    private int new_message_num = 0;
    /**
     * Three independent ints with no relation enforced between them; for example, nothing checks
     * that level_have stays within level_max.
     */
    private int level_num = 0;
    private int level_have = 0;
    private int level_max = 0;
    private int is_friend = 0;
    /**
     * Starts as an empty ArrayList, so getValue returns a usable list until setValue replaces it,
     * and returns null only if setValue was given null.
     */
    private List<ValueBean> value = new ArrayList<>();
    private List<MTeamBean> team_list = new ArrayList<>();
    private String type;
    private String position;
    private String ctime;
    private String pinying;
    private String fid;


    /**
     * Five parallel String slots, each with its own accessor pair; there is no array or loop over
     * them, so code that needs all five must call each getter.
     */
    private String fensu1;
    private String fensu2;
    private String fensu3;
    private String fensu4;
    private String fensu5;

    /*
    * 潜力值
    * */
    private String capacity;


    /**
     * Not filled from any other field here; in particular it is not derived from pinying, so both
     * must be set separately.
     */
    private String sortLetters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getAvator_bg() {
        return avator_bg;
    }

    public void setAvator_bg(String avator_bg) {
        this.avator_bg = avator_bg;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getIs_identity() {
        return is_identity;
    }

    public void setIs_identity(int is_identity) {
        this.is_identity = is_identity;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getShengao() {
        return shengao;
    }

    public void setShengao(String shengao) {
        this.shengao = shengao;
    }

    public String getTizong() {
        return tizong;
    }

    public void setTizong(String tizong) {
        this.tizong = tizong;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getXinqu() {
        return xinqu;
    }

    public void setXinqu(String xinqu) {
        this.xinqu = xinqu;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSex_id() {
        return sex_id;
    }

    public void setSex_id(String sex_id) {
        this.sex_id = sex_id;
    }

    public Object getIs_vip_beizu() {
        return is_vip_beizu;
    }

    public void setIs_vip_beizu(Object is_vip_beizu) {
        this.is_vip_beizu = is_vip_beizu;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Object getWork() {
        return work;
    }

    public void setWork(Object work) {
        this.work = work;
    }

    public Object getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(Object user_sign) {
        this.user_sign = user_sign;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getFensu1() {
        return fensu1;
    }

    public void setFensu1(String fensu1) {
        this.fensu1 = fensu1;
    }

    public String getFensu2() {
        return fensu2;
    }

    public void setFensu2(String fensu2) {
        this.fensu2 = fensu2;
    }

    public String getFensu3() {
        return fensu3;
    }

    public void setFensu3(String fensu3) {
        this.fensu3 = fensu3;
    }

    public String getFensu4() {
        return fensu4;
    }

    public void setFensu4(String fensu4) {
        this.fensu4 = fensu4;
    }

    public String getFensu5() {
        return fensu5;
    }

    public void setFensu5(String fensu5) {
        this.fensu5 = fensu5;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public Object getWorth() {
        return worth;
    }

    public void setWorth(Object worth) {
        this.worth = worth;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getReg_ip() {
        return reg_ip;
    }

    public void setReg_ip(String reg_ip) {
        this.reg_ip = reg_ip;
    }

    public Object getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(Object last_login_time) {
        this.last_login_time = last_login_time;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    public Object getDev_os() {
        return dev_os;
    }

    public void setDev_os(Object dev_os) {
        this.dev_os = dev_os;
    }

    public Object getDev_os_version() {
        return dev_os_version;
    }

    public void setDev_os_version(Object dev_os_version) {
        this.dev_os_version = dev_os_version;
    }

    public Object getDev_name() {
        return dev_name;
    }

    public void setDev_name(Object dev_name) {
        this.dev_name = dev_name;
    }

    public String getDev_screenw() {
        return dev_screenw;
    }

    public void setDev_screenw(String dev_screenw) {
        this.dev_screenw = dev_screenw;
    }

    public String getDev_screenh() {
        return dev_screenh;
    }

    public void setDev_screenh(String dev_screenh) {
        this.dev_screenh = dev_screenh;
    }

    public String getLast_lat() {
        return last_lat;
    }

    public void setLast_lat(String last_lat) {
        this.last_lat = last_lat;
    }

    public String getLast_lng() {
        return last_lng;
    }

    public void setLast_lng(String last_lng) {
        this.last_lng = last_lng;
    }

    public Object getLast_addr() {
        return last_addr;
    }

    public void setLast_addr(Object last_addr) {
        this.last_addr = last_addr;
    }

    public Object getOwn_version() {
        return own_version;
    }

    public void setOwn_version(Object own_version) {
        this.own_version = own_version;
    }

    public String getPush_token() {
        return push_token;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }

    public Object getR_token() {
        return r_token;
    }

    public void setR_token(Object r_token) {
        this.r_token = r_token;
    }

    public Object getR_token_avator() {
        return r_token_avator;
    }

    public void setR_token_avator(Object r_token_avator) {
        this.r_token_avator = r_token_avator;
    }

    public Object getBeizu() {
        return beizu;
    }

    public void setBeizu(Object beizu) {
        this.beizu = beizu;
    }

    public Object getCrontab_time() {
        return crontab_time;
    }

    public void setCrontab_time(Object crontab_time) {
        this.crontab_time = crontab_time;
    }

    public String getAct_status() {
        return act_status;
    }

    public void setAct_status(String act_status) {
        this.act_status = act_status;
    }

    public String getGuess_goal() {
        return guess_goal;
    }

    public void setGuess_goal(String guess_goal) {
        this.guess_goal = guess_goal;
    }

    public String getWecha_id() {
        return wecha_id;
    }

    public void setWecha_id(String wecha_id) {
        this.wecha_id = wecha_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getTemporary_mobile() {
        return temporary_mobile;
    }

    public void setTemporary_mobile(String temporary_mobile) {
        this.temporary_mobile = temporary_mobile;
    }

    public int getCare_num() {
        return care_num;
    }

    public void setCare_num(int care_num) {
        this.care_num = care_num;
    }

    public int getBbs_num() {
        return bbs_num;
    }

    public void setBbs_num(int bbs_num) {
        this.bbs_num = bbs_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getNew_message_num() {
        return new_message_num;
    }

    public void setNew_message_num(int new_message_num) {
        this.new_message_num = new_message_num;
    }

    public int getLevel_num() {
        return level_num;
    }

    public void setLevel_num(int level_num) {
        this.level_num = level_num;
    }

    public int getLevel_have() {
        return level_have;
    }

    public void setLevel_have(int level_have) {
        this.level_have = level_have;
    }

    public int getLevel_max() {
        return level_max;
    }

    public void setLevel_max(int level_max) {
        this.level_max = level_max;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing entries through the result
     * changes this bean's contents.
     */
    public List<ValueBean> getValue() {
        return value;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show through this bean.
     */
    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    /**
     * Follows the same sharing rules as getValue and setValue: the bean hands out and keeps the
     * list reference directly.
     */
    public List<MTeamBean> getTeam_list() {
        return team_list;
    }

    public void setTeam_list(List<MTeamBean> team_list) {
        this.team_list = team_list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getPinying() {
        return pinying;
    }

    public void setPinying(String pinying) {
        this.pinying = pinying;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
