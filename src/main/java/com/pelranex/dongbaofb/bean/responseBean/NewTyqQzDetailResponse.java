/*
 * Public fields next_page, long first_get_time and list, where list holds one NewTyqQzDetailBean,
 * not a collection.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.NewTyqQzDetailBean;

import java.io.Serializable;

public class NewTyqQzDetailResponse implements Serializable{
    public int next_page;
    public long first_get_time;
    public NewTyqQzDetailBean list;
}
