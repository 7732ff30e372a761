/*
 * Public fields next_page, long first_get_time and a list of NewTyqQzSsqBean items, with no
 * accessors.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.NewTyqQzSsqBean;

import java.io.Serializable;
import java.util.List;

public class NewTyqQzSsqResponse implements Serializable{
    public int next_page;
    public long first_get_time;
    public List<NewTyqQzSsqBean> list;
}
