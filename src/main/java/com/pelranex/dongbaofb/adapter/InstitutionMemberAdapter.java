/*
 * Lists an institution's members with avatar, name, address and position. A check box's background
 * marks whether each member is the creator. Taps on two child views, the number label and that
 * check box, go to the adapter's item-child click listener along with the item's data index, so
 * the owning screen decides what they do. As in the other adapters, convert wraps the row in a new
 * MyViewHolder and sets circular avatar options before loading the image.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgMemberPersonBean;
import com.pelranex.dongbaofb.common.UserSession;

public class InstitutionMemberAdapter extends MyBaseAdapter<TyjgMemberPersonBean, BaseViewHolder> {

    public InstitutionMemberAdapter(Context context) {
        super(context, R.layout.activity_ydjg_member_authorize_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, TyjgMemberPersonBean item) {
        super.convert(helper, item);
        MyViewHolder holder = new MyViewHolder(helper.itemView);
        setImageUtilsOption();
        // The avatar path is appended to the session's image base URL by plain concatenation.
        bindImg(holder.mHead, UserSession.INSTANCE.getImageBaseUrl() + item.getAvator());
        holder.mName.setText(item.getRealname());
        holder.mAddress.setText(item.getAddress());
        holder.mPosition.setText(item.getPosition());
        // Only an is_creator of exactly 1 gets the red drawable. A value of 0, or any other value,
        // falls to the gray one.
        if (1 == item.getIs_creator()) {
            holder.mSq.setBackgroundResource(R.drawable.red_qi);
        } else {
            holder.mSq.setBackgroundResource(R.drawable.gry_qi);
        }
        // Both click listeners are replaced on every bind, so a recycled row never keeps the
        // previous item's handler. The index is computed at tap time as the layout position minus
        // the header rows. For example, with one header, a tap on layout position 3 reports data
        // index 2.
        holder.mNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(InstitutionMemberAdapter.this, v, helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        // The check box reports through the same child-click listener as the number label. The
        // receiver tells the two apart by the view it is given.
        holder.mSq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(InstitutionMemberAdapter.this, v, helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
    }

    /**
     * Sets a circular crop, with the default head drawable for error, loading and null sources.
     */
    @Override
    public void setImageUtilsOption() {
        super.setImageUtilsOption();
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }

    private class MyViewHolder extends BaseViewHolder {
        private ImageView mHead;
        private TextView mName;
        private TextView mAddress;
        private TextView mPosition;
        private CheckBox mSq;
        private TextView mNumber;

        public MyViewHolder(View view) {
            super(view);
            mHead = (ImageView) view.findViewById(R.id.authorize_head);
            mName = (TextView) view.findViewById(R.id.authorize_nick);
            mAddress = (TextView) view.findViewById(R.id.authorize_address);
            mPosition = (TextView) view.findViewById(R.id.authorize_age);
            mSq = (CheckBox) view.findViewById(R.id.sq);
            mNumber = (TextView) view.findViewById(R.id.number);
        }
    }
}
