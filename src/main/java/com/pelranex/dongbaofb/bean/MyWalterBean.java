/*
 * Holds balance and dong_price as strings, so any sum or comparison needs parsing first, and both
 * are null until set.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** The user's wallet. */
public class MyWalterBean implements Serializable {
    private String balance;
    private String dong_price;

    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getDong_price() { return dong_price; }
    public void setDong_price(String dong_price) { this.dong_price = dong_price; }
}
