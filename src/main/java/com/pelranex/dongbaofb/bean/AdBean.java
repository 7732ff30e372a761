/*
 * Public-field holder for an ad entry; id is the only int, and every other field is a String that
 * stays null until set.
 */
package com.pelranex.dongbaofb.bean;

public class AdBean{
    public int id;
    public String title;
    public String url;
    public String url_link;
    public String ad_name;
    public String ad_link;
    public String image_banner;
    public String race_id;
    public String content;
    public String ctime;
    public String name;
}
