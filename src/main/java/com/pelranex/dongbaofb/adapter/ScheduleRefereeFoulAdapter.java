/*
 * Binds each member bean into a row with its number, its real name and a round avatar loaded
 * through the shared Glide helper.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.ScheduleRefereeUpMemberBean;
import com.pelranex.dongbaofb.common.ApiUrls;

public class ScheduleRefereeFoulAdapter extends MyBaseAdapter<ScheduleRefereeUpMemberBean, BaseViewHolder> {

    public ScheduleRefereeFoulAdapter(Context context) {
        super(context, R.layout.schedule_referee_foul_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScheduleRefereeUpMemberBean item) {
        super.convert(holder, item);
        final ScheduleRefereeFoulAdapter.MyViewHolder myViewHolder = new ScheduleRefereeFoulAdapter.MyViewHolder(holder.itemView);

        myViewHolder.mNum.setText(item.getMember_number());
        myViewHolder.mName.setText(item.getMember_realname());

        setImageUtilsOption();
        // The avatar path goes through ApiUrls.getImageUrl first, and the options set just above
        // give this load its circle crop and default head images.
        mGlideImageUtils.bindImg(myViewHolder.mAvator, ApiUrls.getImageUrl(item.getMember_avator()), mImageUtilsOption);

    }

    /**
     * Runs the base setup, then crops circular and uses ic_head_normal as the error, placeholder
     * and fallback image.
     */
    @Override
    protected void setImageUtilsOption() {
        super.setImageUtilsOption();

        mImageUtilsOption.isCircle = true;

        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }

    public class MyViewHolder extends BaseViewHolder {
        public ImageView mAvator;
        public TextView mName, mNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.name);
            mNum = (TextView) itemView.findViewById(R.id.num);
            mAvator = (ImageView) itemView.findViewById(R.id.avator);
        }
    }
}
