/*
 * Lists saved search keywords, one row per record, each with its text and a delete icon. Both
 * views forward taps to the same item-child listener with the row's current position. The listener
 * decides between rerunning the search and deleting by the clicked view's id. Unlike the sibling
 * adapters, it extends the library's quick adapter directly.
 */
package com.pelranex.dongbaofb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.data.db.SearchRecord;

public class SearchRecorderAdapter extends BaseQuickAdapter<SearchRecord, BaseViewHolder> {

    public class MyViewHolder extends BaseViewHolder {
        public TextView mSearchRecorderText;
        public ImageView mDeleteSearchRecorderText;

        public MyViewHolder(View view) {
            super(view);
            mSearchRecorderText = (TextView) view.findViewById(R.id.search_text);
            mDeleteSearchRecorderText = (ImageView) view.findViewById(R.id.delete_search_text);
        }
    }

    public SearchRecorderAdapter() {
        super(R.layout.search_recorder_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchRecord item) {
        // Wraps the bound item view so the two child views are looked up by id on each bind.
        final MyViewHolder holder = new MyViewHolder(helper.itemView);
        holder.mSearchRecorderText.setText(item.keyword);
        holder.mSearchRecorderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing listener turns the tap into a no-op instead of a failed call.
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(SearchRecorderAdapter.this, v, helper.getAdapterPosition());
                }
            }
        });
        holder.mDeleteSearchRecorderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the same listener as the keyword text; only the view passed in differs.
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(SearchRecorderAdapter.this, v, helper.getAdapterPosition());
                }
            }
        });
    }
}
