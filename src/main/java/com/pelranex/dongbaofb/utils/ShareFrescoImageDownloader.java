package com.pelranex.dongbaofb.utils;

import com.bilibili.socialize.share.a.a_2;
import com.bilibili.socialize.share.a.d;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.b.i;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.b.j;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.pelranex.dongbaofb.ui.MyApplication;

import java.io.File;
import java.io.IOException;

public class ShareFrescoImageDownloader extends a_2 {

    @Override
    protected void downloadDirectly(final String imageUrl, final String filePath, final d.a_2 listener) {
        if (listener != null) {
            listener.a();
        }

        ImageRequest imageRequest = ImageRequest.fromUri(imageUrl);
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.b().a(imageRequest, null);
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                CloseableReference<CloseableImage> imageReference = dataSource.d();
                if (imageReference != null) {
                    ImageRequest imageRequest = ImageRequest.fromUri(imageUrl);
                    CacheKey cacheKey = j.a().c(imageRequest, MyApplication.getInstance());
                    // 从磁盘缓存中取出已下载的图片文件
                    BinaryResource resource = Fresco.a().g().a(cacheKey);
                    if (resource instanceof FileBinaryResource) {
                        File cacheFile = ((FileBinaryResource) resource).c();
                        try {
                            com.bilibili.socialize.share.b.c.a(cacheFile, new File(filePath));
                            if (listener != null) {
                                listener.a(filePath);
                            }
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (listener != null) {
                    listener.b(imageUrl);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (listener != null) {
                    listener.b(imageUrl);
                }
            }
        }, i.b());

    }

}
