/*
 * Public fields next_page, long first_get_time and list, where list holds one TyqNoteListBean, not
 * a collection.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.TyqNoteListBean;

import java.io.Serializable;

public class NewTyqNoteDetailPlResponse implements Serializable{
    public int next_page;
    public long first_get_time;
    public TyqNoteListBean list;
}
