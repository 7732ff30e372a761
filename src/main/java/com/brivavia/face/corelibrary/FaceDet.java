/*
 * Declares Java entry points implemented in a native library; instance methods take plain arrays,
 * sizes and an Android Rect, and one static method returns a Bitmap.
 */
package com.brivavia.face.corelibrary;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class FaceDet {

    public native String stringFromJNI();

    public native void init(String modelRoot, int threads_num);

    public native int detectFace(int big_eye, byte[] width_4_data, int width, int height, Rect rect);

    public native void realse();

    public static native Bitmap getBitmapByRect(int type, byte[] data, int w, int h, int cx, int cy, int width, int height, Bitmap.Config config);

    static {
        // Runs once at class initialization, before any native method can be called; a missing
        // library fails here with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }
}
