/*
 * Serializable response holding three public MessageBean lists: one for each team's cast and one
 * for change_cast_apply. Each is null if never filled.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;
import java.util.List;

public class RaceInteracitiveChangeLineUpResponse implements Serializable {
    public List<MessageBean> team1_cast;
    public List<MessageBean> team2_cast;
    public List<MessageBean> change_cast_apply;
}
