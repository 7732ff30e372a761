/*
 * Binds referee records (TyjgMemberRefereeBean) to rows of the shared tyjg_member_person_item
 * layout: a circular avatar from the session base URL plus referee_avator, the real name, and the
 * referee level. Each bind creates a MyViewHolder and sets the image options before loading the
 * avatar.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgMemberRefereeBean;
import com.pelranex.dongbaofb.common.UserSession;

/**
 * <p>
 * Describe：裁判成员
 * </p>
 */

public class TyjgMemberRefereeAdapter extends MyBaseAdapter<TyjgMemberRefereeBean, BaseViewHolder> {

    public TyjgMemberRefereeAdapter(Context context) {
        // This layout is shared with the person, player and leader adapters; the three ids in
        // MyViewHolder are the ones they also use.
        super(context, R.layout.tyjg_member_person_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, TyjgMemberRefereeBean data) {
        super.convert(holder, data);
        MyViewHolder myHolder = new MyViewHolder(holder.itemView);
        setImageUtilsOption();
        bindImg(myHolder.mCivAvator, UserSession.INSTANCE.getImageBaseUrl() + data.getReferee_avator());
        myHolder.mNickName.setText(data.getReal_name());
        // The referee level goes into the member_area view of the shared layout.
        myHolder.mMemberArea.setText(data.getReferee_level());
    }

    /**
     * 设置图片特有
     */
    @Override
    public void setImageUtilsOption() {
        // Circular avatar with ic_head_normal as the error, placeholder and fallback image.
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;

    }


    /**
     * Holds the avatar, name and level views found in the shared member layout.
     */
    private class MyViewHolder extends BaseViewHolder {
        public ImageView mCivAvator;
        public TextView mNickName;
        public TextView mMemberArea;
        public MyViewHolder(View itemView) {
            super(itemView);
            mCivAvator = itemView.findViewById(R.id.member_avator);
            mNickName = (TextView)itemView.findViewById(R.id.member_nickname);
            mMemberArea = (TextView) itemView.findViewById(R.id.member_area);
        }
    }
}
