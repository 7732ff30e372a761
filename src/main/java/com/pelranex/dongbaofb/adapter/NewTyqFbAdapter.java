/*
 * Supplies picked local media to a nine-grid image view. Each cell loads from the media's
 * compressed file path through a GlideImageUtils helper, showing the app logo as the fallback
 * image. The helper and option objects are created lazily on the first display call, since that
 * call is where a Context first arrives; they are then reused for later cells.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.utils.GlideImageUtils;
import com.pelranex.dongbaofb.utils.ImageUtilsOption;

public class NewTyqFbAdapter extends NineGridImageViewAdapter<LocalMedia> {
    private GlideImageUtils mGlideImageUtils;
    private ImageUtilsOption mImageUtilsOption;

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, LocalMedia t) {
        if (mGlideImageUtils == null) {
            mGlideImageUtils = new GlideImageUtils(context);
        }
        if (mImageUtilsOption == null) {
            mImageUtilsOption = new ImageUtilsOption();
        }
        // The cell uses getCompressPath rather than any other path of the LocalMedia.
        bindImg(imageView,t.getCompressPath());
    }

    private void bindImg(ImageView bet_middle_img, String imgUrl) {
        // The logo defaults are written again before every load, and the same option object is
        // passed each time.
        setImageUtilsOption();
        mGlideImageUtils.bindImg(bet_middle_img, imgUrl, mImageUtilsOption);
    }

    public void setImageUtilsOption() {
        mImageUtilsOption.errorRes = R.mipmap.logo;
        mImageUtilsOption.placeholderRes = R.mipmap.logo;
        mImageUtilsOption.fallbackRes = R.mipmap.logo;
    }
}
