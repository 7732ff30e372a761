/*
 * Public fields. Despite its name, list holds a single TyqListBean, not a collection.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.TyqListBean;

import java.io.Serializable;

public class TyqListResponse implements Serializable {
    public long first_get_time;
    public int next_page;
    public TyqListBean list;
}
