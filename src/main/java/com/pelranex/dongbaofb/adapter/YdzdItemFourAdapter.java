/*
 * Shows matches using the zbhd_list_item layout. Each row has two team avatars, short names, the
 * venue, and a score and time line that depends on the match status. Taps on either avatar are
 * passed to the adapter's item-child click listener with the row position. The score line uses a
 * custom font loaded from the app's assets. Team images are circular and fall back to t1.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.MyApplication;
import com.pelranex.dongbaofb.utils.DateUtil;

public class YdzdItemFourAdapter extends MyBaseAdapter<InfoBean, BaseViewHolder> {

    /**
     * Kept so that convert can reach the assets needed to load the score font.
     */
    private Context mContext;

    public YdzdItemFourAdapter(Context ctx) {
        super(ctx, R.layout.zbhd_list_item);
        mContext = ctx;
    }

    @Override
    protected void convert(final BaseViewHolder helper,
                           InfoBean item) {
        super.convert(helper, item);

        MyViewHolder holder = new MyViewHolder(helper.itemView);

        // Both avatar listeners call the same item-child listener. The receiver tells them apart
        // by the clicked view v, and helper.getAdapterPosition() is read at click time, not at
        // bind time. Nothing happens when no listener is registered.
        holder.mTeam1Avator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(YdzdItemFourAdapter.this, v, helper.getAdapterPosition());
                }
            }
        });
        holder.mTeam2Avator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(YdzdItemFourAdapter.this, v, helper.getAdapterPosition());
                }
            }
        });


        // Typeface.createFromAsset reads the font file from assets each time a row is bound.
        Typeface fontFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/TCCEB.TTF");

        holder.mRaceScore.setTypeface(fontFace);


        // A null status is mapped to an empty string because switching on a null String throws
        // NullPointerException. Any value other than "0", "1" or "2" matches no case, so the score
        // and time views are not changed.
        switch (item.status == null ? "" : item.status) {
            case "0":   //未开始
                holder.mRaceScore.setText("VS");
                // start_time is taken as seconds and multiplied by 1000 before formatting. For
                // example, "1500" becomes 1500000 ms. A null start_time becomes 0, and non-numeric
                // text makes Long.parseLong throw NumberFormatException.
                holder.mRaceTime.setText(DateUtil.timeStampFormat((Long.parseLong(item.start_time == null ? "0" : item.start_time) * 1000) + ""));

                holder.mRaceScore.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status0));
                holder.mRaceTime.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status0));
                break;
            case "1":   //进行中
                // In-progress and finished matches show the scores joined by " - ". For example, 2
                // and 1 give "2 - 1".
                holder.mRaceScore.setText(item.team1_score + " - " + item.team2_score + "");
                // consume_time is followed by an apostrophe, so a value of 35 reads "比赛中 35'".
                holder.mRaceTime.setText("比赛中 " + item.consume_time + "'");
                holder.mRaceScore.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status1));
                holder.mRaceTime.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status1));
                break;
            case "2":   //已结束
                holder.mRaceScore.setText(item.team1_score + " - " + item.team2_score + "");
                holder.mRaceTime.setText("已结束");
                holder.mRaceScore.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status2));
                holder.mRaceTime.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status2));
                break;
        }

        // The short names and the address are only written when they are not null.
        if (item.team1_shortname != null) {
            holder.mTeam1Name.setText(item.team1_shortname);
        }
        if (item.team2_shortname != null) {
            holder.mTeam2Name.setText(item.team2_shortname);
        }
        if (item.address != null) {
            holder.mRaceName.setText(item.address);
        }

        // The image options are set explicitly before both avatars are bound, so each avatar uses
        // the circular t1 settings below.
        setImageUtilsOption();
        bindImg(holder.mTeam1Avator, UserSession.INSTANCE.getImageBaseUrl() + item.team1_image);
        bindImg(holder.mTeam2Avator, UserSession.INSTANCE.getImageBaseUrl() + item.team2_image);
    }

    private class MyViewHolder extends BaseViewHolder {
        private ImageView mTeam1Avator;
        private ImageView mTeam2Avator;
        private TextView mTeam1Name;
        private TextView mTeam2Name;
        private TextView mRaceName;
        private TextView mRaceScore;
        private TextView mRaceTime;

        public MyViewHolder(View view) {
            super(view);

            mTeam1Avator = (ImageView) view.findViewById(R.id.team1_avator);
            mTeam2Avator = (ImageView) view.findViewById(R.id.team2_avator);
            mTeam1Name = (TextView) view.findViewById(R.id.team1_name_tv);
            mTeam2Name = (TextView) view.findViewById(R.id.team2_name_tv);
            mRaceName = (TextView) view.findViewById(R.id.race_name_tv);
            mRaceScore = (TextView) view.findViewById(R.id.race_score_tv);
            mRaceTime = (TextView) view.findViewById(R.id.race_type_tv);
        }
    }

    /**
     * Circular crop, with t1 as the error, placeholder and fallback image for team logos.
     */
    @Override
    public void setImageUtilsOption() {
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.t1;
        mImageUtilsOption.placeholderRes = R.drawable.t1;
        mImageUtilsOption.fallbackRes = R.drawable.t1;
    }
}
