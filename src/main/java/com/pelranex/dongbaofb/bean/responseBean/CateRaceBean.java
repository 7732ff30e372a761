/*
 * Holds one category record as thirteen String fields plus an int is_apply, with a getter and
 * setter for each and no other logic. The counts min_num, max_num and race_per_num are Strings
 * too, so callers parse them before any numeric use. is_apply starts at 0 and changes only through
 * its setter.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import java.io.Serializable;

public class CateRaceBean implements Serializable{
    private String id;
    private String race_id;
    private String cate_id;
    private String ctime;
    /**
     * relation_race_id is stored independently of race_id, so setting one does not change the
     * other.
     */
    private String relation_race_id;
    private String cate_name_id;
    private String race_name;
    private String race_per_num;
    private String race_shortname;
    /**
     * name and cate_name are distinct fields, and each getter returns only its own field even
     * though their accessors appear in swapped order.
     */
    private String name;
    private String cate_name;
    /**
     * min_num and max_num are kept separately, and nothing here compares them. Either reads null
     * if never set.
     */
    private String min_num;
    private String max_num;
    private int is_apply=0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRace_id() {
        return race_id;
    }

    public void setRace_id(String race_id) {
        this.race_id = race_id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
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

    public String getRace_name() {
        return race_name;
    }

    public void setRace_name(String race_name) {
        this.race_name = race_name;
    }

    public String getRace_per_num() {
        return race_per_num;
    }

    public void setRace_per_num(String race_per_num) {
        this.race_per_num = race_per_num;
    }

    public String getRace_shortname() {
        return race_shortname;
    }

    public void setRace_shortname(String race_shortname) {
        this.race_shortname = race_shortname;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMin_num() {
        return min_num;
    }

    public void setMin_num(String min_num) {
        this.min_num = min_num;
    }

    public String getMax_num() {
        return max_num;
    }

    public void setMax_num(String max_num) {
        this.max_num = max_num;
    }

    /**
     * Returns the int directly, so no null check is needed, unlike the String getters, which
     * return null for fields never set.
     */
    public int getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(int is_apply) {
        this.is_apply = is_apply;
    }
}
