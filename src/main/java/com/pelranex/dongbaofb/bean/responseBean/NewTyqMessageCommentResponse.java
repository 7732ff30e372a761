/*
 * Carries next_page, a long first_get_time and a list of NewTyqMessageCommentBean items as public
 * fields with no accessors.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.NewTyqMessageCommentBean;

import java.io.Serializable;
import java.util.List;

public class NewTyqMessageCommentResponse implements Serializable{
    public int next_page;
    public long first_get_time;
    public List<NewTyqMessageCommentBean> list;
}
