/*
 * Binds team leader records (TyjgMemberLeaderBean) to rows of the shared tyjg_member_person_item
 * layout: a circular avatar from the session base URL plus leader_avator, the real name, and the
 * leader level. The person, player and referee adapters use the same layout and the same three
 * view ids.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgMemberLeaderBean;
import com.pelranex.dongbaofb.common.UserSession;

/**
 * <p>
 * Describe：领队成员
 * </p>
 */

public class TyjgMemberLeaderAdapter extends MyBaseAdapter<TyjgMemberLeaderBean, BaseViewHolder> {

    public TyjgMemberLeaderAdapter(Context context) {
        // This layout is shared with the person, player and referee adapters, so MyViewHolder's
        // ids must match theirs.
        super(context, R.layout.tyjg_member_person_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, TyjgMemberLeaderBean data) {
        super.convert(holder, data);
        MyViewHolder myHolder = new MyViewHolder(holder.itemView);
        setImageUtilsOption();
        bindImg(myHolder.mCivAvator, UserSession.INSTANCE.getImageBaseUrl() + data.getLeader_avator());
        myHolder.mNickName.setText(data.getReal_name());
        // The level goes into the member_area view; the other adapters that share this layout put
        // a position, an address or a referee level there instead.
        myHolder.mMemberArea.setText(data.getLeader_level());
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
     * Holds the three views that this adapter fills in the shared member layout.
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
