/*
 * bindImg turns an ImageUtilsOption into a list of Glide bitmap transformations plus placeholder,
 * error and fallback drawables, then starts a load into the ImageView. BLUR is one shared
 * transformation with no state, and its cache-key bytes keep blurred results apart from plain ones
 * in Glide's disk cache.
 */
package com.pelranex.dongbaofb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelranex.dongbaofb.common.ApiUrls;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads images through Glide as an ImageUtilsOption says; server paths get the image root, local files ("/...") load as they are.
 */
public class GlideImageUtils {
    /**
     * Shrinking to an eighth never goes below one pixel per side, so even a 5-pixel image can be
     * blurred.
     */
    private static final BitmapTransformation BLUR = new BitmapTransformation() {
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap src, int outWidth, int outHeight) {
            // Scaled down to an eighth and back up with filtering, which smooths the picture.
            Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, src.getWidth() / 8), Math.max(1, src.getHeight() / 8), true);
            return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update("GlideImageUtils.blur".getBytes());
        }
    };
    private final Context context;

    public GlideImageUtils(Context context) {
        this.context = context;
    }

    public void bindImg(ImageView imageView, String url, ImageUtilsOption option) {
        // Transforms run in list order: centre crop, blur, circle crop, then either the bordered
        // circle or rounded corners.
        List<Transformation<Bitmap>> transforms = new ArrayList<>();
        if (option.isCenterCropTransform) transforms.add(new CenterCrop());
        if (option.isBlur) transforms.add(BLUR);
        if (option.isCircle) transforms.add(new CircleCrop());
        // A border beats radius only for circles: isCircle with borderWidth 2 adds
        // GlideCircleTransform and ignores radius, while isCircle with no border and radius 8 gets
        // both CircleCrop and RoundedCorners.
        if (option.isCircle && (option.borderWidth > 0 || option.borderColor != 0))
            transforms.add(new GlideCircleTransform(option.borderWidth, option.borderColor));
        else if (option.radius > 0) transforms.add(new RoundedCorners(option.radius));
        RequestOptions request = new RequestOptions().placeholder(option.placeholderRes).error(option.errorRes).fallback(option.fallbackRes);
        // When the list is empty, transforms is not called at all, so Glide handles the image its
        // own way.
        if (!transforms.isEmpty()) request = request.transforms(transforms.toArray(new Transformation[0]));
        // Null, empty and slash-leading paths pass through unchanged; a null one makes Glide show
        // the fallback drawable.
        String path = url == null || url.isEmpty() || url.startsWith("/") ? url : NetRequestUtils.resolve(ApiUrls.getImageUrl(url));
        Glide.with(context).load(path).apply(request).into(imageView);
    }
}
