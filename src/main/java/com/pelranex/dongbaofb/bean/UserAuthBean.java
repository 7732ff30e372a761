/*
 * Holds an identity verification as it was submitted: a reason, name, birthday, sex, contact
 * phone, card number, avator and two card pictures. Every field is a string, and the class is
 * Serializable, so a whole record serializes without involving any other type.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** The user's identity verification as submitted. */
public class UserAuthBean implements Serializable {
    private String reason;
    private String real_name;
    /**
     * birthday and sex are plain strings, so their format is whatever was set; nothing here checks
     * it.
     */
    private String birthday;
    private String sex;
    private String contact_phone;
    private String idcard;
    private String avator;
    /**
     * card_pic_1 and card_pic_2 are two separate string fields, one for each picture, not a list.
     */
    private String card_pic_1;
    private String card_pic_2;

    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public String getReal_name() { return real_name; }
    public void setReal_name(String real_name) { this.real_name = real_name; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getContact_phone() { return contact_phone; }
    public void setContact_phone(String contact_phone) { this.contact_phone = contact_phone; }
    public String getIdcard() { return idcard; }
    public void setIdcard(String idcard) { this.idcard = idcard; }
    public String getAvator() { return avator; }
    public void setAvator(String avator) { this.avator = avator; }
    public String getCard_pic_1() { return card_pic_1; }
    public void setCard_pic_1(String card_pic_1) { this.card_pic_1 = card_pic_1; }
    public String getCard_pic_2() { return card_pic_2; }
    public void setCard_pic_2(String card_pic_2) { this.card_pic_2 = card_pic_2; }
}
