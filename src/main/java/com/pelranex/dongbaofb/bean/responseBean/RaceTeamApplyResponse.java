/*
 * Groups ApplyBean entries into four status lists (pending, agree, refuse and no_pay), each paired
 * with its own int count, plus an overall all_num count. Each count is a separate field and is
 * never computed from its list. Setting a list does not update its count, and all_num is not
 * summed from the other four, so whoever fills the object must keep them consistent. Every list
 * starts as an empty ArrayList, so a getter returns null only if its setter was given null.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.ApplyBean;

import java.util.ArrayList;
import java.util.List;

public class RaceTeamApplyResponse {

    /**
     * Each count starts at 0, which matches the empty list beside it until something sets both.
     */
    private int pending_num = 0;
    private int agree_num = 0;
    private int refuse_num = 0;
    private int no_pay_num = 0;
    private int all_num = 0;
    private List<ApplyBean> pending = new ArrayList<>();
    private List<ApplyBean> agree = new ArrayList<>();
    private List<ApplyBean> refuse = new ArrayList<>();
    private List<ApplyBean> no_pay = new ArrayList<>();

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

    public int getNo_pay_num() {
        return no_pay_num;
    }

    public void setNo_pay_num(int no_pay_num) {
        this.no_pay_num = no_pay_num;
    }

    public int getAll_num() {
        return all_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public List<ApplyBean> getPending() {
        return pending;
    }

    public void setPending(List<ApplyBean> pending) {
        this.pending = pending;
    }

    public List<ApplyBean> getAgree() {
        return agree;
    }

    public void setAgree(List<ApplyBean> agree) {
        this.agree = agree;
    }

    public List<ApplyBean> getRefuse() {
        return refuse;
    }

    public void setRefuse(List<ApplyBean> refuse) {
        this.refuse = refuse;
    }

    public List<ApplyBean> getNo_pay() {
        return no_pay;
    }

    public void setNo_pay(List<ApplyBean> no_pay) {
        this.no_pay = no_pay;
    }
}
