/*
 * Renders a list of temporary team members, one row per member, from the layout yzc_list_item. For
 * each row, convert builds a holder over the row's views, loads the avatar through the base
 * adapter's bindImg, and fills in the nickname, address and number. setImageUtilsOption sets the
 * circular crop and the default head image that bindImg uses.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TeamTemporaryMemberBean;
import com.pelranex.dongbaofb.common.UserSession;

public class YZCAdapter extends MyBaseAdapter<TeamTemporaryMemberBean, BaseViewHolder> {

    public YZCAdapter(Context ctx) {
        super(ctx, R.layout.yzc_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           TeamTemporaryMemberBean item) {
        super.convert(helper, item);

        // A new holder is built on every bind, so findViewById runs again each time a row is
        // shown.
        MyViewHolder holder = new MyViewHolder(helper.itemView);

        // The avatar path is appended to the session's image base URL with no check. An empty path
        // therefore produces the bare base URL.
        bindImg(holder.mAvator, UserSession.INSTANCE.getImageBaseUrl() + item.getAvator());
        holder.mName.setText(item.getNickname());
        holder.mAddress.setText(item.getAddress());
        holder.mNumber.setText(item.getNumber());
        // Every number label gets the same red_zq background, whatever the item holds.
        holder.mNumber.setBackgroundResource(R.drawable.red_zq);
    }

    private class MyViewHolder extends BaseViewHolder {
        private TextView mName;
        private TextView mAddress;
        private TextView mNumber;
        private ImageView mAvator;

        public MyViewHolder(View view) {
            super(view);

            mAvator = (ImageView) view.findViewById(R.id.avator);
            mName = (TextView) view.findViewById(R.id.name);
            mAddress = (TextView) view.findViewById(R.id.address);
            mNumber = (TextView) view.findViewById(R.id.number);
        }

    }

    /**
     * Crops to a circle and uses ic_head_normal as the error, placeholder and fallback image, so a
     * missing or failed avatar shows the default head.
     */
    @Override
    public void setImageUtilsOption() {
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }
}
