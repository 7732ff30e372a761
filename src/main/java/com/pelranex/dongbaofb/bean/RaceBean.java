/*
 * Holds id, race_id, ad_link and url_link as strings.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A banner ad that links to a race or a page. */
public class RaceBean implements Serializable {
    private String id;
    /**
     * id and race_id are separate values, and ad_link and url_link are two links stored side by
     * side; the bean picks neither, so callers decide which applies and must allow both to be
     * null.
     */
    private String race_id;
    private String ad_link;
    private String url_link;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getRace_id() { return race_id; }
    public void setRace_id(String race_id) { this.race_id = race_id; }
    public String getAd_link() { return ad_link; }
    public void setAd_link(String ad_link) { this.ad_link = ad_link; }
    public String getUrl_link() { return url_link; }
    public void setUrl_link(String url_link) { this.url_link = url_link; }
}
