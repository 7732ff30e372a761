/*
 * Adds cate_name and address strings to BaseTyqBean; NewTyqQzZdqBean adds the very same two
 * fields, yet the types are distinct and not interchangeable.
 */
package com.pelranex.dongbaofb.bean;

/** A race circle. */
public class NewTyqQzSsqBean extends BaseTyqBean {
    private String cate_name;
    private String address;

    public String getCate_name() { return cate_name; }
    public void setCate_name(String cate_name) { this.cate_name = cate_name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
