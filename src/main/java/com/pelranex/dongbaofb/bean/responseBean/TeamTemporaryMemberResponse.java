/*
 * Holds one page of TeamTemporaryMemberBean entries with next_page and first_get_time values
 * behind getter and setter pairs. The list is null until setList runs, and setList keeps the
 * caller's own list rather than a copy, so later edits to it show through getList.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.TeamTemporaryMemberBean;

import java.io.Serializable;
import java.util.List;

public class TeamTemporaryMemberResponse implements Serializable {

    private int next_page;
    private long first_get_time;
    private List<TeamTemporaryMemberBean> list;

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

    public List<TeamTemporaryMemberBean> getList() {
        return list;
    }

    public void setList(List<TeamTemporaryMemberBean> list) {
        this.list = list;
    }
}
