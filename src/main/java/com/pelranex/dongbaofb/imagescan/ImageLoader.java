/*
 * A process-wide singleton. loadImage answers from an LruCache at once, or queues a decode on a
 * two-thread pool and posts the result to the main thread. decode reads only the bounds first,
 * then picks a power-of-two sample size that keeps the result no smaller than the requested size.
 */
package com.pelranex.dongbaofb.imagescan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes local pictures off the main thread, scaled down to the requested size, and keeps them in a memory cache.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * The limit is an eighth of the maximum heap in bytes, for example 32 MB of a 256 MB heap, and
     * sizeOf counts each bitmap's bytes, so a 1000x750 ARGB_8888 bitmap takes 3,000,000.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the cached bitmap, or null and decodes it in the background, then calls back on the main thread
     * (with null when the file cannot be decoded).
     */
    public Bitmap loadImage(final String path, final Point size, final ImageLoadCallback callback) {
        Bitmap cached = cache.get(path);
        if (cached != null) return cached;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // size is read when the task runs, not when it is queued, so a size measured in
                // between is used.
                final Bitmap bitmap = decode(path, size.x, size.y);
                // Failed decodes are not cached, so a later call tries the file again.
                if (bitmap != null) cache.put(path, bitmap);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(bitmap, path);
                    }
                });
            }
        });
        return null;
    }

    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // A 0x0 size (not measured yet) decodes at full size.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height)
            sample *= 2;
        // Example: a 4000x3000 file requested at 500x400 goes to sample 2, then 4 (1000x750); 8
        // would give 375 rows, under 400, so the loop stopped at 4.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public interface ImageLoadCallback {
        void onLoaded(Bitmap bitmap, String path);
    }
}
