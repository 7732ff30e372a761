// Stand-in for the face-verification SDK's PreviewSize (com.lorritor.util): a camera preview size.
package com.lorritor.util;

public class PreviewSize {
    public final int width;
    public final int height;

    public PreviewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
