// Stand-in for BiliShare's ShareParamImage (com.bilibili.socialize.share.core.shareparam): an image to share.
package com.bilibili.socialize.share.core.shareparam;

public class ShareParamImage extends BaseShareParam {
    private ShareImage image;

    public void setImage(ShareImage image) {
        this.image = image;
    }

    public ShareImage getImage() {
        return image;
    }
}
