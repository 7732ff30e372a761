/*
 * Response envelope whose data payload is kept as a raw String for separate parsing.
 */
package com.pelranex.dongbaofb.bean;

public class ResultJSON {
    public int ret;
    public String msg;
    public int status;

    public String data;
}
