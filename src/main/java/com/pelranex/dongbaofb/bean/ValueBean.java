/*
 * Holds one set of numeric statistics plus identifiers as mutable fields behind getter and setter
 * pairs, with no computation between them. The counters and stats are primitives, so an unset bean
 * reads 0 or 0.0 rather than null. The String fields id, mid, cate_id, ctime and competition_num
 * read null until they are set. It is Serializable with no declared serialVersionUID, so its
 * serialized form follows the current field list.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class ValueBean implements Serializable {

    private String id;
    private String mid;
    private String cate_id;
    /**
     * Each base stat (attack, defense, stamina, status, technology) has a matching change_ int and
     * a float _value field; the three are stored independently, so updating attack does not touch
     * change_attack or attack_value.
     */
    private int attack;
    private int defense;
    private int stamina;
    private int status;
    private int technology;
    private int ability;
    private int worth;
    /**
     * Counts are stored exactly as set; no method relates them to each other or checks their
     * range.
     */
    private int mvp_num;
    private int win_num;
    private int play_num;
    private String ctime;
    /**
     * These deltas are plain ints that may be negative or zero, and no method applies them to the
     * base values. For example, attack 70 with change_attack -3 stays 70 and -3 here, so a caller
     * that wants 67 must add them itself.
     */
    private int change_attack;
    private int change_defense;
    private int change_stamina;
    private int change_status;
    private int change_technology;
    private int score;
    /**
     * The only count kept as a String, so arithmetic needs parsing first, and parsing null throws
     * NumberFormatException.
     */
    private String competition_num;
    private int yellow_num;
    /**
     * red_num and redcard_num are separate fields with separate accessors, so setting one leaves
     * the other unchanged.
     */
    private int red_num;
    private int go_num;
    private int first_go;
    /**
     * Floats, unlike the int base stats, so they can hold fractions; no code here computes them
     * from the ints.
     */
    private float attack_value;
    private float defense_value;
    private float stamina_value;
    private float status_value;
    private float technology_value;
    private int redcard_num;

    /**
     * The accessors do not follow field order; these first pairs cover fields declared near the
     * end of the list.
     */
    public int getFirst_go() {
        return first_go;
    }

    public void setFirst_go(int first_go) {
        this.first_go = first_go;
    }

    public int getGo_num() {
        return go_num;
    }

    public void setGo_num(int go_num) {
        this.go_num = go_num;
    }

    public int getYellow_num() {
        return yellow_num;
    }

    public void setYellow_num(int yellow_num) {
        this.yellow_num = yellow_num;
    }

    public int getRed_num() {
        return red_num;
    }

    public void setRed_num(int red_num) {
        this.red_num = red_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public int getAttack() {
        return attack;
    }

    public void setAttack(int attack) {
        this.attack = attack;
    }

    public int getChange_attack() {
        return change_attack;
    }

    public void setChange_attack(int change_attack) {
        this.change_attack = change_attack;
    }

    public int getDefense() {
        return defense;
    }

    public void setDefense(int defense) {
        this.defense = defense;
    }

    public int getChange_defense() {
        return change_defense;
    }

    public void setChange_defense(int change_defense) {
        this.change_defense = change_defense;
    }

    public int getStamina() {
        return stamina;
    }

    public void setStamina(int stamina) {
        this.stamina = stamina;
    }

    public int getChange_stamina() {
        return change_stamina;
    }

    public void setChange_stamina(int change_stamina) {
        this.change_stamina = change_stamina;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getChange_status() {
        return change_status;
    }

    public void setChange_status(int change_status) {
        this.change_status = change_status;
    }

    public int getTechnology() {
        return technology;
    }

    public void setTechnology(int technology) {
        this.technology = technology;
    }

    public int getChange_technology() {
        return change_technology;
    }

    public void setChange_technology(int change_technology) {
        this.change_technology = change_technology;
    }

    public int getAbility() {
        return ability;
    }

    public void setAbility(int ability) {
        this.ability = ability;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getWorth() {
        return worth;
    }

    public void setWorth(int worth) {
        this.worth = worth;
    }

    public int getMvp_num() {
        return mvp_num;
    }

    public void setMvp_num(int mvp_num) {
        this.mvp_num = mvp_num;
    }

    public int getWin_num() {
        return win_num;
    }

    public void setWin_num(int win_num) {
        this.win_num = win_num;
    }

    public String getCompetition_num() {
        return competition_num;
    }

    public void setCompetition_num(String competition_num) {
        this.competition_num = competition_num;
    }

    public int getPlay_num() {
        return play_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public float getAttack_value() {
        return attack_value;
    }

    public void setAttack_value(float attack_value) {
        this.attack_value = attack_value;
    }

    public float getDefense_value() {
        return defense_value;
    }

    public void setDefense_value(float defense_value) {
        this.defense_value = defense_value;
    }

    public float getStamina_value() {
        return stamina_value;
    }

    public void setStamina_value(float stamina_value) {
        this.stamina_value = stamina_value;
    }

    public float getStatus_value() {
        return status_value;
    }

    public void setStatus_value(float status_value) {
        this.status_value = status_value;
    }

    public float getTechnology_value() {
        return technology_value;
    }

    public void setTechnology_value(float technology_value) {
        this.technology_value = technology_value;
    }

    public int getRedcard_num() {
        return redcard_num;
    }

    public void setRedcard_num(int redcard_num) {
        this.redcard_num = redcard_num;
    }
}
