/*
 * Serializable pair of int counters, comment_num and support_num, both 0 until set.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class NewTyqMessageNumBean implements Serializable {
    public int comment_num;
    public int support_num;
}
