/*
 * Gives list adapters one GlideImageUtils and one ImageUtilsOption shared by all rows. convert
 * runs the setImageUtilsOption hook first, so subclasses must call super.convert before bindImg
 * for their image settings to apply. addOnClick sends view taps to the adapter's child-click
 * listener using the data index.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.utils.GlideImageUtils;
import com.pelranex.dongbaofb.utils.ImageUtilsOption;

import java.util.List;

/**
 * Base for single-type list adapters (twin of MyBaseMultiItemAdapter): one image loader and one option object that
 * every bind shares, adjusted by subclasses through the setImageUtilsOption hooks.
 */
public abstract class MyBaseAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    /**
     * One object serves every row and every bindImg call, so a change made for one row stays in
     * force for later rows.
     */
    protected ImageUtilsOption mImageUtilsOption = new ImageUtilsOption();
    /**
     * Only the constructors that take a Context create this, so bindImg needs an adapter built
     * with a Context.
     */
    protected GlideImageUtils mGlideImageUtils;

    public MyBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MyBaseAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public MyBaseAdapter(Context context, int layoutResId, List<T> data) {
        super(layoutResId, data);
        // mContext is set here for subclasses that inflate or load images with it.
        mContext = context;
        mGlideImageUtils = new GlideImageUtils(context);
    }

    @Override
    protected void convert(V helper, T item) {
        // Runs on every bind, so options set in the hook are in place before the subclass calls
        // bindImg.
        setImageUtilsOption();
    }

    protected void setImageUtilsOption() {
    }

    protected void setImageUtilsOption(T item) {
    }

    /**
     * Uses whatever values mImageUtilsOption holds when it is called.
     */
    protected void bindImg(ImageView imageView, String url) {
        mGlideImageUtils.bindImg(imageView, url, mImageUtilsOption);
    }

    /** Taps on the view reach the adapter's OnItemChildClickListener with the row's data position. */
    protected void addOnClick(View view, final BaseViewHolder helper) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header count is subtracted to get a data index; for example, layout position
                // 3 with one header reports 2. If no listener is set, the tap does nothing.
                if (getOnItemChildClickListener() != null)
                    getOnItemChildClickListener().onItemChildClick(MyBaseAdapter.this, v, helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
    }
}
