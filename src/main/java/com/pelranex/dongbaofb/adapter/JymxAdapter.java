/*
 * Binds wallet trade records onto a row layout that also has status and memo views. It fills the
 * title, amount and formatted time, and hides the other two views.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.utils.DateUtil;

/**
 * Wallet trade details (bill_list rows): title, amount and time, on the withdraw-record row.
 */
public class JymxAdapter extends MyBaseAdapter<InfoBean, BaseViewHolder> {

    public JymxAdapter(Context context) {
        super(context, R.layout.txjl_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        super.convert(helper, item);
        helper.setText(R.id.title, item.title).setText(R.id.money, item.money)
                .setText(R.id.time, DateUtil.changeTime2Date(Long.parseLong(item.ctime == null ? "0" : item.ctime), "yyyy-MM-dd HH:mm"));
        // The status and memo views belong to the shared layout and have no data here, so they are
        // hidden on every bind.
        helper.itemView.findViewById(R.id.status).setVisibility(View.GONE);
        helper.itemView.findViewById(R.id.memo).setVisibility(View.GONE);
    }
}
