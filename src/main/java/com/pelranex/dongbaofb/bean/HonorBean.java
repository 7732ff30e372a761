/*
 * Public-field holder tied to a team and a race; is_race and race_start_time are ints, while ctime
 * stays a String.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class HonorBean implements Serializable {
    public String id;
    public String team_id;
    public String  name;
    public String  race_name;
    public String race_id;
    public String  ctime;
    public String  level;
    public String  sort;
    public String zhubanfang;
    public String address;
    public int is_race;
    public int race_start_time;
}
