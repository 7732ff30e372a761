package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.ScheduleRefereeShootBean;

/**
 * The holder type parameter is this adapter's own MyViewHolder, so convert reaches mShootIv
 * directly instead of wrapping the item view.
 */
public class ScheduleRefereeShootAdapter extends MyBaseAdapter<ScheduleRefereeShootBean, ScheduleRefereeShootAdapter.MyViewHolder> {

    public ScheduleRefereeShootAdapter(Context context) {
        super(context, R.layout.schedule_referee_shoot_item);
    }

    @Override
    protected void convert(MyViewHolder holder, ScheduleRefereeShootBean item) {
        super.convert(holder, item);

        // Status 0 draws the white dot, 1 the green dot and 2 the red dot; any other value sets no
        // image on the row.
        switch (item.getShootStatus()) {
            case 0://初始
                holder.mShootIv.setImageResource(R.drawable.dian_white);
                break;

            case 1://进球
                holder.mShootIv.setImageResource(R.drawable.dian_green);
                break;

            case 2://射门未进
                holder.mShootIv.setImageResource(R.drawable.dian_red);
                break;
        }

    }

    public class MyViewHolder extends BaseViewHolder {
        public ImageView mShootIv;

        public MyViewHolder(View itemView) {
            super(itemView);
            mShootIv = (ImageView) itemView.findViewById(R.id.shoot_iv);
        }
    }
}
