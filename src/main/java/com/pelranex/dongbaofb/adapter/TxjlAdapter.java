/*
 * Binds each record row with its title, its amount trimmed to at most two decimals, its creation
 * time as a date string and a status label. The memo appears with a refusal reason prefix only for
 * status "2".
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TxjlBean;
import com.pelranex.dongbaofb.utils.DateUtil;

import java.text.DecimalFormat;

public class TxjlAdapter extends MyBaseAdapter<TxjlBean,BaseViewHolder> {
    /**
     * Kept for the string resource lookups in getStatus.
     */
    private Context context;

    public TxjlAdapter(Context mContext) {
        super(R.layout.txjl_item);
        context=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TxjlBean item) {
        // A new holder wraps the row's itemView on each bind, repeating the view lookups every
        // time.
        MyViewHolder mMyViewHolder=new MyViewHolder(helper.itemView);
        mMyViewHolder.mTitle.setText(item.getTitle());
        DecimalFormat decimalFormat=new DecimalFormat("##.##");
        // "##.##" drops trailing zeros and rounds to two places, e.g. "12.50" shows 12.5 and
        // "3.456" shows 3.46; a null or non-numeric money string throws.
        mMyViewHolder.mMoney.setText(decimalFormat.format(Double.parseDouble(item.getMoney())));
        // A null ctime becomes "0" and converts as time 0 instead of throwing.
        mMyViewHolder.mTime.setText(DateUtil.changeTime2Date(Long.parseLong(item.getCtime()==null?"0":item.getCtime()),"yyyy-MM-dd HH:mm"));
        mMyViewHolder.mStatus.setText(getStatus(item.getStatus()));
        // The else branch hides the memo, since a reused row may have shown one.
        if ("2".equals(item.getStatus())){
            mMyViewHolder.mMemo.setVisibility(View.VISIBLE);
            mMyViewHolder.mMemo.setText("拒绝理由："+item.getMemo());
        }else {
            mMyViewHolder.mMemo.setVisibility(View.GONE);
        }
    }

    /**
     * Unknown status codes fall back to the waiting label, the same as "0"; a null status throws
     * in the switch.
     */
    private String getStatus(String s){
        switch (s){
            case "0":return context.getResources().getString(R.string.wait_to_deal);
            case "1":return context.getResources().getString(R.string.tg);
            case "2":return context.getResources().getString(R.string.jj);
        }
        return context.getResources().getString(R.string.wait_to_deal);
    }

    private class MyViewHolder extends BaseViewHolder {
        private TextView mTitle;
        private TextView mMoney;
        private TextView mTime;
        private TextView mStatus;
        private TextView mMemo;
        public MyViewHolder(View itemView) {
            super(itemView);
            mTitle=(TextView)itemView.findViewById(R.id.title);
            mMoney=(TextView)itemView.findViewById(R.id.money);
            mTime=(TextView)itemView.findViewById(R.id.time);
            mStatus=(TextView)itemView.findViewById(R.id.status);
            mMemo=(TextView)itemView.findViewById(R.id.memo);
        }
    }
}
