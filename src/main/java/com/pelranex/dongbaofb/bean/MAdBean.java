/*
 * Holds one entry's id, names, links, related ids and jump values in private fields with plain
 * getters and setters.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class MAdBean implements Serializable {
    /**
     * id and race_id are int while news_id is a String, so the ids are read and compared in
     * different ways.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public String getAd_link() {
        return ad_link;
    }

    public void setAd_link(String ad_link) {
        this.ad_link = ad_link;
    }

    public String getUrl_link() {
        return url_link;
    }

    public void setUrl_link(String url_link) {
        this.url_link = url_link;
    }

    public int getRace_id() {
        return race_id;
    }

    public void setRace_id(int race_id) {
        this.race_id = race_id;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getJump_code() {
        return jump_code;
    }

    public void setJump_code(String jump_code) {
        this.jump_code = jump_code;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    /**
     * Fields are declared after the accessors; Java resolves them regardless of order, so this
     * layout has no effect.
     */
    private String ad_name;
    private String ad_link;
    private String url_link;
    private int race_id;
    private String news_id;
    private String jump_code;
    /**
     * Has no initializer, so a new instance holds 0 here, while InfoBean's jump_type starts at 1.
     */
    private int jump_type;

}
