/*
 * Pairs a label with a float for one chart axis; both values are set once in the constructor, and
 * there are no setters.
 */
package com.pelranex.dongbaofb.bean;

/** One axis of the spider-web chart. */
public class TitleValueEntity {
    private String title;
    private float value;

    public TitleValueEntity(String title, float value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() { return title; }
    public float getValue() { return value; }
}
