/*
 * Public fields: a TyjgMainBean news_list, a notify string, and a next_page that explicitly starts
 * at 0.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.TyjgMainBean;

import java.io.Serializable;
import java.util.List;

public class TyjgMainResponse implements Serializable {
    public int next_page = 0;
    public String notify;
    public List<TyjgMainBean> news_list;


}
