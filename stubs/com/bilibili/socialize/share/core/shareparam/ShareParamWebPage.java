// Stand-in for BiliShare's ShareParamWebPage (com.bilibili.socialize.share.core.shareparam): a web page to share, with its thumbnail.
package com.bilibili.socialize.share.core.shareparam;

public class ShareParamWebPage extends BaseShareParam {
    private ShareImage thumb;

    public ShareParamWebPage() {
    }

    public ShareParamWebPage(String title, String content, String targetUrl) {
        super(title, content, targetUrl);
    }

    public void setThumb(ShareImage thumb) {
        this.thumb = thumb;
    }
}
