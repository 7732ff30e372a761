// Stand-in for BiliShare's AbsImageDownloader (com.bilibili.socialize.share.download): the base of an image downloader.
package com.bilibili.socialize.share.download;

public abstract class AbsImageDownloader implements IImageDownloader {
    protected abstract void downloadDirectly(String imageUrl, String filePath, OnImageDownloadListener listener);
}
