/*
 * Serializable holder of four int push counters with getters and setters, plus an unchecked-push
 * count kept as a String. The int counters are explicitly set to 0, so they read 0 until assigned.
 * uncheck_push_num stays null until its setter runs.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class PushBean implements Serializable {
    private int circle_push=0;
    private int friend_push=0;
    private int translate_push=0;
    private int mycenter_push=0;
    /**
     * Unlike the int counters, this count is a String, so it can be null and must be parsed before
     * any arithmetic.
     */
    private String uncheck_push_num;

    public int getCircle_push() {
        return circle_push;
    }

    public void setCircle_push(int circle_push) {
        this.circle_push = circle_push;
    }

    public int getFriend_push() {
        return friend_push;
    }

    public void setFriend_push(int friend_push) {
        this.friend_push = friend_push;
    }

    public int getTranslate_push() {
        return translate_push;
    }

    public void setTranslate_push(int translate_push) {
        this.translate_push = translate_push;
    }

    public int getMycenter_push() {
        return mycenter_push;
    }

    public void setMycenter_push(int mycenter_push) {
        this.mycenter_push = mycenter_push;
    }

    public String getUncheck_push_num() {
        return uncheck_push_num;
    }

    public void setUncheck_push_num(String uncheck_push_num) {
        this.uncheck_push_num = uncheck_push_num;
    }
}
