/*
 * Two public lists that stay null until assigned. Java serialization of this object succeeds only
 * if each list and its MessageBean elements are serializable.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;
import java.util.List;

public class SshdRadioTwoBean implements Serializable {
    public List<MessageBean> team1_cast;
    public List<MessageBean> team2_cast;
}
