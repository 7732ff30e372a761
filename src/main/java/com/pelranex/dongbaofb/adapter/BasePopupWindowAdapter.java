/*
 * A generic adapter for popup list rows that each show one line of text. Subclasses supply the
 * text by overriding getItemText, which returns an empty string by default. Every bind wraps the
 * row in a new PopupWindowViewHolder to find R.id.text_item.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;

public class BasePopupWindowAdapter<T, V extends BaseViewHolder> extends MyBaseAdapter<T, V> {

    public BasePopupWindowAdapter(Context context) {
        super(context, R.layout.popupwindow_list_item);
    }

    /**
     * The given layout must contain R.id.text_item; otherwise mText is null and convert fails on
     * setText.
     */
    public BasePopupWindowAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(V helper, T item) {
        super.convert(helper, item);

        PopupWindowViewHolder viewHolder = new PopupWindowViewHolder(helper.itemView);

        viewHolder.mText.setText(getItemText(item, helper.getAdapterPosition()));
    }

    /**
     * pos is the adapter position at bind time; override this to return the text for each item.
     */
    protected CharSequence getItemText(T item, int pos) {
        return "";
    }

    public class PopupWindowViewHolder extends BaseViewHolder {
        public TextView mText;

        public PopupWindowViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.text_item);
        }
    }

}
