/*
 * Holds a page of TcyzListBean items with next_page and first_get_time values. Unlike most classes
 * here, it does not implement Serializable, and its fields are package-private, so classes in this
 * package can read them without the accessors.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.TcyzListBean;

import java.util.List;

public class TcyzListResponse {
    long first_get_time;
    int next_page;
    List<TcyzListBean> list;

    public long getFirst_get_time() {
        return first_get_time;
    }

    public void setFirst_get_time(long first_get_time) {
        this.first_get_time = first_get_time;
    }

    public int getNext_page() {
        return next_page;
    }

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    public List<TcyzListBean> getList() {
        return list;
    }

    public void setList(List<TcyzListBean> list) {
        this.list = list;
    }
}
