/*
 * Renders order rows. Each row shows the title, a banner image loaded from the session image base
 * URL plus the banner path, the fee and bond text, and a status label mapped from the status code.
 * The status code also decides which of two action views is visible. Taps on the mQwzf and mBxgm
 * views are forwarded to the item child click listener with the row's data position. The
 * overridden setImageUtilsOption swaps the image placeholders for the ad drawable.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MyOrderBean;
import com.pelranex.dongbaofb.common.UserSession;

public class MyOrderAdapter
        extends MyBaseAdapter<MyOrderBean, BaseViewHolder> {
    public MyOrderAdapter(Context context) {
        super(context, R.layout.activity_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean item) {
        super.convert(helper, item);
        MyViewHolder myViewHolder = new MyViewHolder(helper.itemView);
        myViewHolder.mName.setText(item.getTitle());
        // getOther_data must be non-null, since it supplies the banner, fee and bond.
        bindImg(myViewHolder.mAd, UserSession.INSTANCE.getImageBaseUrl() + item.getOther_data().getImage_banner());
        myViewHolder.mCsj.setText(item.getOther_data().getFee());
        myViewHolder.mBzj.setText(item.getOther_data().getBond());
        // Code "2001" shows only mYzf, "0000" shows only mQwzf, and any other code hides both.
        // Because equals is called on the constant, a null status falls through to hiding both
        // views.
        if ("2001".equals(item.getStatus())) {
            myViewHolder.mYzf.setVisibility(View.VISIBLE);
            myViewHolder.mQwzf.setVisibility(View.GONE);
        } else if ("0000".equals(item.getStatus())) {
            myViewHolder.mYzf.setVisibility(View.GONE);
            myViewHolder.mQwzf.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.mYzf.setVisibility(View.GONE);
            myViewHolder.mQwzf.setVisibility(View.GONE);
        }
        myViewHolder.mStatus.setText(getStatus(item.getStatus()));

        myViewHolder.mQwzf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header count is subtracted so the position indexes the data list. An item
                // child click listener must be set before this view is tapped.
                getOnItemChildClickListener().onItemChildClick(MyOrderAdapter.this,view,helper.getLayoutPosition()-getHeaderLayoutCount());
            }
        });
        myViewHolder.mBxgm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same forwarding as above, with the tapped view telling the listener which action
                // was chosen.
                getOnItemChildClickListener().onItemChildClick(MyOrderAdapter.this,view,helper.getLayoutPosition()-getHeaderLayoutCount());
            }
        });
    }

    @Override
    public void setImageUtilsOption() {
        this.mImageUtilsOption.errorRes = R.drawable.ad;
        this.mImageUtilsOption.placeholderRes = R.drawable.ad;
        this.mImageUtilsOption.fallbackRes = R.drawable.ad;
    }

    private class MyViewHolder
            extends BaseViewHolder {

        private TextView mStatus;
        private TextView mName;
        private ImageView mAd;
        private TextView mCsj;
        private TextView mBzj;
        private TextView mYzf;
        private TextView mQwzf;
        private TextView mBxgm;

        public MyViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.name);
            mStatus = (TextView) view.findViewById(R.id.status);
            mAd = (ImageView) view.findViewById(R.id.ad);
            mCsj = (TextView) view.findViewById(R.id.csj);
            mBzj = (TextView) view.findViewById(R.id.bzj);
            mYzf = (TextView) view.findViewById(R.id.yzf);
            mQwzf = (TextView) view.findViewById(R.id.qwzf);
            mBxgm = (TextView) view.findViewById(R.id.bxgm);
        }
    }

    private String getStatus(String s) {
        String status = "";
        // The four known codes map to fixed labels, and any other code yields an empty string. A
        // null code throws, because a switch on a String dereferences it.
        switch (s) {
            case "0000":
                status = "未付款";
                break;
            case "1001":
                status = "待审核";
                break;
            case "2001":
                status = "已通过";
                break;
            case "3001":
                status = "已拒绝";
                break;
        }
        return status;
    }
}
