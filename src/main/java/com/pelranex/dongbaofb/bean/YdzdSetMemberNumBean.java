/*
 * Stores three ints; getNum and getIs_use read fields named number and is_user, so Java
 * serialization records those field names, not the accessor names.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class YdzdSetMemberNumBean implements Serializable {

    private int number;
    private int is_user;
    private int is_me;

    public int getNum() {
        return number;
    }

    public void setNum(int num) {
        this.number = num;
    }

    public int getIs_use() {
        return is_user;
    }

    public void setIs_use(int is_use) {
        this.is_user = is_use;
    }

    public int getIs_me() {
        return is_me;
    }

    public void setIs_me(int is_me) {
        this.is_me = is_me;
    }
}
