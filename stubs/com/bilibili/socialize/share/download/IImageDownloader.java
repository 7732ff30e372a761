// Stand-in for BiliShare's IImageDownloader (com.bilibili.socialize.share.download): the listener an image download reports to.
package com.bilibili.socialize.share.download;

public interface IImageDownloader {
    interface OnImageDownloadListener {
        void onStart();

        void onSuccess(String filePath);

        void onFailed(String url);
    }
}
