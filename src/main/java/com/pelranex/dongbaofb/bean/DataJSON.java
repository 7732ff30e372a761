/*
 * Public fields holding a message, an integer code, info, time and version.
 */
package com.pelranex.dongbaofb.bean;

public class DataJSON {


    public String msg;
    public int code;
    public String info;
    public String time;
    public String version;
}
