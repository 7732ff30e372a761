/*
 * Binds match rows with two team images and short names, the address in auto-fitting text, and a
 * score line and status line. The text and colour of those two lines depend on item.status. Start
 * times arrive as a string of seconds and are multiplied by 1000 before being passed to
 * DateUtil.timeStampFormat as a string. getItemCount returns the size of mData, so the row count
 * is the number of data elements.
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
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.ui.MyApplication;
import com.pelranex.dongbaofb.utils.DateUtil;

import me.grantland.widget.AutofitHelper;

/**
 * Describe：比赛适配器
 */

public class HdssRadioThreeAdapter extends MyBaseAdapter<InfoBean,BaseViewHolder> {

    public HdssRadioThreeAdapter(Context mContext) {
        super(mContext,R.layout.zbhd_list_item);
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        super.convert(helper,item);
        // A null item returns after the base bind, so the recycled row keeps all of its earlier
        // content.
        if (item == null) {
            return;
        }

        ViewHolder myViewHolder = new ViewHolder(helper.itemView);
        setImageUtilsOption();

        // Image URLs here come from ApiUrls.getImageUrl rather than the session base URL prefix
        // used by the sibling adapters.
        bindImg(myViewHolder.team1avator, ApiUrls.getImageUrl(item.team1_image));
        bindImg(myViewHolder.team2avator, ApiUrls.getImageUrl(item.team2_image));
        myViewHolder.team1name.setText(item.team1_shortname);
        myViewHolder.team2name.setText(item.team2_shortname);
        // AutofitHelper.create attaches resizing to the address view, which shrinks the text to
        // fit its width. It runs on every bind.
        AutofitHelper.create(myViewHolder.racename);
        myViewHolder.racename.setText(item.address);

        // The typeface is loaded from assets on every bind. Typeface.createFromAsset throws a
        // RuntimeException if the font file is absent.
        Typeface fontFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/TCCEB.TTF");
        myViewHolder.score.setTypeface(fontFace);
        // status is "0" for not started, "1" for in progress and "2" for finished. Other values
        // leave the score and type texts from the recycled row; a null status is treated as an
        // empty string.
        switch (item.status == null ? "" : item.status) {
            case "0":

                myViewHolder.score.setText("VS");
                // For example, start_time "1500000000" becomes 1500000000000 milliseconds and is
                // passed as a string. A null start_time gives 0, and a non-numeric value throws
                // NumberFormatException.
                myViewHolder.type.setText(DateUtil.timeStampFormat((item.start_time==null?0:Long.parseLong(item.start_time)*1000) + ""));
                myViewHolder.score.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status0));
                myViewHolder.type.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status0));
                break;
            case "1":

                myViewHolder.score.setText(item.team1_score + " - " + item.team2_score);
                // The status line is a fixed prefix, then consume_time, a colon and consume_times
                // modulo 60. For example, consume_time 45 and consume_times 125 give "…45:5'".
                myViewHolder.type.setText("比赛中 " + item.consume_time + ":" + item.consume_times % 60 + "'");
                myViewHolder.score.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status1));
                myViewHolder.type.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status1));
                break;
            case "2":

                myViewHolder.score.setText(item.team1_score + " - " + item.team2_score);
                myViewHolder.type.setText(DateUtil.timeStampFormat((item.start_time==null?0:Long.parseLong(item.start_time)*1000) + ""));
                myViewHolder.score.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status2));
                myViewHolder.type.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status2));
                break;
        }

    }

    @Override
    public void setImageUtilsOption() {
        super.setImageUtilsOption();
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.t1;
        mImageUtilsOption.placeholderRes = R.drawable.t1;
        mImageUtilsOption.fallbackRes = R.drawable.t1;
    }

    /**
     * A plain holder that does not extend BaseViewHolder. It only caches the seven views found by
     * id in the row layout.
     */
    public class ViewHolder {
        public ImageView team1avator;
        public TextView team1name;
        public ImageView team2avator;
        public TextView team2name;
        public TextView score;
        public TextView racename;
        public TextView type;

        public ViewHolder(View view) {
            team1avator = (ImageView) view.findViewById(R.id.team1_avator);
            team2avator = (ImageView) view.findViewById(R.id.team2_avator);
            team1name = (TextView) view.findViewById(R.id.team1_name_tv);
            team2name = (TextView) view.findViewById(R.id.team2_name_tv);
            racename = (TextView) view.findViewById(R.id.race_name_tv);
            score = (TextView) view.findViewById(R.id.race_score_tv);
            type = (TextView) view.findViewById(R.id.race_type_tv);
        }
    }
}
