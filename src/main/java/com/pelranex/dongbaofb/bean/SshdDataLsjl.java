/*
 * Three public String fields initialised to "", so they read as empty rather than null until
 * reassigned. Being non-final, they may be overwritten by any code.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class SshdDataLsjl implements Serializable {
    public String guess_team1_win_num = "";
    public String guess_team1_lose_num = "";
    public String guess_team1_draw_num = "";

}
