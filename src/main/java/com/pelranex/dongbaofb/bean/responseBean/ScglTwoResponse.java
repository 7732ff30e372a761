/*
 * Pairs a list of ScglTwoGroupBean entries with an int is_race value. The value defaults to 0 and
 * the list stays null until their setters run.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.ScglTwoGroupBean;

import java.io.Serializable;
import java.util.List;

public class ScglTwoResponse implements Serializable {

    private List<ScglTwoGroupBean> group;
    private int is_race;

    public List<ScglTwoGroupBean> getGroup() {
        return group;
    }

    public void setGroup(List<ScglTwoGroupBean> group) {
        this.group = group;
    }

    public int getIs_race() {
        return is_race;
    }

    public void setIs_race(int is_race) {
        this.is_race = is_race;
    }
}
