/*
 * Public fields holding one page of TyjgListBean entries with next_page and first_get_time. There
 * are no accessors.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.TyjgListBean;

import java.io.Serializable;
import java.util.List;

public class TyjgListResponse implements Serializable {
    public int next_page;
    public long first_get_time;
    public List<TyjgListBean> list;
}
