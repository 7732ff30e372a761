/*
 * Holds one page of MTeamBean entries with next_page and first_get_time values behind getters and
 * setters. The list stays null until set.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.MTeamBean;

import java.io.Serializable;
import java.util.List;

public class TeamListResponse implements Serializable {
    private int next_page;
    /**
     * This is an int, not the long used by similar classes in this package, so it holds at most
     * Integer.MAX_VALUE.
     */
    private int first_get_time;
    private List<MTeamBean> list;

    public int getNext_page() {
        return next_page;
    }

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    public int getFirst_get_time() {
        return first_get_time;
    }

    public void setFirst_get_time(int first_get_time) {
        this.first_get_time = first_get_time;
    }

    public List<MTeamBean> getList() {
        return list;
    }

    public void setList(List<MTeamBean> list) {
        this.list = list;
    }
}
