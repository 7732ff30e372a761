/*
 * Abstract base for adapters whose rows come in several item types, built on
 * BaseMultiItemQuickAdapter. The constructor builds a Glide image helper from the context and one
 * option object, and bindImg loads each URL through that helper with that same shared object.
 * convert runs two hooks in a fixed order: the no-argument one first, then the one that gets the
 * row's view and entity. Both hooks are empty here and do nothing unless a subclass overrides
 * them. The multi-item click listener is optional, stays null until it is set from outside, and
 * this class never calls it.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.pelranex.dongbaofb.utils.GlideImageUtils;
import com.pelranex.dongbaofb.utils.ImageUtilsOption;

import java.util.List;

public abstract class MyBaseMultiItemAdapter<T extends MultiItemEntity, V extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, V> {
    protected SimpleClickListener mOnItemClickListener = null;
    protected ImageUtilsOption mImageUtilsOption;
    protected GlideImageUtils mGlideImageUtils;
    /**
     * Null until setOnMultiItemClickListener is called.
     */
    protected onMultiItemClickListener onMultiItemClickListener;

    public MyBaseMultiItemAdapter(Context context, List<T> list) {
        super(list);
        this.mGlideImageUtils = new GlideImageUtils(context);
        this.mImageUtilsOption = new ImageUtilsOption();
    }
    public void setOnMultiItemClickListener(onMultiItemClickListener listener){
        onMultiItemClickListener=listener;
    }

    /**
     * Header, loading, footer and empty view types are not enabled.
     * @param viewType type
     */
    private boolean isEnabled(int viewType) {
        boolean isSection;
        // Returns false only for the four view types listed below and true for any other value.
        // For example, 546 gives false and 1 gives true.
        switch (viewType) {
            case 546:
                isSection=false;
                break;
            case 1365:
                isSection=false;
                break;
            case 819:
                isSection=false;
                break;
            case 273:
                isSection=false;
                break;
            default:
                isSection=true;
        }

        return isSection;
    }

    protected void bindImg(ImageView imageView, String url) {
        this.mGlideImageUtils.bindImg(imageView, url, this.mImageUtilsOption);
    }

    protected int getPosition(BaseViewHolder viewHolder) {
        // Subtracts the header rows so the result indexes the data list. With one header, layout
        // position 3 gives data index 2.
        return viewHolder.getLayoutPosition() - getHeaderLayoutCount();
    }


    @Override
    protected void convert(V viewHolder, T multiItemEntity) {
        // The shared option setup runs before the per-row hook, so anything the per-row hook sets
        // wins for that row.
        setImageUtilsOption();
        setImageUtilsOption(viewHolder.itemView, multiItemEntity);
    }

    protected void setImageUtilsOption() {

    }

    protected void setImageUtilsOption(View convertView, T multiItemEntity) {

    }


    public interface onMultiItemClickListener{
        void onMultiItemClick(MultiItemEntity entity);
    }
}
