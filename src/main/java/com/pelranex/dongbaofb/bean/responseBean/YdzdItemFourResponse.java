/*
 * A serializable bean for one page of InfoBean entries with their next_page value; unlike the
 * other page beans, it has no first_get_time.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.InfoBean;

import java.io.Serializable;
import java.util.List;

/** One page of a team's records. */
public class YdzdItemFourResponse implements Serializable {
    private int next_page;
    private List<InfoBean> list;

    public int getNext_page() { return next_page; }
    public void setNext_page(int next_page) { this.next_page = next_page; }
    public List<InfoBean> getList() { return list; }
    public void setList(List<InfoBean> list) { this.list = list; }
}
