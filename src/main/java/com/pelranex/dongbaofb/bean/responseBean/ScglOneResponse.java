/*
 * Carries one page of ScglOneGroupBean entries with a next_page number and a first_get_time value,
 * using plain getters and setters. The list is null until set.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.ScglOneGroupBean;

import java.io.Serializable;
import java.util.List;

public class ScglOneResponse implements Serializable {

    private int next_page;
    /**
     * A boxed Long, so it can stay null when nothing sets it. Unboxing a null into a long throws
     * NullPointerException.
     */
    private Long first_get_time;
    private List<ScglOneGroupBean> list;

    public int getNext_page() {
        return next_page;
    }

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    public Long getFirst_get_time() {
        return first_get_time;
    }

    public void setFirst_get_time(Long first_get_time) {
        this.first_get_time = first_get_time;
    }

    public List<ScglOneGroupBean> getList() {
        return list;
    }

    public void setList(List<ScglOneGroupBean> list) {
        this.list = list;
    }

}
