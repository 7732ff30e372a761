// Stand-in for BiliShare's ShareImage (com.bilibili.socialize.share.core.shareparam): an image to share, as a bitmap or an image URL.
package com.bilibili.socialize.share.core.shareparam;

import android.graphics.Bitmap;

public class ShareImage {
    private Bitmap bitmap;
    private String url;

    public ShareImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ShareImage(String url) {
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
