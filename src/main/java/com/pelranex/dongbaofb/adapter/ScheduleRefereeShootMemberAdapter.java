/*
 * Binds each referee-side member row with its shirt number, real name and a circular avatar. The
 * avatar is loaded from the session's image base URL plus the member's avatar path. The three
 * action views in a row all forward their taps to the adapter's item-child listener with the row's
 * current position, so the caller tells them apart by the clicked view. The time slot is fixed
 * when the adapter is built and, on each bind, decides whether the wl action is shown.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.ScheduleRefereeUpMemberBean;
import com.pelranex.dongbaofb.common.UserSession;

public class ScheduleRefereeShootMemberAdapter extends MyBaseAdapter<ScheduleRefereeUpMemberBean, BaseViewHolder> {
    /**
     * Compared against "9" on every bind and never changed after construction.
     */
    private String mTimeSlot;

    public ScheduleRefereeShootMemberAdapter(Context context, String timeSlot) {
        super(context, R.layout.schedule_referee_shoot_member_item);
        mTimeSlot = timeSlot;
    }

    /**
     * Looks up the row's six views; convert builds a new one around the same item view each time
     * it binds.
     */
    public class MyViewHolder extends BaseViewHolder {
        TextView mWl;
        TextView mNotIn;
        TextView mIn;
        TextView mName;
        TextView mNum;
        ImageView mHead;

        public MyViewHolder(View view) {
            super(view);
            mWl = (TextView) view.findViewById(R.id.wl);
            mNotIn = (TextView) view.findViewById(R.id.not_in);
            mIn = (TextView) view.findViewById(R.id.in);
            mName = (TextView) view.findViewById(R.id.nick);
            mNum = (TextView) view.findViewById(R.id.num);
            mHead = (ImageView) view.findViewById(R.id.head);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, ScheduleRefereeUpMemberBean item) {
        super.convert(helper, item);
        final MyViewHolder holder = new MyViewHolder(helper.itemView);
        holder.mNum.setText(item.getMember_number());
        holder.mName.setText(item.getMember_realname());
        // Must run before bindImg so the round crop and head drawables apply to this avatar load.
        setImageUtilsOption();
        // The avatar path is appended to the base URL as is, so it must be relative to that base.
        bindImg(holder.mHead, UserSession.INSTANCE.getImageBaseUrl() + item.getMember_avator());
        holder.mWl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so it
                // follows moves and removals made since binding.
                getOnItemChildClickListener().onItemChildClick(ScheduleRefereeShootMemberAdapter.this, v, helper.getAdapterPosition());
            }
        });
        holder.mNotIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(ScheduleRefereeShootMemberAdapter.this, v, helper.getAdapterPosition());
            }
        });
        holder.mIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(ScheduleRefereeShootMemberAdapter.this, v, helper.getAdapterPosition());
            }
        });
        // Both branches are needed because rows are reused; INVISIBLE rather than GONE keeps the
        // view's space so the other actions do not shift.
        if (!TextUtils.isEmpty(mTimeSlot) && "9".equals(mTimeSlot)) {
            holder.mWl.setVisibility(View.INVISIBLE);
        } else {
            holder.mWl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setImageUtilsOption() {
        super.setImageUtilsOption();
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
    }
}
