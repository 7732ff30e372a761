/*
 * Binds a scorer table. The rank comes from the row's place in the list, and the name, team and
 * goal count come from an InfoBean. The user and team views are registered as child-click targets
 * for the adapter's listener.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.common.ApiUrls;

/**
 * A race's scorer table: rank, player (taps on "user" reach the child click listener), team ("team") and goals.
 */
public class SSBAdapter extends MyBaseAdapter<InfoBean, BaseViewHolder> {

    public SSBAdapter(Context context) {
        super(context, R.layout.ssb_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        super.convert(helper, item);
        // Rank is the layout position minus headers plus one; for example, the first data row
        // under one header is 1 - 1 + 1 = 1. Rank follows list order, not goal counts.
        helper.setText(R.id.ssb_rank, String.valueOf(helper.getLayoutPosition() - getHeaderLayoutCount() + 1))
                .setText(R.id.ssb_name, item.realname).setText(R.id.team, item.team_name).setText(R.id.ssb_goal, item.goal_num)
                .addOnClickListener(R.id.user).addOnClickListener(R.id.team);
        // The avatar uses the round ic_head_normal settings set in the hook.
        bindImg((ImageView) helper.itemView.findViewById(R.id.ssb_avator), ApiUrls.getImageUrl(item.avator));
    }

    @Override
    protected void setImageUtilsOption() {
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }
}
