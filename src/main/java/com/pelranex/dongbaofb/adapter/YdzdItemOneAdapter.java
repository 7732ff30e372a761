/*
 * A plain RecyclerView adapter over a list of MemberBean. Each row from ydzd_item_cjry shows a
 * circular avatar and the member's number. setData replaces the list and refreshes the whole view.
 * bindImg resets the shared image options and then passes the load to GlideImageUtils.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.utils.GlideImageUtils;
import com.pelranex.dongbaofb.utils.ImageUtilsOption;

import java.util.ArrayList;
import java.util.List;

public class YdzdItemOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 until setData is called.
     */
    private List<MemberBean> mData = new ArrayList<MemberBean>();
    protected GlideImageUtils mGlideImageUtils;
    protected ImageUtilsOption mImageUtilsOption;

    public YdzdItemOneAdapter(Context context) {
        mGlideImageUtils = new GlideImageUtils(context);
        mImageUtilsOption = new ImageUtilsOption();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means layout_ attributes on the root of ydzd_item_cjry are
        // not applied. The RecyclerView supplies default layout params instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ydzd_item_cjry, null);
        return new YdzdItemcjryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        YdzdItemcjryViewHolder viewHolder = (YdzdItemcjryViewHolder) holder;

        // TextUtils.isEmpty covers both null and "". In either case the default head is set
        // directly and no image is loaded.
        if (!TextUtils.isEmpty(mData.get(position).getAvator())) {
            bindImg(viewHolder.mAvator, UserSession.INSTANCE.getImageBaseUrl() + mData.get(position).getAvator());
        } else {
            viewHolder.mAvator.setImageResource(R.drawable.ic_head_normal);
        }
        // The text view named mName is given the member's number.
        viewHolder.mName.setText(mData.get(position).getNumber());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Stores the given list itself rather than a copy, then redraws every row. A null list would
     * make getItemCount throw.
     */
    public void setData(List<MemberBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    protected void setImageUtilsOption() {
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }

    /**
     * Resets the options before each load, so any changes made to mImageUtilsOption between calls
     * are overwritten.
     */
    protected void bindImg(ImageView view, String src) {
        setImageUtilsOption();
        mGlideImageUtils.bindImg(view, src, mImageUtilsOption);
    }


    public class YdzdItemcjryViewHolder extends RecyclerView.ViewHolder {

        public TextView mName;
        public ImageView mAvator;

        public YdzdItemcjryViewHolder(View itemView) {
            super(itemView);

            mAvator = (ImageView) itemView.findViewById(R.id.avator);
            mName = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
