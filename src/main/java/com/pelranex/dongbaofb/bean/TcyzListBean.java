package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A challenge of the challenge list (TcyzTypeEnum: individual or team). */
public class TcyzListBean implements Serializable {
}
