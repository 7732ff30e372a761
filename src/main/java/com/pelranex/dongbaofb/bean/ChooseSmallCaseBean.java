/*
 * Holds one sub-category name.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A sub-category. */
public class ChooseSmallCaseBean implements Serializable {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
