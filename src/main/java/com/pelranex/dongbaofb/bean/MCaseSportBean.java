/*
 * Pairs an id with a name, both strings that stay null until their setters run.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A sport category. */
public class MCaseSportBean implements Serializable {
    private String id;
    private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
