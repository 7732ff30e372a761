/*
 * Keeps a title string and a long ctime; ctime reads 0 if never set, which a date formatter would
 * show as the epoch rather than as missing.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A race's newest notice. */
public class NotifyBean implements Serializable {
    private String title;
    private long ctime;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public long getCtime() { return ctime; }
    public void setCtime(long ctime) { this.ctime = ctime; }
}
