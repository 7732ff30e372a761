/*
 * Binds news entries (TyjgMainBean) to tyjg_news_item rows: an image, title, content, a relative
 * time, a comment count, a like count, and a like icon chosen by the entry's liked flag. On each
 * bind, convert builds a MyViewHolder around the item view and loads the image from the session
 * image base URL plus the entry's path. It formats the creation time through DateUtil with
 * ApiUrls.DATE_FORMAT. The like icon is set in code on every bind, so a row view that is reused
 * for another entry shows that entry's state.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgMainBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.utils.DateUtil;

/**
 * <p>
 * Describe：体育机构主页
 * </p>
 */

public class TyjgMainAdapter extends MyBaseAdapter<TyjgMainBean, BaseViewHolder> {

    /**
     * Used in convert to load the two like drawables from resources.
     */
    private Context mContext;
    public TyjgMainAdapter(Context context) {
        super(context, R.layout.tyjg_news_item);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TyjgMainBean data) {
        super.convert(holder, data);
        MyViewHolder myHolder = new MyViewHolder(holder.itemView);
        bindImg(myHolder.mNewsImg, UserSession.INSTANCE.getImageBaseUrl() + data.getImage());
        myHolder.mNewsName.setText(data.getTitle());
        myHolder.mNewsContent.setText(data.getContent());
        // A null ctime is replaced with "0" before parsing, so the span is computed from 0. Any
        // other non-numeric string makes Long.parseLong throw NumberFormatException.
        myHolder.mNewsTime.setText(DateUtil.getTimeSpan(ApiUrls.DATE_FORMAT, Long.parseLong(data.getCtime() == null ? "0" : data.getCtime())));
        myHolder.mNewPl.setText(data.getComment_num());
        myHolder.mNewsZan.setText(data.getRecommend());
        // An entry counts as liked when is_like is non-empty and not "0". For example, "1" selects
        // dianzan_pressed, while null, "" and "0" select dianzan_normal. Both branches set the
        // icon, so no previous state carries over to the row.
        if (!TextUtils.isEmpty(data.getIs_like()) && !"0".equals(data.getIs_like())) {
            Drawable nav_up = mContext.getResources().getDrawable(R.drawable
                    .dianzan_pressed);
            // setCompoundDrawables uses the drawable's own bounds, so they are set here to its
            // minimum size; without bounds, the icon would not be given a size.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            myHolder.mNewsZan.setCompoundDrawables(nav_up, null, null, null); //设置左图标
        } else {
            Drawable nav_up = mContext.getResources().getDrawable(R.drawable
                    .dianzan_normal);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            myHolder.mNewsZan.setCompoundDrawables(nav_up, null, null, null); //设置左图标
        }

    }

    /**
     * 设置图片特有
     */
    @Override
    public void setImageUtilsOption() {
        // Unlike the list adapter, this version does not call super and sets no radius or circle;
        // it sets only the three fallback images.
        mImageUtilsOption.errorRes = R.mipmap.logo;
        mImageUtilsOption.placeholderRes = R.mipmap.logo;
        mImageUtilsOption.fallbackRes = R.mipmap.logo;

    }


    /**
     * Holds the news row's six views, which are looked up by id each time a holder is constructed.
     */
    private class MyViewHolder extends BaseViewHolder {
        public ImageView mNewsImg;
        public TextView mNewsName;
        public TextView mNewsContent;
        public TextView mNewsTime;
        public TextView mNewsZan;
        public TextView mNewPl;
        public MyViewHolder(View itemView) {
            super(itemView);
            mNewsImg = itemView.findViewById(R.id.news_img);
            mNewsName = (TextView)itemView.findViewById(R.id.news_name);
            mNewsContent = (TextView)itemView.findViewById(R.id.news_content);
            mNewsTime = (TextView)itemView.findViewById(R.id.news_time);
            mNewsZan = (TextView)itemView.findViewById(R.id.news_zan);
            mNewPl = (TextView)itemView.findViewById(R.id.news_pl);

        }
    }
}
