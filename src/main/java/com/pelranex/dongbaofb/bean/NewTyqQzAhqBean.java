/*
 * Adds content and member_num strings to the fields of BaseTyqBean; member_num is text, so
 * counting or comparing needs a parse.
 */
package com.pelranex.dongbaofb.bean;

/** A hobby circle. */
public class NewTyqQzAhqBean extends BaseTyqBean {
    private String content;
    private String member_num;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getMember_num() { return member_num; }
    public void setMember_num(String member_num) { this.member_num = member_num; }
}
