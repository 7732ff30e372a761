package com.bilibili.socialize.share.core.shareparam;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseShareParam implements Parcelable {

    protected String a;
    protected String b;
    protected String c;

    private Map<String,Object> d ;

    {
        d = new HashMap<>();
    }

    public BaseShareParam() {}

    /**
     * Fields are read back in the same order writeToParcel writes them (a, b, c, then the map);
     * changing one order without the other shifts every value.
     */
    protected BaseShareParam(Parcel in) {
        a = in.readString();
        b = in.readString();
        c = in.readString();
        try {
            // A failure while reading the map is printed and swallowed, leaving d as the empty map
            // from the instance initializer.
            in.readMap(d,Map.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseShareParam(String a, String b){
        this.a = a;
        this.b = b;
    }

    public BaseShareParam(String a, String b, String c){
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /**
     * Setter for field b; the one-letter accessor names cross over (a() returns b, b() returns a).
     */
    public void a(String b) {
        this.b = b;
    }

    public String a() {
        return b;
    }

    public String b() {
        return a;
    }

    public void b(String a) {
        this.a = a;
    }

    public String c() {
        return c;
    }

    public void c(String c) {
        this.c = c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeString(c);
        try {
            // A map value the parcel cannot write is printed and swallowed, so the receiver may
            // get the strings without the map.
            dest.writeMap(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
