/*
 * Sorts TyjgLeaderBean entries into pending, agree and refuse lists, each with its own int count,
 * plus an all_num total and an open_referee value. Each count is stored apart from its list and
 * never computed from it, and all_num is not summed from the three counts, so code that fills this
 * object must set them together. Unlike RaceTeamApplyResponse, these lists start null, so callers
 * must check them before iterating.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.TyjgLeaderBean;

import java.io.Serializable;
import java.util.List;

public class TyjgLeaderResponse implements Serializable {

    private int pending_num;
    private List<TyjgLeaderBean> pending;
    private int agree_num;
    private List<TyjgLeaderBean> agree;
    private int refuse_num;
    private List<TyjgLeaderBean> refuse;
    private int all_num;


    /**
     * A plain int that defaults to 0 when unset. Nothing here links it to the lists or counts.
     */
    private int open_referee;

    public int getPending_num() {
        return pending_num;
    }

    public void setPending_num(int pending_num) {
        this.pending_num = pending_num;
    }

    public List<TyjgLeaderBean> getPending() {
        return pending;
    }

    public void setPending(List<TyjgLeaderBean> pending) {
        this.pending = pending;
    }

    public int getAgree_num() {
        return agree_num;
    }

    public void setAgree_num(int agree_num) {
        this.agree_num = agree_num;
    }

    public List<TyjgLeaderBean> getAgree() {
        return agree;
    }

    public void setAgree(List<TyjgLeaderBean> agree) {
        this.agree = agree;
    }

    public int getRefuse_num() {
        return refuse_num;
    }

    public void setRefuse_num(int refuse_num) {
        this.refuse_num = refuse_num;
    }

    public List<TyjgLeaderBean> getRefuse() {
        return refuse;
    }

    public void setRefuse(List<TyjgLeaderBean> refuse) {
        this.refuse = refuse;
    }

    public int getAll_num() {
        return all_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public int getOpen_referee() {
        return open_referee;
    }

    public void setOpen_referee(int open_referee) {
        this.open_referee = open_referee;
    }
}
