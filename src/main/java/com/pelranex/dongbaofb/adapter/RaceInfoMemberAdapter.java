/*
 * Shows a grid of members, each with a round logo and a name. A tap on a cell passes that member's
 * bean to an optional listener, and the t1 drawable stands in while a logo loads or when it fails.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.common.ApiUrls;

/**
 * Grid of a race's checked-in teams (or players): logo and name; a tap reports the entry.
 */
public class RaceInfoMemberAdapter extends MyBaseAdapter<MemberBean, BaseViewHolder> {
    /**
     * May be null; taps then do nothing.
     */
    private onItemClickListener listener;

    public RaceInfoMemberAdapter(Context context) {
        super(context, R.layout.gridview_group_items);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberBean item) {
        super.convert(helper, item);
        helper.setText(R.id.team_shortname, item.getName());
        // The URL comes from ApiUrls.getImageUrl, which builds it from the bean's image value.
        bindImg((ImageView) helper.itemView.findViewById(R.id.team_image), ApiUrls.getImageUrl(item.getImage()));
        // A new listener is set on every bind so a recycled cell reports the item it now shows,
        // not an earlier one.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(item);
            }
        });
    }

    @Override
    protected void setImageUtilsOption() {
        // Runs before each bind through MyBaseAdapter.convert, so every logo in the grid gets
        // these settings.
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.t1;
        mImageUtilsOption.placeholderRes = R.drawable.t1;
        mImageUtilsOption.fallbackRes = R.drawable.t1;
    }

    public interface onItemClickListener {
        void onItemClick(MemberBean memberBean);
    }
}
