/*
 * Lists a team's honours with the ydzd_item_honor_list_item layout. Entries with is_race 0 have
 * their text cleared. Race entries show a placing label from getScore, the race name, the start
 * month, the address and the organiser field. The start time is converted through DateUtil and
 * then formatted as year and month.
 */
package com.pelranex.dongbaofb.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.HonorBean;
import com.pelranex.dongbaofb.utils.DateUtil;

import java.text.SimpleDateFormat;

public class YdzdItemHonorAdapter extends MyBaseAdapter<HonorBean, BaseViewHolder> {

    public YdzdItemHonorAdapter() {
        super(R.layout.ydzd_item_honor_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HonorBean item) {
        // Items that are not races clear the row and return early, so a recycled view does not
        // keep the previous row's content.
        MyViewHolder viewHolder = new MyViewHolder(helper.getConvertView());
        if(item.is_race == 0) {
            viewHolder.mScore.setText("");
            viewHolder.mRaceName.setText("");
            viewHolder.mRaceTime.setText("");
            viewHolder.mRaceAddress.setText("");
            viewHolder.mRaceZhuBan.setText("");
            return;
        }

        // The level code is turned into a placing label by getScore.
        viewHolder.mScore.setText(getScore(item.level));
        viewHolder.mRaceName.setText(item.race_name);
        // A new SimpleDateFormat is created on each bind. It shows only the year and month of the
        // race.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        // race_start_time goes through DateUtil.getS2MsDateTime, is turned into a string, and is
        // then formatted with the year-month pattern above.
        viewHolder.mRaceTime.setText(DateUtil.timeStampFormat(format, "" + DateUtil.getS2MsDateTime(item.race_start_time)));
        viewHolder.mRaceAddress.setText(item.address);
        viewHolder.mRaceZhuBan.setText(item.zhubanfang);
    }

    public class MyViewHolder extends BaseViewHolder {
        private TextView mScore;
        private TextView mRaceName;
        private TextView mRaceTime;
        private TextView mRaceAddress;
        private TextView mRaceZhuBan;

        public MyViewHolder(View view) {
            super(view);

            mScore = (TextView) view.findViewById(R.id.score);
            mRaceName = (TextView) view.findViewById(R.id.race_name_tv);
            mRaceTime = (TextView) view.findViewById(R.id.race_time_tv);
            mRaceAddress = (TextView) view.findViewById(R.id.race_address_tv);
            mRaceZhuBan = (TextView) view.findViewById(R.id.race_zhuban_tv);
        }
    }

    /**
     * Returns the label for first, second and third place when given "1", "2" or "3". Any other
     * code is returned unchanged, so "4" shows as "4". A null argument makes the String switch
     * throw NullPointerException.
     */
    public String getScore(String scroe) {

        switch (scroe) {
            case "1":
                return "冠军";
            case "2":
                return "亚军";
            case "3":
                return "季军";
            default:
                return scroe;
        }
    }
}
