/*
 * Shows squad numbers for choosing a member number, using the ydzd_member_num_item layout. Each
 * cell shows the number with a background that marks whether it is the current user's, used by
 * someone else, or free.
 */
package com.pelranex.dongbaofb.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.YdzdSetMemberNumBean;

public class YdzdSetMemberNumAdapter extends MyBaseAdapter<YdzdSetMemberNumBean, BaseViewHolder> {

    public YdzdSetMemberNumAdapter() {
        super(R.layout.ydzd_member_num_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, YdzdSetMemberNumBean item) {

        MyViewHolder holder = new MyViewHolder(helper.itemView);

        holder.mNum.setText(item.getNum() + "");

        // is_me is checked first, so a number that is both the user's and in use shows yellow. In
        // use only gives red, and neither gives gry_qy.
        if (item.getIs_me() == 1) {
            holder.mNum.setBackgroundResource(R.drawable.yellow_zq);
        } else if (item.getIs_use() == 1) {
            holder.mNum.setBackgroundResource(R.drawable.red_zq);
        } else {
            holder.mNum.setBackgroundResource(R.drawable.gry_qy);
        }
    }

    private class MyViewHolder extends BaseViewHolder {
        public TextView mNum;

        public MyViewHolder(View view) {
            super(view);

            mNum = (TextView) view.findViewById(R.id.num);
        }
    }
}
