/*
 * Wraps one int flag, 0 until set; TyjgListBean stores the same-named value as a String instead.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class TyjgMemberManagerNeedIdentityBean implements Serializable {
    private int is_need_identity;

    public int getIs_need_identity() {
        return is_need_identity;
    }

    public void setIs_need_identity(int is_need_identity) {
        this.is_need_identity = is_need_identity;
    }
}
