/*
 * code is an int, so an unset value reads 0, which counts as an error.
 */
package com.pelranex.dongbaofb.bean.base;

/**
 * The envelope of every answer: code 200 is success, anything else an error whose message is in data.
 */
public class BaseModel<T> {
    public int code;
    public T data;
}
