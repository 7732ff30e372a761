// Stand-in for BiliShare's ShareImage (com.bilibili.socialize.share.core.shareparam): an image to share.
package com.bilibili.socialize.share.core.shareparam;

import android.graphics.Bitmap;

public class ShareImage {
    private final Bitmap bitmap;

    public ShareImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
