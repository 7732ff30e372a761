/*
 * Wraps a single String, null until set, in a Serializable bean with one accessor pair.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class YdzdItemMemberDataTableBean implements Serializable {

    private String scalar;

    public String getScalar() {
        return scalar;
    }

    public void setScalar(String scalar) {
        this.scalar = scalar;
    }
}
