/*
 * Carries one member's profile values, plus a nested ValueBean, through private fields with plain
 * getters and setters that store and return what they are given without checks.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class InstitutionChangeTeamMemberInfoBean implements Serializable {

    private String id;
    private String nickname;
    private String address;
    private String avator;
    private String avator_bg;
    /**
     * Typed as Object, while InfoBean keeps is_vip_beizu as String, so callers must check the
     * runtime type before casting, and whatever is stored must be serializable for this bean to be
     * written.
     */
    private Object is_vip_beizu;
    private String birthday;
    private String shengao;
    private String tizong;
    /**
     * age is an int, so an unset age reads as 0, while care_num, bbs_num and fans_num below are
     * String and stay null until set.
     */
    private int age;
    private String care_num;
    private String bbs_num;
    private String fans_num;
    /**
     * The nested ValueBean is written along with this object by Java serialization, so its class
     * must be serializable too; it is null until setValue is called.
     */
    private ValueBean value;

    /**
     * These accessors come before the others only in layout; declaration order has no effect on
     * behavior.
     */
    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public Object getIs_vip_beizu() {
        return is_vip_beizu;
    }

    public void setIs_vip_beizu(Object is_vip_beizu) {
        this.is_vip_beizu = is_vip_beizu;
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

    public String getCare_num() {
        return care_num;
    }

    public void setCare_num(String care_num) {
        this.care_num = care_num;
    }

    public String getBbs_num() {
        return bbs_num;
    }

    public void setBbs_num(String bbs_num) {
        this.bbs_num = bbs_num;
    }

    public String getFans_num() {
        return fans_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }


}
