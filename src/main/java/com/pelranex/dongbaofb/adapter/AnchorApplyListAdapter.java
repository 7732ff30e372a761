/*
 * Shows an expandable list of anchor applications. Level-0 group rows (AnchorApplyListBean) show a
 * title and a count. Sub-rows (AnchorApplyItemBean) show an avatar, a real name and an area.
 * Tapping a group row expands or collapses it at the row's current position, and the arrow
 * drawable shows which state it is in. The two sub-item types share one layout: one type hides the
 * pass and refuse buttons, and the other sends taps on either button to
 * newOnItemChildClickListener together with the bean.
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
import com.pelranex.dongbaofb.bean.AnchorApplyItemBean;
import com.pelranex.dongbaofb.bean.AnchorApplyListBean;
import com.pelranex.dongbaofb.common.UserSession;

import java.util.ArrayList;

public class AnchorApplyListAdapter extends MyBaseMultiItemAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Each item's getItemType must return one of these constants, because convert casts the item
     * to a bean class based on its view type.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_SUBITEM_NO_BUTTON = 1;
    public static final int TYPE_SUBITEM_WITH_BUTTON = 2;

    /**
     * Optional: while this is null, taps on the pass and refuse buttons do nothing.
     */
    private  AnchorApplyListAdapter.newOnItemChildClickListener newOnItemChildClickListener;

    public void setNewOnItemChildClickListener(AnchorApplyListAdapter.newOnItemChildClickListener newOnItemChildClickListener) {
        this.newOnItemChildClickListener = newOnItemChildClickListener;
    }

    public AnchorApplyListAdapter(Context context) {
        super(context, new ArrayList<MultiItemEntity>());
        addItemType(TYPE_LEVEL_0, R.layout.anchor_apply_list_item);
        addItemType(TYPE_SUBITEM_NO_BUTTON, R.layout.anchor_apply_item);
        // Both sub-item types inflate the same layout; only convert treats them differently, by
        // hiding the buttons or wiring them.
        addItemType(TYPE_SUBITEM_WITH_BUTTON, R.layout.anchor_apply_item);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        super.convert(helper, item);
        // The view type decides the cast below, so an item whose type does not match its bean
        // class throws ClassCastException here.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final MyRaceListViewHolder viewHolder = new MyRaceListViewHolder(helper.itemView);
                final AnchorApplyListBean applyListBean = (AnchorApplyListBean) item;
                viewHolder.mName.setText(applyListBean.getmTitle());
                viewHolder.mNum.setText(applyListBean.getmNum());
                // The expanded state picks the arrow drawn at the right of the count: right_xia
                // when open, right1 when closed.
                if(applyListBean.isExpanded()){
                    Drawable drawable= this. mContext.getResources().getDrawable(R.drawable.right_xia);
                    // setCompoundDrawables draws only within bounds that are already set, so the
                    // bounds are set to the drawable's minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),  drawable.getMinimumHeight());
                    viewHolder.mNum.setCompoundDrawables(null, null, drawable, null);
                }else {
                    Drawable drawable= this. mContext.getResources().getDrawable(R.drawable.right1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),  drawable.getMinimumHeight());
                    viewHolder.mNum.setCompoundDrawables(null, null, drawable, null);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = helper.getAdapterPosition();
                        // The bean's own expanded flag decides whether this tap collapses or
                        // expands the group.
                        if (applyListBean.isExpanded()) {

                            collapse(pos, true);
                        } else {
                            expand(pos, true);
                        }

                    }
                });
                break;
            case TYPE_SUBITEM_NO_BUTTON:
                final MyRaceViewHolder holder = new MyRaceViewHolder(helper.itemView);
                final AnchorApplyItemBean bean = (AnchorApplyItemBean) item;
                bindImg(holder.mAnchorAvator, UserSession.INSTANCE.getImageBaseUrl() + bean.getAvator());
                holder.mName.setText(bean.getRealname());
                holder.mArea.setText(bean.getArea());
                // The shared layout contains both buttons, so this type hides them explicitly.
                holder.mRefuse.setVisibility(View.GONE);
                holder.mPass.setVisibility(View.GONE);
                break;
            case TYPE_SUBITEM_WITH_BUTTON:
                final MyRaceViewHolder raceViewHolder = new MyRaceViewHolder(helper.itemView);
                final AnchorApplyItemBean raceBean = (AnchorApplyItemBean) item;

                bindImg(raceViewHolder.mAnchorAvator, UserSession.INSTANCE.getImageBaseUrl() + raceBean.getAvator());
                raceViewHolder.mName.setText(raceBean.getRealname());
                raceViewHolder.mArea.setText(raceBean.getArea());
                // Refuse and pass both call the same callback with the same bean; the listener
                // tells them apart by the clicked view (tv_refuse or tv_passe).
                raceViewHolder.mRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newOnItemChildClickListener != null) {
                            newOnItemChildClickListener.onItemChildClick(v, raceBean);
                        }
                    }
                });
                raceViewHolder.mPass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newOnItemChildClickListener != null) {
                            newOnItemChildClickListener.onItemChildClick(v, raceBean);
                        }
                    }
                });
                break;
        }


    }

    /**
     * Avatars in this list are circular and use t1 as the placeholder, error and fallback image.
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
        private TextView mPass, mRefuse, mArea, mName;
        private ImageView mAnchorAvator;

        public MyRaceViewHolder(View view) {
            super(view);
            mPass = (TextView) view.findViewById(R.id.tv_passe);
            mRefuse = (TextView) view.findViewById(R.id.tv_refuse);
            mArea = (TextView) view.findViewById(R.id.tv_area);
            mName = (TextView) view.findViewById(R.id.tv_name);
            mAnchorAvator = (ImageView) view.findViewById(R.id.iv_icon);
        }
    }

    private class MyRaceListViewHolder extends BaseViewHolder {
        private TextView mName,mNum;
        public MyRaceListViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.name);
            mNum = (TextView) view.findViewById(R.id.num);
        }
    }

    /**
     * Receives the tapped button and the application bean its row shows.
     */
    public interface newOnItemChildClickListener {
        void onItemChildClick(View view, MultiItemEntity data);
    }

}
