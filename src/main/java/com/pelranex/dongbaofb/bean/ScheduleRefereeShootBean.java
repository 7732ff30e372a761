/*
 * Wraps a single int status. The no-arg constructor delegates to the int one with 0, so a new
 * instance starts at 0 either way. Unlike the neighbouring beans it is not Serializable, so Java
 * serialization of it throws NotSerializableException.
 */
package com.pelranex.dongbaofb.bean;

public class ScheduleRefereeShootBean  {

    private int shootStatus;

    public ScheduleRefereeShootBean() {
        this(0);
    }

    public ScheduleRefereeShootBean(int shootStatus) {
        this.shootStatus = shootStatus;
    }

    public int getShootStatus() {
        return shootStatus;
    }

    public void setShootStatus(int shootStatus) {
        this.shootStatus = shootStatus;
    }
}
