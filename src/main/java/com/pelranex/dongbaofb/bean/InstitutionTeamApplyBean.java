/*
 * Holds a level string and three InstitutionChooseItemBean slots, set through plain setters and
 * read back through getters with no checks or copying.
 */
package com.pelranex.dongbaofb.bean;

import com.pelranex.dongbaofb.bean.responseBean.InstitutionChooseItemBean;

import java.io.Serializable;

/** The institutions a team or person may register with, by level. */
public class InstitutionTeamApplyBean implements Serializable {
    private String level;
    /**
     * The three slots are independent and each stays null until set, so callers must null-check
     * every one; Java serialization of a filled bean also needs InstitutionChooseItemBean to be
     * serializable, or it throws NotSerializableException.
     */
    private InstitutionChooseItemBean insitution_1;
    private InstitutionChooseItemBean insitution_2;
    private InstitutionChooseItemBean insitution_3;

    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public InstitutionChooseItemBean getInsitution_1() { return insitution_1; }
    public void setInsitution_1(InstitutionChooseItemBean insitution_1) { this.insitution_1 = insitution_1; }
    public InstitutionChooseItemBean getInsitution_2() { return insitution_2; }
    public void setInsitution_2(InstitutionChooseItemBean insitution_2) { this.insitution_2 = insitution_2; }
    public InstitutionChooseItemBean getInsitution_3() { return insitution_3; }
    public void setInsitution_3(InstitutionChooseItemBean insitution_3) { this.insitution_3 = insitution_3; }
}
