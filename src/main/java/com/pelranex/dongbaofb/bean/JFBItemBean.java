/*
 * Holds one entry's identity fields, counts and totals as private fields behind plain getters and
 * setters; it stores values as given and computes none of them.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing any field alters the computed one and earlier
 * serialized instances fail to read back.
 */
public class JFBItemBean implements Serializable {

    private String id;
    private String name;
    private String shortname;
    private String image;
    /**
     * schedule_num is an int while win_num, tie1_num and tie2_num below are String; the String
     * counts stay null until set and need parsing before arithmetic, while the int ones read 0.
     */
    private int schedule_num;
    private String win_num;
    private String tie1_num;
    private String tie2_num;
    /**
     * tie_num is stored on its own; nothing here derives it from tie1_num or tie2_num, so all
     * three can disagree if set independently.
     */
    private int tie_num;
    private int lose_num;
    /**
     * goal_num, concede_num and goal_win are separate fields with no computation linking them, and
     * integral and integral_all below are likewise independent; any total must be set by the
     * caller.
     */
    private int goal_num;
    private int concede_num;
    private int goal_win;
    private int integral;
    private int integral_all;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getSchedule_num() {
        return schedule_num;
    }

    public void setSchedule_num(int schedule_num) {
        this.schedule_num = schedule_num;
    }

    public String getWin_num() {
        return win_num;
    }

    public void setWin_num(String win_num) {
        this.win_num = win_num;
    }

    public String getTie1_num() {
        return tie1_num;
    }

    public void setTie1_num(String tie1_num) {
        this.tie1_num = tie1_num;
    }

    public String getTie2_num() {
        return tie2_num;
    }

    public void setTie2_num(String tie2_num) {
        this.tie2_num = tie2_num;
    }

    public int getTie_num() {
        return tie_num;
    }

    public void setTie_num(int tie_num) {
        this.tie_num = tie_num;
    }

    public int getLose_num() {
        return lose_num;
    }

    public void setLose_num(int lose_num) {
        this.lose_num = lose_num;
    }

    public int getGoal_num() {
        return goal_num;
    }

    public void setGoal_num(int goal_num) {
        this.goal_num = goal_num;
    }

    public int getConcede_num() {
        return concede_num;
    }

    public void setConcede_num(int concede_num) {
        this.concede_num = concede_num;
    }

    public int getGoal_win() {
        return goal_win;
    }

    public void setGoal_win(int goal_win) {
        this.goal_win = goal_win;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIntegral_all() {
        return integral_all;
    }

    public void setIntegral_all(int integral_all) {
        this.integral_all = integral_all;
    }
}
