/*
 * Binds live-match InfoBean rows: two round team avatars, short names, the race name, and a score
 * and type line whose text and colour follow the match status. convert wraps the row in a plain
 * holder, sets avatar options, loads both images and applies a custom font to the score. It then
 * switches on status to show a not-started, in-progress or finished row. getItemCount reports the
 * size of mData.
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

public class ZbhdListAdapter extends MyBaseAdapter<InfoBean, BaseViewHolder> {

    public ZbhdListAdapter(Context context) {
        super(context, R.layout.zbhd_list_item);
    }

    @Override
    public int getItemCount() {
        // Only the entries in mData are counted.
        return mData.size();
    }


    /**
     * This is a plain holder, not a BaseViewHolder. It only caches the view lookups for the one
     * bind that creates it.
     */
    public class ViewHolder {
        public ImageView team1avator;
        public ImageView team2avator;
        public TextView team1name;
        public TextView team2name;
        public TextView racename;
        public TextView score;
        public TextView type;

        public ViewHolder(View itemView) {
            this.team1avator = (ImageView) itemView.findViewById(R.id.team1_avator);
            this.team2avator = (ImageView) itemView.findViewById(R.id.team2_avator);
            team1name = (TextView) itemView.findViewById(R.id.team1_name_tv);
            team2name = (TextView) itemView.findViewById(R.id.team2_name_tv);
            racename = (TextView) itemView.findViewById(R.id.race_name_tv);
            score = (TextView) itemView.findViewById(R.id.race_score_tv);
            type = (TextView) itemView.findViewById(R.id.race_type_tv);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean data) {
        super.convert(helper, data);

        ViewHolder holder = new ViewHolder(helper.itemView);

        // The options are applied once, before both avatar loads, so the two avatars share the
        // circle, border and default-head settings.
        setImageUtilsOption();
        bindImg(holder.team1avator, UserSession.INSTANCE.getImageBaseUrl() + data.team1_image);
        bindImg(holder.team2avator, UserSession.INSTANCE.getImageBaseUrl() + data.team2_image);

        holder.team1name.setText(data.team1_shortname);
        holder.team2name.setText(data.team2_shortname);

        holder.racename.setText(data.race_name);


        // The font is loaded from assets again on every bind. If the asset is missing,
        // Typeface.createFromAsset throws a RuntimeException.
        Typeface countDownType = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/TCCEB.TTF");
        holder.score.setTypeface(countDownType);


        // A null status is treated as an empty string, and any value besides "0",
        // "1" or "2" leaves the recycled row's old score and type text in place.
        switch (data.status == null ? "" : data.status) {
            case "0": //未开赛
                holder.score.setText("VS");
                // The start time text is multiplied by 1000 and turned back into a string for
                // DateUtil. For example "1500" becomes "1500000", and a null start_time becomes
                // "0".
                holder.type.setText(DateUtil.timeStampFormat(Long.parseLong(data.start_time == null ? "0" : data.start_time) * 1000 + ""));
                // Colours are read through the application instance's resources, not through
                // mContext.
                holder.score.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status0));
                holder.type.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status0));
                break;
            case "1": //比赛中
                // The scores are joined as text: "2" and "1" give "2 - 1", and a null score shows
                // as "null".
                holder.score.setText(data.team1_score + " - " + data.team2_score);
                // The elapsed time is followed by an apostrophe, so a consume_time of "35" ends
                // the label with 35'.
                holder.type.setText("比赛中 " + data.consume_time + "'");
                holder.score.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status1));
                holder.type.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status1));
                break;
            case "2":// 比赛结束
                holder.score.setText(data.team1_score + " - " + data.team2_score);
                holder.type.setText("已结束");
                holder.score.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status2));
                holder.type.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status2));
                break;
        }

    }

    @Override
    public void setImageUtilsOption() {
        // There is no super call, so these five assignments are the only option values set here.
        mImageUtilsOption.isCircle = true;
        // Only this adapter sets a border width. The schedule adapters set just the shape and the
        // default drawables.
        mImageUtilsOption.borderWidth = 6;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }
}
