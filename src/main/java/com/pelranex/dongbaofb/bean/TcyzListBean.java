package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A fitness-test record. */
public class TcyzListBean implements Serializable {
}
