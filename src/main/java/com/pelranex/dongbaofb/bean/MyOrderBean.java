/*
 * Holds one order as private fields behind plain getter and setter pairs, none of which validate
 * or derive anything. The money fields come in three groups, prefixed pay, receipt and back. Each
 * group has a mid, an amount stored as text, a bill id and a bill time. Two nested beans,
 * other_data and pay_data, hang off the order and are returned by reference, so changes made
 * through a getter change this order. Every field starts as null.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class MyOrderBean implements Serializable {
    private String id;
    private String title;
    private String type;
    private String other_id;

    /**
     * The pay group: pay_money is text, so it must be parsed before any arithmetic.
     */
    private String pay_mid;
    private String pay_money;
    /**
     * bill_pay_id and bill_pay_time are typed Object, so readers must check their runtime type
     * before casting.
     */
    private Object bill_pay_id;
    private Object bill_pay_time;

    private String receipt_mid;
    private String receipt_money;
    /**
     * bill_receipt_id is a String, unlike the Object-typed bill ids of the pay and back groups, so
     * code handling all three cannot treat them alike.
     */
    private String bill_receipt_id;
    private Object bill_receipt_time;

    private String back_mid;
    private String back_money;
    private Object bill_back_id;
    private Object bill_back_time;

    /**
     * status and is_finish are separate strings, and setting one does not change the other.
     */
    private String status;
    private String is_finish;
    private String ctime;
    private String race_id;
    private String team_id;

    /**
     * Both nested beans start as null; Java serialization of the order also writes them out, so
     * each must be serializable when set, as MyOrderOtherDataBean is.
     */
    private MyOrderOtherDataBean other_data;
    private MyOrderPayDataBean pay_data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOther_id() {
        return other_id;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }

    public String getPay_mid() {
        return pay_mid;
    }

    public void setPay_mid(String pay_mid) {
        this.pay_mid = pay_mid;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public Object getBill_pay_id() {
        return bill_pay_id;
    }

    public void setBill_pay_id(Object bill_pay_id) {
        this.bill_pay_id = bill_pay_id;
    }

    public Object getBill_pay_time() {
        return bill_pay_time;
    }

    public void setBill_pay_time(Object bill_pay_time) {
        this.bill_pay_time = bill_pay_time;
    }

    public String getReceipt_mid() {
        return receipt_mid;
    }

    public void setReceipt_mid(String receipt_mid) {
        this.receipt_mid = receipt_mid;
    }

    public String getReceipt_money() {
        return receipt_money;
    }

    public void setReceipt_money(String receipt_money) {
        this.receipt_money = receipt_money;
    }

    public String getBill_receipt_id() {
        return bill_receipt_id;
    }

    public void setBill_receipt_id(String bill_receipt_id) {
        this.bill_receipt_id = bill_receipt_id;
    }

    public Object getBill_receipt_time() {
        return bill_receipt_time;
    }

    public void setBill_receipt_time(Object bill_receipt_time) {
        this.bill_receipt_time = bill_receipt_time;
    }

    public String getBack_mid() {
        return back_mid;
    }

    public void setBack_mid(String back_mid) {
        this.back_mid = back_mid;
    }

    public String getBack_money() {
        return back_money;
    }

    public void setBack_money(String back_money) {
        this.back_money = back_money;
    }

    public Object getBill_back_id() {
        return bill_back_id;
    }

    public void setBill_back_id(Object bill_back_id) {
        this.bill_back_id = bill_back_id;
    }

    public Object getBill_back_time() {
        return bill_back_time;
    }

    public void setBill_back_time(Object bill_back_time) {
        this.bill_back_time = bill_back_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(String is_finish) {
        this.is_finish = is_finish;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getRace_id() {
        return race_id;
    }

    public void setRace_id(String race_id) {
        this.race_id = race_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    /**
     * Returns the nested bean itself, so edits to it change this order.
     */
    public MyOrderOtherDataBean getOther_data() {
        return other_data;
    }

    public void setOther_data(MyOrderOtherDataBean other_data) {
        this.other_data = other_data;
    }

    public MyOrderPayDataBean getPay_data() {
        return pay_data;
    }

    /**
     * Replaces pay_data outright; passing null clears it.
     */
    public void setPay_data(MyOrderPayDataBean pay_data) {
        this.pay_data = pay_data;
    }
}
