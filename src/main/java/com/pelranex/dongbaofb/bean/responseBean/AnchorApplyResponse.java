/*
 * Holds four counts and three lists of apply items, one list per group, each with a getter and
 * setter. The getter for the pending list also stamps item type 2 onto every item in it before
 * returning it. Reading agree or refuse leaves their items untouched. The counts are stored
 * exactly as set and are not derived from the list sizes.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.AnchorApplyItemBean;

import java.io.Serializable;
import java.util.List;

public class AnchorApplyResponse implements Serializable{
    private int pending_num;
    private int agree_num;
    private int refuse_num;
    private int all_num;
    private List<AnchorApplyItemBean> pending;
    private List<AnchorApplyItemBean> agree;
    private List<AnchorApplyItemBean> refuse;

    public int getPending_num() {
        return pending_num;
    }

    public void setPending_num(int pending_num) {
        this.pending_num = pending_num;
    }

    public int getAgree_num() {
        return agree_num;
    }

    public void setAgree_num(int agree_num) {
        this.agree_num = agree_num;
    }

    public int getRefuse_num() {
        return refuse_num;
    }

    public void setRefuse_num(int refuse_num) {
        this.refuse_num = refuse_num;
    }

    public int getAll_num() {
        return all_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    /**
     * Each call reruns the loop over the current list, so items added since the last call get
     * marked too. The same list object is returned, and an empty list comes back as is.
     */
    public List<AnchorApplyItemBean> getPending() {
        for (int i = 0; i < pending.size(); i++) {
            pending.get(i).setItemType(2);
        }
        return pending;
    }

    public void setPending(List<AnchorApplyItemBean> pending) {
        this.pending = pending;
    }

    public List<AnchorApplyItemBean> getAgree() {
        return agree;
    }

    public void setAgree(List<AnchorApplyItemBean> agree) {
        this.agree = agree;
    }

    public List<AnchorApplyItemBean> getRefuse() {
        return refuse;
    }

    public void setRefuse(List<AnchorApplyItemBean> refuse) {
        this.refuse = refuse;
    }
}
