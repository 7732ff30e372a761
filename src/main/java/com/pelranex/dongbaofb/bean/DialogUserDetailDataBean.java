/*
 * Wraps a player's ability values in one ValueBean.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A player's ability values. */
public class DialogUserDetailDataBean implements Serializable {
    private ValueBean value;

    public ValueBean getValue() { return value; }
    public void setValue(ValueBean value) { this.value = value; }
}
