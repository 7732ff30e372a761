/*
 * Shows members with nickname, area and circular avatar, and supports a multi-select delete mode.
 * The selection lives in one list of beans that survives rebinding: each checkbox is set from that
 * list, and its listener adds or removes its bean. showDelete and hideDelete switch the checkbox
 * visibility and the row-tap toggle together, then rebind every row.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.common.UserSession;

import java.util.ArrayList;
import java.util.List;

public class SscpglAdapter extends MyBaseAdapter<MemberBean, BaseViewHolder> {

    private boolean showDelete = false;
    private boolean mIsEditMode = false;
    /**
     * Returned live by getSelectedItems, so callers see and can change the same list the
     * checkboxes update.
     */
    private List<MemberBean> mSelectedItem = new ArrayList<>();

    public SscpglAdapter(Context context) {
        super(context, R.layout.activity_sscpgl_item);
    }

    public List<MemberBean> getSelectedItems() {
        return mSelectedItem;
    }

    public class MyViewHolder extends BaseViewHolder {
        TextView nick;
        ImageView head;
        TextView area;
        CheckBox check;

        public MyViewHolder(View view) {
            super(view);
            nick = (TextView) view.findViewById(R.id.nick);
            head = (ImageView) view.findViewById(R.id.head);
            area = (TextView) view.findViewById(R.id.area);
            check = (CheckBox) view.findViewById(R.id.sscpgl_check);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberBean item) {
        super.convert(helper, item);
        final MyViewHolder holder = new MyViewHolder(helper.itemView);
        holder.area.setText(item.getArea());
        holder.nick.setText(item.getNickname());
        setImageUtilsOption();
        bindImg(holder.head, UserSession.INSTANCE.getImageBaseUrl() + item.getAvator());
        // the recycled checkbox still carries the listener of its previous item
        holder.check.setOnCheckedChangeListener(null);
        // The checked state comes from List.contains, so MemberBean equality decides whether a row
        // shows as selected. With the old listener removed, this setChecked cannot add or remove
        // the previous item.
        if (mSelectedItem.contains(item)) {
            holder.check.setChecked(true);
        } else {
            holder.check.setChecked(false);
        }
        if (showDelete) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
        }
        // Attached only after the state is restored, so it reacts to changes made after binding,
        // not to the restore itself.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSelectedItem.add(item);
                } else {
                    mSelectedItem.remove(item);
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside edit mode a row tap does nothing; inside it, flipping the checkbox runs
                // the listener above and so updates the selection.
                if (mIsEditMode) {
                    holder.check.setChecked(!holder.check.isChecked());
                }
            }
        });
    }

    /**
     * Only empties the list; rows already on screen keep their ticks until they are bound again,
     * for example by showDelete or hideDelete.
     */
    public void clearSelected() {
        if (mSelectedItem != null) {
            mSelectedItem.clear();
        }
    }

    /**
     * Entering edit mode rebinds every row so the checkboxes appear with their saved state.
     */
    public void showDelete() {
        showDelete = true;
        mIsEditMode = true;
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode hides the checkboxes but keeps the selection list as it is.
     */
    public void hideDelete() {
        showDelete = false;
        mIsEditMode = false;
        notifyDataSetChanged();
    }

    @Override
    protected void setImageUtilsOption() {
        super.setImageUtilsOption();
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
    }
}
