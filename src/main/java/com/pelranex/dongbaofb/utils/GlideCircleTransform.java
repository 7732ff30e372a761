/*
 * Glide bitmap transformation that center-crops the image to the requested size, then draws it
 * centred on a larger transparent bitmap with a stroked circle around it. The constructor fixes
 * the border width and colour in a Paint that every transform reuses. transform runs centerCrop
 * and then circleBorderAdd on the cropped bitmap.
 */
package com.pelranex.dongbaofb.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideCircleTransform extends BitmapTransformation {
    private Paint mBorderPaint;
    private float mBorderWidth;

    public GlideCircleTransform(float width,int color) {
        super();
        // A width of 0 falls back to 6 pixels.
        this.mBorderWidth = width == 0 ? 6:width;
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(color);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return circleBorderAdd(bitmap);
    }
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
    /**
     *  方法描述： 圆形添加边框
     */
    private Bitmap circleBorderAdd(Bitmap source) {
        // The new bitmap is three border widths larger in each dimension; e.g. a 100x100 source
        // with border 6 gives 118x118, and the image is drawn 9 pixels in from each edge.
        Bitmap result = Bitmap.createBitmap(
                (int)(source.getWidth()+mBorderWidth*3),
                (int)(source.getHeight()+mBorderWidth*3), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source,
                (float)(result.getWidth() - source.getWidth()) / 2,
                (float)(result.getHeight() - source.getHeight()) / 2,new Paint());
        float cx = result.getWidth() / 2;
        float cy = result.getWidth() / 2;
        // With the same numbers, the radius is 50 + 6 = 56; the 6-pixel stroke is centred on it
        // and spans 53 to 59, which stays within the 59-pixel half-width.
        float radius = source.getWidth() / 2 +mBorderWidth; //圆形的半径
        canvas.drawCircle(cx, cy, radius, mBorderPaint);
        canvas.save();
        return result;
    }
}
