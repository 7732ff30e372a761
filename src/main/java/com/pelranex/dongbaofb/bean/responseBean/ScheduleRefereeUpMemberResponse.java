/*
 * Holds two separate lists of ScheduleRefereeUpMemberBean, team1_cast and team2_cast, and both are
 * null until set. The setters store the given list reference rather than a copy, so later changes
 * to that list show through the matching getter.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.ScheduleRefereeUpMemberBean;

import java.io.Serializable;
import java.util.List;

public class ScheduleRefereeUpMemberResponse implements Serializable {

    private List<ScheduleRefereeUpMemberBean> team1_cast;
    private List<ScheduleRefereeUpMemberBean> team2_cast;

    public List<ScheduleRefereeUpMemberBean> getTeam1_cast() {
        return team1_cast;
    }

    public void setTeam1_cast(List<ScheduleRefereeUpMemberBean> team1_cast) {
        this.team1_cast = team1_cast;
    }

    public List<ScheduleRefereeUpMemberBean> getTeam2_cast() {
        return team2_cast;
    }

    public void setTeam2_cast(List<ScheduleRefereeUpMemberBean> team2_cast) {
        this.team2_cast = team2_cast;
    }
}
