/*
 * Holds one page of orders. It has only next_page for paging and no first_get_time. When never
 * set, next_page reads 0 and list is null.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.MyOrderBean;

import java.io.Serializable;
import java.util.List;

/** One page of the user's orders. */
public class MyOrderResponse implements Serializable {
    private int next_page;
    private List<MyOrderBean> list;

    public int getNext_page() { return next_page; }
    public void setNext_page(int next_page) { this.next_page = next_page; }
    public List<MyOrderBean> getList() { return list; }
    public void setList(List<MyOrderBean> list) { this.list = list; }
}
