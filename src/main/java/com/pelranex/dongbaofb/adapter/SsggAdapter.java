/*
 * Lists notices by title, each row with a delete icon and an edit icon. Both icons carry the row's
 * bean as their tag and forward taps to the item-child listener, when one is set, with the row's
 * current position. The handler can therefore act on either the position or the tagged bean.
 */
package com.pelranex.dongbaofb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;

public class SsggAdapter extends MyBaseAdapter<InfoBean, BaseViewHolder> {

    public SsggAdapter() {
        super(R.layout.activity_ssgg_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, InfoBean item) {
        final MyViewHolder viewHolder = new MyViewHolder(helper.itemView);
        viewHolder.ggitem_title.setText(item.title);
        // Tags are rewritten on every bind so a reused icon never carries the previous row's bean.
        viewHolder.ggitem_delete.setTag(item);
        viewHolder.ggitem_edit.setTag(item);
        viewHolder.ggitem_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    // Passes the icon itself as the clicked view, which is the same view as v, so
                    // the handler can tell the two icons apart by id.
                    getOnItemChildClickListener().onItemChildClick(SsggAdapter.this, viewHolder.ggitem_delete, helper.getAdapterPosition());
                }
            }
        });
        viewHolder.ggitem_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(SsggAdapter.this, viewHolder.ggitem_edit, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * A private holder built fresh around the bound item view on each convert.
     */
    private class MyViewHolder extends BaseViewHolder {
        ImageView ggitem_delete, ggitem_edit;
        TextView ggitem_title;

        public MyViewHolder(View view) {
            super(view);
            ggitem_delete = (ImageView) view.findViewById(R.id.ggitem_delete);
            ggitem_edit = (ImageView) view.findViewById(R.id.ggitem_edit);
            ggitem_title = (TextView) view.findViewById(R.id.ggitem_title);
        }
    }
}
