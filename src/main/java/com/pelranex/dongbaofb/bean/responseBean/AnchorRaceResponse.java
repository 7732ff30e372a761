/*
 * Carries a next_page int, a first_get_time long and a list of AnchorRaceListBean items, each with
 * a plain getter and setter.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.AnchorRaceListBean;

import java.io.Serializable;
import java.util.List;

public class AnchorRaceResponse implements Serializable{
    /**
     * Nothing here links next_page or first_get_time to the list contents, so all three are stored
     * exactly as set.
     */
    private int next_page;
    private long first_get_time;
    private List<AnchorRaceListBean> list;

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

    public List<AnchorRaceListBean> getList() {
        return list;
    }

    public void setList(List<AnchorRaceListBean> list) {
        this.list = list;
    }
}
