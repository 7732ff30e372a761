/*
 * Binds announcement rows that show the title and a formatted creation time. The delete and edit
 * icons are hidden and the time is made visible on every bind, so these rows never offer the edit
 * or delete controls the layout contains.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.common.TimeFormatter;

/**
 * Describe：赛事列表比赛公告适配器
 */

public class HdssggAdapter extends MyBaseAdapter<InfoBean,BaseViewHolder> {

    public HdssggAdapter(Context context) {
        super(context,R.layout.activity_ssgg_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        super.convert(helper,item);
        MyViewHolder myViewHolder = new MyViewHolder(helper.itemView);
        myViewHolder.ggitem_title.setText(item.title);
        myViewHolder.ggitem_delete.setVisibility(View.GONE);
        myViewHolder.ggitem_edit.setVisibility(View.GONE);
        myViewHolder.ggitem_time.setVisibility(View.VISIBLE);
        // ctime is parsed as an int before formatting. A null, non-numeric or out-of-int-range
        // value throws NumberFormatException.
        myViewHolder.ggitem_time.setText(TimeFormatter.format(Integer.parseInt(item.ctime)));

    }

    /**
     * Looks up the title, time, delete and edit views by id each time convert runs.
     */
    private class MyViewHolder extends BaseViewHolder{
        TextView ggitem_title;
        TextView ggitem_time;

        ImageView ggitem_delete;
        ImageView ggitem_edit;
        public MyViewHolder(View view) {
            super(view);
            ggitem_delete = ((ImageView) view.findViewById(R.id.ggitem_delete));
            ggitem_edit = ((ImageView) view.findViewById(R.id.ggitem_edit));
            ggitem_title = ((TextView) view.findViewById(R.id.ggitem_title));
            ggitem_time = ((TextView) view.findViewById(R.id.ggitem_time));
        }
    }
}
