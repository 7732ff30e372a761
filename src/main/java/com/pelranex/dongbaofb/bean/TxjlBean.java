/*
 * Holds one withdrawal record as text: title, amount, creation time, status and memo.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A withdrawal record. */
public class TxjlBean implements Serializable {
    private String title;
    /**
     * money is a string, so the amount keeps the form it was set in and must be parsed before any
     * arithmetic.
     */
    private String money;
    private String ctime;
    private String status;
    private String memo;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getCtime() { return ctime; }
    public void setCtime(String ctime) { this.ctime = ctime; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMemo() { return memo; }
    public void setMemo(String memo) { this.memo = memo; }
}
