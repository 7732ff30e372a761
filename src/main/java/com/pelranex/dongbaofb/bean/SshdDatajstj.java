/*
 * Plain public fields with no accessors or checks: name starts null and the two int counters start
 * at 0.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class SshdDatajstj implements Serializable {
    public String name;
    public int team1;
    public int team2;
}
