/*
 * Carries a public int count and a public list of strings.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;
import java.util.List;

public class MemberDataBean implements Serializable {

    public int num;
    public List<String> data;
}
