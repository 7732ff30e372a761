/*
 * Shows an expandable list of rounds (AnchorRaceListBean) whose children are matches
 * (AnchorRaceBean). A round header shows the round name with an open or closed arrow. Tapping the
 * header loads the round's match list into the bean's sub-items, then expands or collapses the
 * header at its current position. Match rows show both teams' scores, short names and images, plus
 * the address and the formatted start time. Tapping a match row sends its type and item to the
 * registered listener.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.AnchorRaceBean;
import com.pelranex.dongbaofb.bean.AnchorRaceListBean;
import com.pelranex.dongbaofb.common.TimeFormatter;
import com.pelranex.dongbaofb.common.UserSession;

import java.util.ArrayList;

public class AnchorRaceListAdapter extends MyBaseMultiItemAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Optional: while this is null, taps on match rows do nothing.
     */
    private newOnNewItemClickListener listener;

    public void setNewOnItemClickListener(AnchorRaceListAdapter.newOnNewItemClickListener listener) {
        this.listener = listener;
    }

    public AnchorRaceListAdapter(Context context) {
        super(context, new ArrayList<MultiItemEntity>());
        addItemType(TYPE_LEVEL_0, R.layout.anchor_race_list_item);
        addItemType(TYPE_LEVEL_1, R.layout.anchor_race_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        super.convert(helper, item);
        // The view type decides which bean class the item is cast to, so getItemType must agree
        // with the item's class.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final MyRaceListViewHolder viewHolder = new MyRaceListViewHolder(helper.itemView);
                final AnchorRaceListBean raceListBean = (AnchorRaceListBean) item;
                viewHolder.mName.setText(raceListBean.getRound_name());
                // The arrow sits on the name text. Its bounds are set before setCompoundDrawables,
                // which draws only within bounds that are already set.
                if(raceListBean.isExpanded()){
                    Drawable drawable= this. mContext.getResources().getDrawable(R.drawable.right_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),  drawable.getMinimumHeight());
                    viewHolder.mName.setCompoundDrawables(null, null, drawable, null);
                }else {
                    Drawable drawable= this. mContext.getResources().getDrawable(R.drawable.right1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),  drawable.getMinimumHeight());
                    viewHolder.mName.setCompoundDrawables(null, null, drawable, null);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // item and raceListBean are the same object. Setting the sub-items from
                        // getRound_list on every tap makes the children that expand inserts come
                        // from the round's current list.
                        AnchorRaceListBean raceBean = (AnchorRaceListBean) item;
                        raceBean.setSubItems(raceListBean.getRound_list());
                        int pos = helper.getAdapterPosition();
                        if (raceBean.isExpanded()) {

                            collapse(pos, true);
                        } else {
                            expand(pos, true);
                        }

                    }
                });
                break;
            case TYPE_LEVEL_1:
                final MyRaceViewHolder holder = new MyRaceViewHolder(helper.itemView);
                final AnchorRaceBean bean = (AnchorRaceBean) item;
                holder.mZhuScore.setText(bean.getTeam1_score());
                holder.mKeScore.setText(bean.getTeam2_score());
                holder.mZhuName.setText(bean.getTeam1_shortname());
                holder.mKeName.setText(bean.getTeam2_shortname());
                holder.mAddress.setText(bean.getAddress());
                // A null start time becomes "0" and is formatted as TimeFormatter.format(0). A
                // non-numeric string throws NumberFormatException here.
                holder.mStartTime.setText(TimeFormatter.format(Long.parseLong(bean.getStart_time() == null ? "0" : bean.getStart_time())));
                // Team images are paths appended to the session's image base URL.
                bindImg(holder.mZhuHead, UserSession.INSTANCE.getImageBaseUrl() + bean.getTeam1_image());
                bindImg(holder.mKeHead, UserSession.INSTANCE.getImageBaseUrl() + bean.getTeam2_image());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // In this branch the item type passed on is always TYPE_LEVEL_1.
                            listener.onClick(item.getItemType(), item);
                        }
                    }
                });

                break;
        }


    }

    /**
     * Team heads are circular and use t1 as the placeholder, error and fallback image.
     */
    @Override
    public void setImageUtilsOption() {
        super.setImageUtilsOption();
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.t1;
        mImageUtilsOption.placeholderRes = R.drawable.t1;
        mImageUtilsOption.fallbackRes = R.drawable.t1;
    }

    private class MyRaceViewHolder extends BaseViewHolder {
        private TextView mStartTime, mAddress, mZhuScore, mKeScore, mZhuName, mKeName;
        private ImageView mZhuHead, mKeHead;

        public MyRaceViewHolder(View view) {
            super(view);
            mStartTime = (TextView) view.findViewById(R.id.start_time);
            mAddress = (TextView) view.findViewById(R.id.address);
            mZhuScore = (TextView) view.findViewById(R.id.zhu_score);
            mKeScore = (TextView) view.findViewById(R.id.ke_score);
            mZhuName = (TextView) view.findViewById(R.id.zhu_name);
            mKeName = (TextView) view.findViewById(R.id.ke_name);
            mZhuHead = (ImageView) view.findViewById(R.id.zhu_head);
            mKeHead = (ImageView) view.findViewById(R.id.ke_head);
        }
    }

    private class MyRaceListViewHolder extends BaseViewHolder {
        private TextView mName;

        public MyRaceListViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.name);
        }
    }

    public interface newOnNewItemClickListener {
        void onClick(int itemType, MultiItemEntity item);
    }

}
