/*
 * Holds one set of aggregate statistics as private fields behind plain getters and setters, with
 * no arithmetic of its own. The first five fields are String and the remaining eleven are double,
 * so callers reading the whole record must handle both kinds.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so a field change alters the computed one and earlier
 * serialized instances can no longer be read back.
 */
public class InstitutionRecordBean implements Serializable {
    /**
     * match_num :      比赛场数
     * win_num :        赢球
     * win_percent :    胜率
     * tie_num :        平局
     * tie_percent :    平局率
     * lost_num :       输球
     * lost_percent :   失利率
     * goal_num :       进球
     * lose_num :       失球
     * goal_num_percent :   进球率
     * lose_num_percent :   失球率
     * all_worth :          身价
     * all_ability :        能力
     * average_shengao :    平均身高
     * average_tizong :     平均体重
     * average_age :        平均年龄
     */

    private String match_num;
    /**
     * The String values keep whatever text was set and are returned unchanged, so the caller must
     * parse them: Double.parseDouble("0.5") gives 0.5, but a null field makes it throw
     * NullPointerException.
     */
    private String win_num;
    private String win_percent;
    private String tie_num;
    private String tie_percent;
    /**
     * Counts from here on are double, so 3 losses read back as 3.0: String.valueOf gives "3.0",
     * and an (int) cast gives 3 by truncating any fraction.
     */
    private double lost_num;
    /**
     * Unset double fields read as 0.0, which cannot be told apart from a real zero rate.
     */
    private double lost_percent;
    private double goal_num;
    private double lose_num;
    private double goal_num_percent;
    private double lose_num_percent;
    private double all_worth;
    private double all_ability;
    private double average_shengao;
    private double average_tizong;
    private double average_age;

    public String getMatch_num() {
        return match_num;
    }

    public void setMatch_num(String match_num) {
        this.match_num = match_num;
    }

    public String getWin_num() {
        return win_num;
    }

    public void setWin_num(String win_num) {
        this.win_num = win_num;
    }

    /**
     * Returns the stored String as is; unlike getLost_percent it gives no number, and it returns
     * null on a fresh instance.
     */
    public String getWin_percent() {
        return win_percent;
    }

    public void setWin_percent(String win_percent) {
        this.win_percent = win_percent;
    }

    public String getTie_num() {
        return tie_num;
    }

    public void setTie_num(String tie_num) {
        this.tie_num = tie_num;
    }

    public String getTie_percent() {
        return tie_percent;
    }

    public void setTie_percent(String tie_percent) {
        this.tie_percent = tie_percent;
    }

    public double getLost_num() {
        return lost_num;
    }

    public void setLost_num(double lost_num) {
        this.lost_num = lost_num;
    }

    public double getLost_percent() {
        return lost_percent;
    }

    public void setLost_percent(double lost_percent) {
        this.lost_percent = lost_percent;
    }

    public double getGoal_num() {
        return goal_num;
    }

    public void setGoal_num(double goal_num) {
        this.goal_num = goal_num;
    }

    public double getLose_num() {
        return lose_num;
    }

    public void setLose_num(double lose_num) {
        this.lose_num = lose_num;
    }

    public double getGoal_num_percent() {
        return goal_num_percent;
    }

    public void setGoal_num_percent(double goal_num_percent) {
        this.goal_num_percent = goal_num_percent;
    }

    public double getLose_num_percent() {
        return lose_num_percent;
    }

    public void setLose_num_percent(double lose_num_percent) {
        this.lose_num_percent = lose_num_percent;
    }

    public double getAll_worth() {
        return all_worth;
    }

    public void setAll_worth(double all_worth) {
        this.all_worth = all_worth;
    }

    public double getAll_ability() {
        return all_ability;
    }

    public void setAll_ability(double all_ability) {
        this.all_ability = all_ability;
    }

    public double getAverage_shengao() {
        return average_shengao;
    }

    public void setAverage_shengao(double average_shengao) {
        this.average_shengao = average_shengao;
    }

    public double getAverage_tizong() {
        return average_tizong;
    }

    public void setAverage_tizong(double average_tizong) {
        this.average_tizong = average_tizong;
    }

    public double getAverage_age() {
        return average_age;
    }

    /**
     * Setters accept any double, including negatives or NaN, since nothing here checks range.
     */
    public void setAverage_age(double average_age) {
        this.average_age = average_age;
    }
}
