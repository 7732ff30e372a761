/*
 * Builds every page from scratch as a plain ImageView, and all pages share one image option.
 */
package com.pelranex.dongbaofb.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MAdBean;
import com.pelranex.dongbaofb.utils.GlideImageUtils;
import com.pelranex.dongbaofb.utils.ImageUtilsOption;

/** A banner of ads: each page is the ad's picture (ad_link). */
public class SimpleImageBanner extends BaseBanner<MAdBean, SimpleImageBanner> {
    private final ImageUtilsOption imageOption = new ImageUtilsOption();

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ad drawable shows while loading, after a failed load and when the link is null.
        imageOption.placeholderRes = imageOption.errorRes = imageOption.fallbackRes = R.drawable.ad;
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView image = new ImageView(getContext());
        // Reads mDatas by position, so position must index into that list.
        new GlideImageUtils(getContext()).bindImg(image, mDatas.get(position).getAd_link(), imageOption);
        return image;
    }
}
