/*
 * Carries next_page, a long first_get_time and a list of NewTyqMessageDzBean items as public
 * fields with no accessors.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.NewTyqMessageDzBean;

import java.io.Serializable;
import java.util.List;

public class NewTyqMessageDzResponse implements Serializable{
    public int next_page;
    public long first_get_time;
    public List<NewTyqMessageDzBean> list;
}
