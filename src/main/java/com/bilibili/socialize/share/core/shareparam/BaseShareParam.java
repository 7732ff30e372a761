package com.bilibili.socialize.share.core.shareparam;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseShareParam implements Parcelable {

    protected String title;
    protected String content;
    protected String targetUrl;

    private Map<String,Object> extras ;

    {
        extras = new HashMap<>();
    }

    public BaseShareParam() {}

    /**
     * Fields are read back in the same order writeToParcel writes them (title, content, target URL, then the map);
     * changing one order without the other shifts every value.
     */
    protected BaseShareParam(Parcel in) {
        title = in.readString();
        content = in.readString();
        targetUrl = in.readString();
        try {
            // A failure while reading the map is printed and swallowed, leaving extras as the empty map
            // from the instance initializer.
            in.readMap(extras,Map.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseShareParam(String title, String content){
        this.title = title;
        this.content = content;
    }

    public BaseShareParam(String title, String content, String targetUrl){
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(targetUrl);
        try {
            // A map value the parcel cannot write is printed and swallowed, so the receiver may
            // get the strings without the map.
            dest.writeMap(extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
