/*
 * Holds one page of TxjlBean entries with an int next_page and a long first_get_time. The numbers
 * default to 0 and the list to null until their setters run. getList hands back the stored list
 * itself, so callers who edit it change this object.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.TxjlBean;

import java.io.Serializable;
import java.util.List;

public class TxjlResponse implements Serializable {

    private int next_page;
    private long first_get_time;
    private List<TxjlBean> list;

    public int getNext_page() {
        return next_page;
    }

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    public long getFirst_get_time() {
        return first_get_time;
    }

    public void setFirst_get_time(long first_get_time) {
        this.first_get_time = first_get_time;
    }

    public List<TxjlBean> getList() {
        return list;
    }

    public void setList(List<TxjlBean> list) {
        this.list = list;
    }

}
