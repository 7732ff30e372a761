/*
 * Fills a team list row from an InfoBean with the short name, category name, member count, area, a
 * circular avatar and a ProperRatingBar driven by level. The avatar view also stores the relative
 * image path as a tag, so code that holds the view can read back which image it shows. The full
 * URL is built by putting the session's image base URL in front of that path.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.common.UserSession;

import io.techery.properratingbar.ProperRatingBar;

/**
 * Describe：约战对象适配器
 */

public class GetYdzdAdapter extends MyBaseAdapter<InfoBean,BaseViewHolder> {


    public GetYdzdAdapter(Context context) {
        super(context, R.layout.item_team_list);
    }

    @Override
    protected void convert(BaseViewHolder helper,InfoBean item) {
        super.convert(helper,item);
        MyViewHolder myViewHolder = new MyViewHolder(helper.itemView);
        // These setText calls have no null checks, unlike the other adapters. A null String clears
        // the TextView.
        myViewHolder.ydzd_item_title.setText(item.shortname);
        myViewHolder.ydzd_item_lx.setText(item.cate_name);
        myViewHolder.ydzd_item_member_num.setText(item.member_num);
        myViewHolder.ydzd_item_city.setText(item.team_area);
        // The tag key is the string resource id, and the value is the raw path from item.image,
        // not the full URL built on the next line.
        myViewHolder.ydzd_head.setTag(R.string.ydzd_sctj_xzzd_tag, item.image);
        bindImg(myViewHolder.ydzd_head, UserSession.INSTANCE.getImageBaseUrl()+ item.image);

        // An empty or null level clears the rating; a non-numeric
        // value throws NumberFormatException.
        if(item.level != null && !item.level.equals("")){
            // For example, level "3" sets a rating of 3.
            myViewHolder.score.setRating(Integer.parseInt(item.level));
        } else {
            myViewHolder.score.setRating(0);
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
     * Looks up the six views by id from the row's layout every time convert runs.
     */
    private class MyViewHolder extends BaseViewHolder{
        ProperRatingBar score;

        ImageView ydzd_head;
        TextView ydzd_item_title;
        TextView ydzd_item_lx;
        TextView ydzd_item_member_num;
        TextView ydzd_item_city;
        public MyViewHolder(View view) {
            super(view);
            ydzd_head = (ImageView) view.findViewById(R.id.iv_icon);
            ydzd_item_title = (TextView) view.findViewById(R.id.tv_name);
            ydzd_item_lx = (TextView) view.findViewById(R.id.ydzd_item_lx);
            ydzd_item_member_num = (TextView) view.findViewById(R.id.tv_member_num);
            ydzd_item_city = (TextView) view.findViewById(R.id.tv_area);
            score = (ProperRatingBar) view.findViewById(R.id.prb_score);
        }
    }
}
