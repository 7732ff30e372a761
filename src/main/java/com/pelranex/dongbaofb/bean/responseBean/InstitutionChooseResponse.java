/*
 * Wraps one list of InstitutionChooseItemBean items, child_list, with a getter and setter. The
 * item type resolves from this same package, as there is no import for it.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import java.io.Serializable;
import java.util.List;

public class InstitutionChooseResponse implements Serializable{
    private List<InstitutionChooseItemBean> child_list;

    public List<InstitutionChooseItemBean> getChild_list() {
        return child_list;
    }

    public void setChild_list(List<InstitutionChooseItemBean> child_list) {
        this.child_list = child_list;
    }
}
