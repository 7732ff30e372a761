/*
 * Binds each CancelBean into a popup list row, showing a team-labelled message beside a minute
 * mark.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.CancelBean;

public class ScheduleRefereeCancelAdapter extends BasePopupWindowAdapter<CancelBean, ScheduleRefereeCancelAdapter.MyViewHolder> {

    public ScheduleRefereeCancelAdapter(Context context) {
        super(context, R.layout.schedule_referee_cancel_item);
    }

    @Override
    protected void convert(ScheduleRefereeCancelAdapter.MyViewHolder holder, CancelBean item) {
        super.convert(holder, item);
        final MyViewHolder myViewHolder = new ScheduleRefereeCancelAdapter.MyViewHolder(holder.itemView);

        // team_type 1 gives the 主队： prefix and any other value gives 客队：. A consume_time of 45 is
        // shown as 45'.
        myViewHolder.mMsg.setText((item.getTeam_type() == 1 ? "主队：" : "客队：") + item.getMessage());
        myViewHolder.mTime.setText(item.getConsume_time() + "'");
    }

    public class MyViewHolder extends BaseViewHolder {
        TextView mMsg, mTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mMsg = (TextView) itemView.findViewById(R.id.text_item);
        }
    }
}
