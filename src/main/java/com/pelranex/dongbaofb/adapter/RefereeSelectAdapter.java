/*
 * Shows a one-pick list of members on the same row layout as the multi-pick team list. The pick is
 * a single id held on the adapter. On each bind a row's tick is shown only when its member id
 * equals that id, so moving the pick takes one setSelectId call.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.common.ApiUrls;

/**
 * One-pick member list (referees, a team's members): avatar, name, area and number; the member whose id was
 * set with setSelectId is ticked. A tap goes to the item click listener.
 */
public class RefereeSelectAdapter extends MyBaseAdapter<MemberBean, BaseViewHolder> {
    /**
     * Null means no row is ticked.
     */
    private String selectId;

    public RefereeSelectAdapter(Context context) {
        super(context, R.layout.activity_choose_dy_item);
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
        // Every row is rebound so the old tick goes away and the new one appears.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        super.convert(helper, item);
        helper.setText(R.id.nick, item.getRealname()).setText(R.id.num_area, item.getArea()).setText(R.id.number, item.getNumber());
        CheckBox check = helper.itemView.findViewById(R.id.is_check);
        check.setClickable(false);
        // The pick is shown by whether the box is visible, not by its checked state. INVISIBLE
        // keeps the box's space so rows stay aligned. A member with a null id is never ticked.
        check.setVisibility(item.getId() != null && item.getId().equals(selectId) ? View.VISIBLE : View.INVISIBLE);
        // Always checked, because only the picked row's box can be seen.
        check.setChecked(true);
        bindImg((ImageView) helper.itemView.findViewById(R.id.head), ApiUrls.getImageUrl(item.getAvator()));
    }

    @Override
    protected void setImageUtilsOption() {
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }
}
