/*
 * Carries a next_page int, a first_get_time long and a list of TyqNoteListBean items, each with a
 * plain getter and setter.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.TyqNoteListBean;

import java.io.Serializable;
import java.util.List;

public class NoteListResponse implements Serializable{
    private int next_page;
    private long first_get_time;
    /**
     * Unlike the same-named field in the note detail response, this holds a List of
     * TyqNoteListBean rather than one bean.
     */
    private List<TyqNoteListBean> list;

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

    public List<TyqNoteListBean> getList() {
        return list;
    }

    public void setList(List<TyqNoteListBean> list) {
        this.list = list;
    }
}
