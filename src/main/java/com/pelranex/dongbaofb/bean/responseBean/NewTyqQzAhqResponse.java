/*
 * Public fields next_page, long first_get_time and a list of NewTyqQzAhqBean items, with no
 * accessors.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.NewTyqQzAhqBean;

import java.io.Serializable;
import java.util.List;

public class NewTyqQzAhqResponse implements Serializable{
    public int next_page;
    public long first_get_time;
    public List<NewTyqQzAhqBean> list;
}
