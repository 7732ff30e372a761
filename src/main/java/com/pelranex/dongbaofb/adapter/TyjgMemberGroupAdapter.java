/*
 * Binds team records (TyjgMemberGroupBean) to tyjg_member_group_item rows: a circular image, name,
 * category, area, a member count out of 50, and a star level. Each bind creates a MyViewHolder,
 * sets circular image options, and loads the image from the session base URL plus the record's
 * image path. The category name is looked up in CateNameAndCateIdEnum by cate_id.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgMemberGroupBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.enums.CateNameAndCateIdEnum;

import io.techery.properratingbar.ProperRatingBar;

/**
 * <p>
 * Describe：团队成员
 * </p>
 */

public class TyjgMemberGroupAdapter extends MyBaseAdapter<TyjgMemberGroupBean, BaseViewHolder> {

    public TyjgMemberGroupAdapter(Context context) {
        super(context, R.layout.tyjg_member_group_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, TyjgMemberGroupBean data) {
        super.convert(holder, data);
        MyViewHolder myHolder = new MyViewHolder(holder.itemView);
        setImageUtilsOption();
        bindImg(myHolder.mCivAvator, UserSession.INSTANCE.getImageBaseUrl() + data.getImage());
        myHolder.mGroupName.setText(data.getName());
        // Each label is a fixed prefix joined to the value by string concatenation, so a null
        // value shows the text "null" after the prefix.
        myHolder.mGroupType.setText("类型：" + CateNameAndCateIdEnum.getCateName(data.getCate_id()));
        myHolder.mGroupAddress.setText("所在地：" + data.getTeam_area());
        // The count is shown over a fixed 50; for example, member_num "12" gives "12/50".
        myHolder.mGroupNum.setText(data.getMember_num() + "/50");
        // The level string is parsed into the rating; for example, "3" gives 3 stars. A null or
        // non-numeric level throws NumberFormatException.
        myHolder.mGroupLevel.setRating(Integer.parseInt(data.getLevel()));
    }

    /**
     * 设置图片特有
     */
    @Override
    public void setImageUtilsOption() {
        // Circular image with t1 as the error, placeholder and fallback image; the superclass
        // version is not called.
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.t1;
        mImageUtilsOption.placeholderRes = R.drawable.t1;
        mImageUtilsOption.fallbackRes = R.drawable.t1;

    }


    /**
     * Holds the team row's views, including the ProperRatingBar that shows the level.
     */
    private class MyViewHolder extends BaseViewHolder {
        public ImageView mCivAvator;

        public TextView mGroupName;
        public TextView mGroupType;
        public TextView mGroupAddress;
        public ProperRatingBar mGroupLevel;
        public TextView mGroupNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            mCivAvator = itemView.findViewById(R.id.civ_avator);
            mGroupName = (TextView)itemView.findViewById(R.id.name_tv);
            mGroupType = (TextView) itemView.findViewById(R.id.type_tv);
            mGroupAddress = (TextView) itemView.findViewById(R.id.addr_tv);
            mGroupLevel= itemView.findViewById(R.id.prb_score);
            mGroupNum = (TextView) itemView.findViewById(R.id.renshu_tv);
        }
    }
}
