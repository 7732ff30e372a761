/*
 * Shows members in a grid using the grid_star layout: a circular avatar, the nickname and a worth
 * value for each member. convert looks the views up through a private holder, then fills them from
 * the MemberBean. setImageUtilsOption sets the default head image used for missing or failed
 * avatars.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.common.UserSession;

public class YdzdItemFiveMxbAdapter extends MyBaseAdapter<MemberBean, BaseViewHolder> {

    public YdzdItemFiveMxbAdapter(Context context) {
        super(context, R.layout.grid_star);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean bean) {
        super.convert(helper, bean);

        // The holder wraps the existing itemView. Its constructor only looks up the three star_
        // views.
        MyViewHolder viewHolder = new MyViewHolder(helper.itemView);

        bindImg(viewHolder.mMemberAvator, UserSession.INSTANCE.getImageBaseUrl() + bean.getAvator());
        viewHolder.mMemberName.setText(bean.getNickname());
        // The worth value is set as given. No formatting or unit is added.
        viewHolder.mMemberNum.setText(bean.getWorth());
    }

    private class MyViewHolder extends BaseViewHolder {
        private ImageView mMemberAvator;
        private TextView mMemberName;
        private TextView mMemberNum;


        public MyViewHolder(View view) {
            super(view);

            mMemberNum = (TextView) view.findViewById(R.id.star_worth);
            mMemberName = (TextView) view.findViewById(R.id.star_nickname);
            mMemberAvator = (ImageView) view.findViewById(R.id.star_avator);
        }
    }

    /**
     * Circular crop, with ic_head_normal as the placeholder, error and fallback image.
     */
    @Override
    public void setImageUtilsOption() {
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }
}
