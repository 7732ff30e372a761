/*
 * Pairs a name label with an int type and nothing else.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A member tab of an institution; type 1 to 5 picks the page. */
public class NewTyjgMemberNavBean implements Serializable {
    private String name;
    /**
     * The int has no range check, and a bean whose type was never set reads 0.
     */
    private int type;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
