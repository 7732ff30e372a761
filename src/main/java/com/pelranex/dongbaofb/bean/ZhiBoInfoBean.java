/*
 * Holds one live channel of a match as strings: its status, its name, the rtmppullurl and the
 * start time.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A live channel of a match. */
public class ZhiBoInfoBean implements Serializable {
    /**
     * channel_status is text, so a state check compares strings with equals; null means the status
     * was never set.
     */
    private String channel_status;
    private String channel_name;
    private String rtmppullurl;
    private String start_time;

    public String getChannel_status() { return channel_status; }
    public void setChannel_status(String channel_status) { this.channel_status = channel_status; }
    public String getChannel_name() { return channel_name; }
    public void setChannel_name(String channel_name) { this.channel_name = channel_name; }
    public String getRtmppullurl() { return rtmppullurl; }
    public void setRtmppullurl(String rtmppullurl) { this.rtmppullurl = rtmppullurl; }
    public String getStart_time() { return start_time; }
    public void setStart_time(String start_time) { this.start_time = start_time; }
}
