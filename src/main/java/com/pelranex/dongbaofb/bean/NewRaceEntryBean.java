/*
 * Wraps one MyOrderPayDataBean in pay_data, which is null until set; both classes are
 * Serializable, so the whole entry can go through Java serialization.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A race entry just made, with its payment. */
public class NewRaceEntryBean implements Serializable {
    private MyOrderPayDataBean pay_data;

    public MyOrderPayDataBean getPay_data() { return pay_data; }
    public void setPay_data(MyOrderPayDataBean pay_data) { this.pay_data = pay_data; }
}
