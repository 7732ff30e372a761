/*
 * Shows a team's members in a grid using the grid_member layout. Each cell has a circular avatar,
 * a status flag, the area, the real name and a number. Tapping a cell opens UserDataActivity with
 * that member's mid. The Context given to the constructor is kept so the click handler can start
 * that activity.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.user.activity.UserDataActivity;

public class YdzdItemTeamMemberAdapter extends MyBaseAdapter<MemberBean, BaseViewHolder> {
    /**
     * Used to build and start the UserDataActivity intent when a cell is tapped.
     */
    private Context mContext;

    public YdzdItemTeamMemberAdapter(Context ctx) {
        super(ctx, R.layout.grid_member);
        mContext = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           final MemberBean item) {
        super.convert(helper, item);

        MyViewHolder holder = new MyViewHolder(helper.itemView);

        // The circular ic_head_normal options are applied before the avatar is loaded.
        setImageUtilsOption();
        bindImg(holder.mCivHead, UserSession.INSTANCE.getImageBaseUrl() + item.getAvator());
        // A status of "2" shows a green flag, "4" shows a red flag, and anything else, including
        // null, hides the flag. Each branch sets visibility, so a recycled cell never keeps the
        // previous member's flag.
        if (item.getStatus() != null && item.getStatus().equals("2")) {
            holder.mMemberTag.setVisibility(View.VISIBLE);
            holder.mMemberTag.setImageResource(R.drawable.flag_green);
        } else if (item.getStatus() != null && item.getStatus().equals("4")) {
            holder.mMemberTag.setImageResource(R.drawable.flag_red);
            holder.mMemberTag.setVisibility(View.VISIBLE);
        } else {
            holder.mMemberTag.setVisibility(View.GONE);
        }
        holder.mMemberArea.setText(item.getArea());
        holder.mMemberName.setText(item.getRealname());
        holder.mMemberNum.setText(item.getNumber());
        // A new listener is attached on every bind and captures the final item. Tapping passes
        // that item's mid under UserDataActivity.ARG_USER_ID.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, UserDataActivity.class);
                intent.putExtra(UserDataActivity.ARG_USER_ID, item.getMid());
                mContext.startActivity(intent);
            }
        });
    }

    private class MyViewHolder extends BaseViewHolder {
        private TextView mMemberNum;
        private TextView mMemberArea;
        private TextView mMemberName;
        private ImageView mCivHead;
        private ImageView mMemberTag;

        public MyViewHolder(View view) {
            super(view);

            mCivHead = (ImageView) view.findViewById(R.id.member_avator);
            mMemberTag = (ImageView) view.findViewById(R.id.member_tag);
            mMemberNum = (TextView) view.findViewById(R.id.member_number);
            mMemberName = (TextView) view.findViewById(R.id.member_nickname);
            mMemberArea = (TextView) view.findViewById(R.id.member_area);
        }
    }

    /**
     * Circular crop, with ic_head_normal as the error, placeholder and fallback image.
     */
    @Override
    public void setImageUtilsOption() {
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }
}
