/*
 * Shows a two-level expandable list of round headers and match rows, and keeps a selection of
 * matches for batch actions. Tapping a header loads that round's list as sub-items and opens or
 * closes it in place. Tapping its delete icon goes to the item-child listener. Each match row
 * shows the two teams, a score or a vs image, the venue, the start time and a checkbox. showDelete
 * and hideDelete switch every row in or out of edit mode. In edit mode a row tap toggles its
 * checkbox, whose listener adds the bean to mSelectedItem or removes it; otherwise the tap goes to
 * onMultiItemClickListener.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.ScglOneGroupBean;
import com.pelranex.dongbaofb.bean.ScglOneItemBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ScglOneListAdapter extends MyBaseMultiItemAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View-type keys given to addItemType: 0 is a round header built from scgl_group and 1 is a
     * match row; convert switches on helper.getItemViewType() using the same values.
     */
    public static final int TYPE_LEVEL_0 = 0;

    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Only decides whether match rows show their checkbox; showDelete and hideDelete always set it
     * together with mIsEditMode.
     */
    private boolean showDelete = false;

    private boolean mIsEditMode = false;

    /**
     * Selected match beans. Membership is tested with List.contains and removal uses List.remove,
     * so both follow the bean's equals; getSelectedItem hands out this same list, not a copy.
     */
    private List<ScglOneItemBean> mSelectedItem = new ArrayList<>();


    public ScglOneListAdapter(Context context) {
        super(context, new ArrayList<>());

        addItemType(TYPE_LEVEL_0, R.layout.scgl_group); //round group header

        addItemType(TYPE_LEVEL_1, R.layout.activity_scgl_item); //match item


    }

    public List<ScglOneItemBean> getSelectedItem() {
        return mSelectedItem;
    }

    /**
     * Replaces the list reference, so later checkbox changes write into the caller's list, and
     * rebinds every row so the checkboxes match it.
     */
    public void setSelectedItem(List<ScglOneItemBean> mSelectedItem) {
        this.mSelectedItem = mSelectedItem;
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying, so visible checkboxes stay ticked until their rows are
     * bound again.
     */
    public void clearSelected() {
        if (mSelectedItem != null) {
            mSelectedItem.clear();
        }
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        super.convert(helper, item);

        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // A new holder wraps the recycled itemView on every bind, so its findViewById
                // lookups run each time.
                final MyScglOneListViewHolder holder = new MyScglOneListViewHolder(helper.itemView);

                final ScglOneGroupBean scglOneGroupBean = (ScglOneGroupBean) item;
                holder.name.setText(scglOneGroupBean.getRound_name());

                if (scglOneGroupBean.isExpanded()) {
                    holder.expand_iv.setImageResource(R.drawable.right_xia);

                } else {
                    holder.expand_iv.setImageResource(R.drawable.right1);

                }

                // Passes this adapter and the header's position at tap time to the item-child
                // listener, which can then look up the group bean.
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getOnItemChildClickListener() != null) {
                            getOnItemChildClickListener().onItemChildClick(ScglOneListAdapter.this, v, helper.getAdapterPosition());
                        }
                    }
                });

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ScglOneGroupBean scglOneGroupBean = (ScglOneGroupBean) item;
                        // Sub-items are reset from the round list on every tap, before expand
                        // reads them, so expanding inserts the round's current matches.
                        scglOneGroupBean.setSubItems(((ScglOneGroupBean) item).getRound_list());

                        // Read at click time rather than bind time, because expanding or
                        // collapsing groups above this one shifts positions after it was bound.
                        int pos = helper.getAdapterPosition();

                        if (scglOneGroupBean.isExpanded()) {
                            ScglOneListAdapter.this.collapse(pos, true);
                        } else {
                            ScglOneListAdapter.this.expand(pos, true);
                        }
                    }
                });

                break;
            case TYPE_LEVEL_1:
                final MyScglOneViewHolder scglOneViewHolder = new MyScglOneViewHolder(helper.itemView);


                final ScglOneItemBean scglOneItemBean = (ScglOneItemBean) item;
                scglOneViewHolder.zhu_name.setText(scglOneItemBean.getTeam1_shortname());
                scglOneViewHolder.ke_name.setText(scglOneItemBean.getTeam2_shortname());


                // The layout's own g_red drawable is saved once per row view, keyed by R.id.g_red,
                // before any bind replaces it; the row view is reused across binds, so the tag
                // survives.
                if (scglOneViewHolder.g_red.getTag(R.id.g_red) == null) {
                    scglOneViewHolder.g_red.setTag(R.id.g_red, new Object[]{scglOneViewHolder.g_red.getDrawable()});
                }
                // A consume_time of 0 shows the vs image and hides both scores; INVISIBLE keeps
                // their space so the row layout does not shift.
                if (scglOneItemBean.getConsume_time()==0) {  //未开始
                    scglOneViewHolder.g_red.setImageResource(R.drawable.vs);
                    scglOneViewHolder.zhu_score.setVisibility(View.INVISIBLE);
                    scglOneViewHolder.ke_score.setVisibility(View.INVISIBLE);

                } else {
                    // Scores are made visible again and g_red restored to its layout image, so a
                    // recycled row does not keep what a previous bind left.
                    scglOneViewHolder.g_red.setImageDrawable((Drawable) ((Object[]) scglOneViewHolder.g_red.getTag(R.id.g_red))[0]);
                    scglOneViewHolder.zhu_score.setVisibility(View.VISIBLE);
                    scglOneViewHolder.ke_score.setVisibility(View.VISIBLE);
                    scglOneViewHolder.zhu_score.setText(scglOneItemBean.getTeam1_score());
                    scglOneViewHolder.ke_score.setText(scglOneItemBean.getTeam2_score());
                }


                scglOneViewHolder.address.setText(scglOneItemBean.getAddress());

                // start_time is a numeric string parsed with Long.parseLong and formatted as
                // yyyy-MM-dd HH:mm; a null value shows the fixed text 未设置 instead.
                if (scglOneItemBean.getStart_time() != null) {
                    scglOneViewHolder.start_time.setText(DateUtil.changeTime2Date(Long.parseLong(scglOneItemBean.getStart_time()), "yyyy-MM-dd HH:mm"));
                } else {
                    scglOneViewHolder.start_time.setText("未设置");

                }


                // The listener is detached before the checked state is restored; otherwise
                // setChecked on a recycled row would fire the previous listener and add or remove
                // a bean from the selection.
                scglOneViewHolder.check.setOnCheckedChangeListener(null);
                if (mSelectedItem.contains(scglOneItemBean)) {
                    scglOneViewHolder.check.setChecked(true);
                } else {
                    scglOneViewHolder.check.setChecked(false);
                }

                if (showDelete) {
                    scglOneViewHolder.check.setVisibility(View.VISIBLE);
                } else {
                    scglOneViewHolder.check.setVisibility(View.GONE);
                }

                // Installed after the state is restored, so only user taps and the edit-mode row
                // toggle change mSelectedItem: ticking adds the bean and unticking removes it.
                scglOneViewHolder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mSelectedItem.add((ScglOneItemBean) item);
                        } else {
                            mSelectedItem.remove(item);
                        }
                    }
                });

                setImageUtilsOption();

                // Logo URLs are the session's image base URL with the bean's relative image path
                // appended.
                bindImg(scglOneViewHolder.zhu_head, UserSession.INSTANCE.getImageBaseUrl() + scglOneItemBean.getTeam1_image());
                bindImg(scglOneViewHolder.ke_head, UserSession.INSTANCE.getImageBaseUrl() + scglOneItemBean.getTeam2_image());


                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode the row tap flips the checkbox, which fires the listener
                        // above and so updates the selection; outside edit mode the bean goes to
                        // onMultiItemClickListener if one is set.
                        if (mIsEditMode) {
                            scglOneViewHolder.check.setChecked(!scglOneViewHolder.check.isChecked());
                        } else {
                            if (onMultiItemClickListener != null) {
                                onMultiItemClickListener.onMultiItemClick(scglOneItemBean);
                            }
                        }
                    }
                });


                break;

        }

    }

    /**
     * Turns on edit mode and checkbox display together and rebinds all rows; hideDelete turns both
     * off but leaves mSelectedItem as it is.
     */
    public void showDelete() {
        showDelete = true;
        mIsEditMode = true;
        notifyDataSetChanged();
    }

    public void hideDelete() {
        showDelete = false;
        mIsEditMode = false;
        notifyDataSetChanged();
    }

    /**
     * Runs the base setup first, then makes images circular and uses t1 as the error, placeholder
     * and fallback image.
     */
    @Override
    public void setImageUtilsOption() {
        super.setImageUtilsOption();

        mImageUtilsOption.isCircle = true;

        mImageUtilsOption.errorRes = R.drawable.t1;
        mImageUtilsOption.placeholderRes = R.drawable.t1;
        mImageUtilsOption.fallbackRes = R.drawable.t1;
    }

    /**
     * Views of one activity_scgl_item match row; convert fills the zhu_ fields from team1 data and
     * the ke_ fields from team2 data.
     */
    private class MyScglOneViewHolder extends BaseViewHolder {
        private ImageView zhu_head, ke_head, g_red;
        private TextView zhu_name, ke_name, zhu_score, ke_score, address, start_time;
        private CheckBox check;


        public MyScglOneViewHolder(View itemView) {
            super(itemView);
            zhu_head = (ImageView) itemView.findViewById(R.id.zhu_head);
            ke_head = (ImageView) itemView.findViewById(R.id.ke_head);

            start_time = (TextView) itemView.findViewById(R.id.start_time);
            address = (TextView) itemView.findViewById(R.id.address);

            zhu_name = (TextView) itemView.findViewById(R.id.zhu_name);
            ke_name = (TextView) itemView.findViewById(R.id.ke_name);

            zhu_score = (TextView) itemView.findViewById(R.id.zhu_score);
            ke_score = (TextView) itemView.findViewById(R.id.ke_score);

            g_red = (ImageView) itemView.findViewById(R.id.g_red);

            check = (CheckBox) itemView.findViewById(R.id.check);

        }
    }


    /**
     * Name, expand arrow and delete icon of one scgl_group round header.
     */
    private class MyScglOneListViewHolder extends BaseViewHolder {
        private TextView name;
        private ImageView expand_iv, delete;

        public MyScglOneListViewHolder(View itemView) {
            super(itemView);

            delete = (ImageView) itemView.findViewById(R.id.delete);

            name = (TextView) itemView.findViewById(R.id.name);

            expand_iv = (ImageView) itemView.findViewById(R.id.expand_iv);
        }
    }

}
