/*
 * Public-field record for a payment or recharge entry. All fields are Strings except recharge_id,
 * an int that reads 0 when never assigned.
 */
package com.pelranex.dongbaofb.bean;

public class PayBean {
    public String type;
    public String out_trade_no;
    public String title;
    public String ctime;
    public String notify_url;
    public String account_number;
    public String mid;
    public String status;
    public String recharge_account;
    public int recharge_id;
    public String memo;
}
