/*
 * Downloads an image for sharing to a given file path. It runs the URL through the Fresco
 * pipeline, then copies the file Fresco stored in its main disk cache. The listener gets onStart
 * at once, then onSuccess with the target path or onFailed with the URL. All callbacks arrive on
 * the UI thread.
 */
package com.pelranex.dongbaofb.utils;

import com.bilibili.socialize.share.download.AbsImageDownloader;
import com.bilibili.socialize.share.util.FileUtil;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.pelranex.dongbaofb.ui.MyApplication;

import java.io.File;
import java.io.IOException;

public class ShareFrescoImageDownloader extends AbsImageDownloader {

    @Override
    protected void downloadDirectly(final String imageUrl, final String filePath, final OnImageDownloadListener listener) {
        if (listener != null) {
            listener.onStart();
        }

        ImageRequest imageRequest = ImageRequest.fromUri(imageUrl);
        // The decoded fetch is used only to wait until the image is available; the bytes handed on
        // are read from the disk cache afterwards, not from this result.
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                CloseableReference<CloseableImage> imageReference = dataSource.getResult();
                if (imageReference != null) {
                    ImageRequest imageRequest = ImageRequest.fromUri(imageUrl);
                    // Rebuilds the encoded cache key from the same URI, since that key is what the
                    // disk cache lookup uses.
                    CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, MyApplication.getInstance());
                    // 从磁盘缓存中取出已下载的图片文件
                    BinaryResource resource = Fresco.getImagePipelineFactory().getMainFileCache().getResource(cacheKey);
                    // Only a file-backed resource can be copied. A null resource, for example when
                    // the entry is not in the disk cache, falls through to onFailed.
                    if (resource instanceof FileBinaryResource) {
                        File cacheFile = ((FileBinaryResource) resource).getFile();
                        try {
                            FileUtil.copyFile(cacheFile, new File(filePath));
                            if (listener != null) {
                                listener.onSuccess(filePath);
                            }
                            // Returning here skips the onFailed call below; an IOException from
                            // the copy falls through to it.
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (listener != null) {
                    listener.onFailed(imageUrl);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (listener != null) {
                    listener.onFailed(imageUrl);
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());

    }

}
