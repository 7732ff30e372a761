/*
 * Holds a page of TyjgMemberLeaderBean entries with next_page and first_get_time behind getters
 * and setters. The numbers default to 0 and the list to null. setList stores the caller's list
 * rather than a copy, so later edits to it show through getList.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.TyjgMemberLeaderBean;

import java.io.Serializable;
import java.util.List;

public class TyjgMemberLeaderResponse implements Serializable {
    private int next_page;
    private long first_get_time;
    private List<TyjgMemberLeaderBean> list;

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

    public List<TyjgMemberLeaderBean> getList() {
        return list;
    }

    public void setList(List<TyjgMemberLeaderBean> list) {
        this.list = list;
    }
}
