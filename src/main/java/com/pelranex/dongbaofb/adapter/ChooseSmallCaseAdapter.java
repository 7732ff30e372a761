/*
 * Binds ChooseSmallCaseBean names into rows of activity_choose_small_item, each row showing one
 * text view.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.ChooseSmallCaseBean;

public class ChooseSmallCaseAdapter extends MyBaseAdapter<ChooseSmallCaseBean, BaseViewHolder> {

    public ChooseSmallCaseAdapter(Context context) {
        super(context, R.layout.activity_choose_small_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseSmallCaseBean item) {
        super.convert(helper, item);
        // A new holder is built on every bind, so R.id.name is looked up again each time a row is
        // bound.
        MyViewHolder viewHolder = new MyViewHolder(helper.itemView);
        viewHolder.name.setText(item.getName());
    }

    public class MyViewHolder extends BaseViewHolder {
        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
