/*
 * Binds athlete records (TyjgMemberPersonBean) to tyjg_member_person_item rows: a circular avatar,
 * the real name, the address, and two backgrounds chosen by ban state. Each bind creates a
 * MyViewHolder, sets circular image options, and loads the avatar from the session base URL plus
 * the avatar path. It matches TyjgMemberPersonAdapter except that it shows getAddress where that
 * adapter shows getPosition.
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

public class TyjgMemberPlayerAdapter extends MyBaseAdapter<TyjgMemberPersonBean, BaseViewHolder> {

    public TyjgMemberPlayerAdapter(Context context) {
        super(context, R.layout.tyjg_member_person_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, TyjgMemberPersonBean data) {
        super.convert(holder, data);
        MyViewHolder myHolder = new MyViewHolder(holder.itemView);
        setImageUtilsOption();
        bindImg(myHolder.mCivAvator, UserSession.INSTANCE.getImageBaseUrl() + data.getAvator());
        myHolder.mNickName.setText(data.getRealname());
        // The address goes into the member_area view, where the person adapter shows the position.
        myHolder.mMemberArea.setText(data.getAddress());
        // Only is_ban equal to 1 selects the banned backgrounds; 0 or any other value gets the
        // normal ones. Both backgrounds are set in either branch, so reused rows show the current
        // member's state.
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
     * Holds the row's views; the two layout fields are the containers recolored by ban state.
     */
    private class MyViewHolder extends BaseViewHolder {
        public ImageView mCivAvator;
        public TextView mNickName;
        public TextView mMemberArea;

        public FrameLayout mHeadLayout;//边框

        public LinearLayout mNameLayout;//名字



        public MyViewHolder(View itemView) {
            super(itemView);
            mCivAvator = (ImageView)itemView.findViewById(R.id.member_avator);
            mNickName = (TextView)itemView.findViewById(R.id.member_nickname);
            mMemberArea = (TextView) itemView.findViewById(R.id.member_area);
            mHeadLayout = itemView.findViewById(R.id.frameLayout);
            mNameLayout = itemView.findViewById(R.id.name_layout);
        }
    }
}
