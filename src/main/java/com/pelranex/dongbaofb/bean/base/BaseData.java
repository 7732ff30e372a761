/*
 * Generic over T; msg has a getter, while info is only a public field.
 */
package com.pelranex.dongbaofb.bean.base;

/**
 * The inside of the envelope: the server's message and the payload (info) handed to onLoadSuccess.
 */
public class BaseData<T> {
    public String msg;
    public T info;

    public String getMsg() {
        return msg;
    }
}
