/*
 * Stores real_name, an idcard string and two card_pic strings exactly as set, with no format check
 * on any of them.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** The user's verified identity. */
public class NewTyjgRealUserBean implements Serializable {
    private String real_name;
    private String idcard;
    /**
     * card_pic_1 and card_pic_2 are two fixed slots rather than a list, so each must be set and
     * null-checked on its own.
     */
    private String card_pic_1;
    private String card_pic_2;

    public String getReal_name() { return real_name; }
    public void setReal_name(String real_name) { this.real_name = real_name; }
    public String getIdcard() { return idcard; }
    public void setIdcard(String idcard) { this.idcard = idcard; }
    public String getCard_pic_1() { return card_pic_1; }
    public void setCard_pic_1(String card_pic_1) { this.card_pic_1 = card_pic_1; }
    public String getCard_pic_2() { return card_pic_2; }
    public void setCard_pic_2(String card_pic_2) { this.card_pic_2 = card_pic_2; }
}
