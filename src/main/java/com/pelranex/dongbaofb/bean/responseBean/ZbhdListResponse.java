/*
 * Same shape as SsggResponse: one page of InfoBean entries in list, with next_page and a long
 * first_get_time, exposed through plain getters and setters.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.InfoBean;

import java.io.Serializable;
import java.util.List;

/** One page of live matches. */
public class ZbhdListResponse implements Serializable {
    private long first_get_time;
    private int next_page;
    /**
     * Stays null until set, so readers must allow for a missing list.
     */
    private List<InfoBean> list;

    public long getFirst_get_time() { return first_get_time; }
    public void setFirst_get_time(long first_get_time) { this.first_get_time = first_get_time; }
    public int getNext_page() { return next_page; }
    public void setNext_page(int next_page) { this.next_page = next_page; }
    public List<InfoBean> getList() { return list; }
    public void setList(List<InfoBean> list) { this.list = list; }
}
