/*
 * Holds a page of TyjgMemberRefereeBean entries with next_page and first_get_time behind getters
 * and setters. The numbers default to 0 and the list to null. setList keeps the given reference,
 * so outside edits to that list show through getList.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.TyjgMemberRefereeBean;

import java.io.Serializable;
import java.util.List;

public class TyjgMemberRefereeResponse implements Serializable {
    private int next_page;
    private long first_get_time;
    private List<TyjgMemberRefereeBean> list;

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

    public List<TyjgMemberRefereeBean> getList() {
        return list;
    }

    public void setList(List<TyjgMemberRefereeBean> list) {
        this.list = list;
    }
}
