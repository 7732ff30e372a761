/*
 * Adds message fields, with an int id, as public fields to InfoBean.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class MsgBean extends InfoBean implements Serializable {
    public String title;
    public String content;
    public String msg_type;
    public String ctime;
    public String other_id;
    public String jump_url;
    public int id;
}
