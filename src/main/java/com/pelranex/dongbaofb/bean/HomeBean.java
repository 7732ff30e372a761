/*
 * Holds the home page banner data in two layers: HomeBean holds AdListBean, which holds the list
 * of MAdBean ads.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;
import java.util.List;

/** The home page: its banner ads. */
public class HomeBean implements Serializable {
    private AdListBean ad_list;

    public AdListBean getAd_list() { return ad_list; }
    public void setAd_list(AdListBean ad_list) { this.ad_list = ad_list; }

    /**
     * A static nested class, so it can be built and deserialized without a HomeBean.
     */
    public static class AdListBean implements Serializable {
        /**
         * May be null when the data has no list.
         */
        private List<MAdBean> list;

        public List<MAdBean> getList() { return list; }
        public void setList(List<MAdBean> list) { this.list = list; }
    }
}
