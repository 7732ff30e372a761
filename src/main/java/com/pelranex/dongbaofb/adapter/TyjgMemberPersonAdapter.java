/*
 * Binds athlete records (TyjgMemberPersonBean) to tyjg_member_person_item rows: a circular avatar,
 * the real name, the position, and two backgrounds chosen by ban state. Each bind creates a
 * MyViewHolder, sets circular image options, and loads the avatar from the session base URL plus
 * the avatar path. TyjgMemberPlayerAdapter binds the same bean and layout but shows the address
 * instead of the position.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgMemberPersonBean;
import com.pelranex.dongbaofb.common.UserSession;

/**
 * <p>
 * Describe：运动员成员
 * </p>
 */

public class TyjgMemberPersonAdapter extends MyBaseAdapter<TyjgMemberPersonBean, BaseViewHolder> {

    public TyjgMemberPersonAdapter(Context context) {
        super(context, R.layout.tyjg_member_person_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, TyjgMemberPersonBean data) {
        super.convert(holder, data);
        MyViewHolder myHolder = new MyViewHolder(holder.itemView);
        setImageUtilsOption();
        bindImg(myHolder.mCivAvator, UserSession.INSTANCE.getImageBaseUrl() + data.getAvator());
        myHolder.mNickName.setText(data.getRealname());
        // The position is shown in the member_area view of the shared layout.
        myHolder.mMemberArea.setText(data.getPosition());
        // Only is_ban equal to 1 selects the banned backgrounds; 0 or any other value gets the
        // normal ones. Both branches set both backgrounds, so a reused row never keeps the
        // previous member's frame.
        if(1 == data.getIs_ban()){//已禁賽
            myHolder.mHeadLayout.setBackgroundResource(R.drawable.grid_member_js_bg);
            myHolder.mNameLayout.setBackgroundResource(R.drawable.grid_member_name_js_bg);
        }else{//正常
            myHolder.mHeadLayout.setBackgroundResource(R.drawable.grid_member_bg);
            myHolder.mNameLayout.setBackgroundResource(R.drawable.grid_member_name_bg);
        }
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
     * Holds the text and image views plus the two containers whose backgrounds mark ban state.
     */
    private class MyViewHolder extends BaseViewHolder {
        public ImageView mCivAvator;
        public TextView mNickName;
        public TextView mMemberArea;

        /**
         * Frame around the avatar; its background changes with ban state.
         */
        public FrameLayout mHeadLayout;

        /**
         * Container for the name; its background changes along with the frame.
         */
        public LinearLayout mNameLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            mCivAvator = itemView.findViewById(R.id.member_avator);
            mNickName = (TextView)itemView.findViewById(R.id.member_nickname);
            mMemberArea = (TextView) itemView.findViewById(R.id.member_area);
            mHeadLayout = itemView.findViewById(R.id.frameLayout);
            mNameLayout = itemView.findViewById(R.id.name_layout);
        }
    }
}
