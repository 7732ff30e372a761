/*
 * Public fields holding a page of TyjgMemberGroupBean entries with next_page and first_get_time.
 * The list starts null.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.TyjgMemberGroupBean;

import java.io.Serializable;
import java.util.List;

public class TyjgMemberGroupResponse implements Serializable {
    public int next_page;
    public long first_get_time;
    public List<TyjgMemberGroupBean> list;
}
