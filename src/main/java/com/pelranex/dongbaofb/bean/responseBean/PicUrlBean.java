/*
 * Wraps a single url string, which is null when it was never set.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import java.io.Serializable;

/** The path of an uploaded picture. */
public class PicUrlBean implements Serializable {
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
