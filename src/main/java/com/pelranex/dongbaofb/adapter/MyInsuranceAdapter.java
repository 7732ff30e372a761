/*
 * Shows one insurance policy per row of my_insurance_item. The title joins the coverage range with
 * the product name in parentheses. The period line formats the start and end times as yyyy-MM-dd
 * dates, with fixed times of day after each. The policy status and pay status together choose
 * between showing a pay button and a status image. Tapping pay opens InsuranceWebActivity with the
 * same title and the record's payment URL.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MyInsuranceBean;
import com.pelranex.dongbaofb.ui.insurance.activity.InsuranceWebActivity;
import com.pelranex.dongbaofb.utils.DateUtil;

import java.text.SimpleDateFormat;

public class MyInsuranceAdapter
        extends MyBaseAdapter<MyInsuranceBean, BaseViewHolder> {
    /**
     * Kept so the pay click listener can build its Intent and start the activity.
     */
    private Context mContext;

    public MyInsuranceAdapter(Context context) {
        super(context, R.layout.my_insurance_item);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyInsuranceBean item) {
        super.convert(helper, item);
        // Each bind wraps the same itemView in a new MyViewHolder, so the findViewById lookups run
        // again on every bind.
        MyViewHolder myViewHolder = new MyViewHolder(helper.itemView);
        myViewHolder.mName.setText(item.getInsurance_range()+"("+ item.getProduct_name()+")");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The text is the label, then the start date with " 00:00", a dash, and the end date with
        // " 23:59". Both dates are formatted with the yyyy-MM-dd pattern from the line above.
        myViewHolder.mTime.setText("保障期限："+DateUtil
                .timeStampFormat(sdf, DateUtil
                        .getS2MsDateTime(item.getStart_time())) + " 00:00 - "+DateUtil
                .timeStampFormat(sdf, DateUtil
                        .getS2MsDateTime(item.getEnd_time())) + " 23:59");
        // Status "0" depends on the pay status: pay status "0" shows only the pay button, and "1"
        // shows the in-force image instead. Statuses "1" and "2" hide the pay button and show
        // their own image. Any other status or pay status leaves visibility and image as they
        // already were on the view.
        switch (item.getStatus()) {
            case "0":
                switch (item.getPay_status()) {
                    case "0":
                        myViewHolder.mPay.setVisibility(View.VISIBLE);
                        myViewHolder.mStatus.setVisibility(View.GONE);
                        break;
                    case "1":
                        myViewHolder.mPay.setVisibility(View.GONE);
                        myViewHolder.mStatus.setVisibility(View.VISIBLE);
                        myViewHolder.mStatus.setImageResource(R.drawable.insurance_bzz);
                        break;
                }
                break;
            case "1":
                myViewHolder.mStatus.setImageResource(R.drawable.insurance_bzz);
                myViewHolder.mPay.setVisibility(View.GONE);
                myViewHolder.mStatus.setVisibility(View.VISIBLE);
                break;
            case "2":
                myViewHolder.mStatus.setImageResource(R.drawable.insurance_ysx);
                myViewHolder.mPay.setVisibility(View.GONE);
                myViewHolder.mStatus.setVisibility(View.VISIBLE);
                break;

        }
        // The listener is attached again on every bind, so it captures this row's item for the
        // title and URL.
        myViewHolder.mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,InsuranceWebActivity.class);
                intent.putExtra("title",item.getInsurance_range()+"("+ item.getProduct_name()+")");
                intent.putExtra("url",item.getPaymenturl());
                mContext.startActivity(intent);
            }
        });

    }

    private class MyViewHolder
            extends BaseViewHolder {

        private ImageView mStatus;
        private TextView mName;
        private TextView mTime;
        private TextView mPay;

        public MyViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.name);
            mTime = (TextView) view.findViewById(R.id.time);
            mStatus = (ImageView) view.findViewById(R.id.status);
            mPay = (TextView) view.findViewById(R.id.pay);
        }
    }
}
