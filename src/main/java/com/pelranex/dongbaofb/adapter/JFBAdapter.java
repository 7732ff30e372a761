/*
 * Shows a points table as one card per group. Inside each card the team lines are inflated by hand
 * into a LinearLayout, and the card is rebuilt on every bind. A team's rank is its place in the
 * server's list plus one, not a value computed from points. Team logos load round, with t1 as the
 * placeholder, error and fallback image.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.JFBGroupBean;
import com.pelranex.dongbaofb.bean.JFBItemBean;
import com.pelranex.dongbaofb.common.ApiUrls;

/**
 * A race's points table, one row per group: the group name, then a line per team in the order the server gives.
 */
public class JFBAdapter extends MyBaseAdapter<JFBGroupBean, BaseViewHolder> {

    public JFBAdapter(Context context) {
        super(context, R.layout.jfb_group_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JFBGroupBean item) {
        super.convert(helper, item);
        helper.setText(R.id.jfb_group_name, item.getName());
        LinearLayout rows = helper.itemView.findViewById(R.id.jfb_rows);
        // A recycled card still holds the previous group's lines, so they are cleared before new
        // ones are added.
        rows.removeAllViews();
        // With no group data the card shows only the group name.
        if (item.getGroup_data() == null) return;
        for (int i = 0; i < item.getGroup_data().size(); i++) {
            JFBItemBean team = item.getGroup_data().get(i);
            // Inflating against rows with attach set to false gives the parent's layout params,
            // and addView below does the attaching. The rank shown is i + 1, so the first team
            // listed is 1.
            View row = LayoutInflater.from(mContext).inflate(R.layout.jfb_team_item, rows, false);
            ((TextView) row.findViewById(R.id.jfb_rank)).setText(String.valueOf(i + 1));
            ((TextView) row.findViewById(R.id.jfb_team_name)).setText(team.getShortname());
            ((TextView) row.findViewById(R.id.jfb_played)).setText(String.valueOf(team.getSchedule_num()));
            ((TextView) row.findViewById(R.id.jfb_wdl)).setText(team.getWin_num() + "/" + team.getTie_num() + "/" + team.getLose_num());
            ((TextView) row.findViewById(R.id.jfb_goals)).setText(team.getGoal_num() + "/" + team.getConcede_num());
            ((TextView) row.findViewById(R.id.jfb_points)).setText(String.valueOf(team.getIntegral()));
            bindImg((ImageView) row.findViewById(R.id.jfb_team_image), ApiUrls.getImageUrl(team.getImage()));
            // Lines are appended in list order, which is why the server's order fixes the ranks.
            rows.addView(row);
        }
    }

    @Override
    protected void setImageUtilsOption() {
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.t1;
        mImageUtilsOption.placeholderRes = R.drawable.t1;
        mImageUtilsOption.fallbackRes = R.drawable.t1;
    }
}
