/*
 * Holds two integer results with getters and setters; each reads 0 when never set, so an unset
 * value looks the same as an explicit 0.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class ApplyInstitutionBean implements Serializable{

    private int is_success;
    private int need_identity;

    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    public int getNeed_identity() {
        return need_identity;
    }

    public void setNeed_identity(int need_identity) {
        this.need_identity = need_identity;
    }
}
