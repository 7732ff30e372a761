/*
 * Wraps a single string, sign_data, which the bean only stores and returns; it does not build,
 * check or change it.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** The payment data of an order, signed for Alipay. */
public class MyOrderPayDataBean implements Serializable {
    private String sign_data;

    public String getSign_data() { return sign_data; }
    public void setSign_data(String sign_data) { this.sign_data = sign_data; }
}
