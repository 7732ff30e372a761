/*
 * Shows the members of one team application in a sheet, each with a round avatar and a real name.
 * Row taps go to a listener that is set with setOnMemberClickListener. The listener's interface is
 * named onItemClickListener, but its method is onMemberItemClick.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.RaceTeamApplyDetailMemberBean;
import com.pelranex.dongbaofb.common.ApiUrls;

/**
 * Members of a team's race application in the members sheet: avatar and name; a tap reports the member.
 */
public class RaceTeamApplyDetailMemberAdapter extends MyBaseAdapter<RaceTeamApplyDetailMemberBean, BaseViewHolder> {
    /**
     * May be null; taps then do nothing.
     */
    private onItemClickListener listener;

    public RaceTeamApplyDetailMemberAdapter(Context context) {
        super(context, R.layout.new_tyq_member_bottomsheet_item);
    }

    /**
     * The setter's name differs from the interface's name; callers must use this one.
     */
    public void setOnMemberClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RaceTeamApplyDetailMemberBean item) {
        super.convert(helper, item);
        helper.setText(R.id.name, item.getRealname());
        bindImg((ImageView) helper.itemView.findViewById(R.id.avator), ApiUrls.getImageUrl(item.getAvator()));
        // Set again on each bind so a recycled row reports the member it now holds.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onMemberItemClick(item);
            }
        });
    }

    @Override
    protected void setImageUtilsOption() {
        // ic_head_normal covers the loading, failed and missing-avatar cases alike.
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }

    public interface onItemClickListener {
        void onMemberItemClick(RaceTeamApplyDetailMemberBean member);
    }
}
