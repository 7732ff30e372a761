/*
 * Holds a sport category with an id, a name and a check flag that a picker can toggle.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A sport category that can be ticked. */
public class CaseSportBean implements Serializable {
    private String id;
    private String name;
    /**
     * Starts false until setCheck is called.
     */
    private boolean check;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
