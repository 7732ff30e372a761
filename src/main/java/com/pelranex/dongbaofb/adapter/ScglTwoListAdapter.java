/*
 * Shows an expandable list of group headers, each holding team slots. Tapping a header loads its
 * group_data as sub-items and expands or collapses it in place. Its delete icon appears only when
 * the group bean asks for it, and a tap on it goes to the item-child listener. A team slot with no
 * id is drawn as an add-team entry; any other slot shows the group name, the team's short name and
 * a circular logo.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.ScglTwoGroupBean;
import com.pelranex.dongbaofb.bean.ScglTwoItemBean;
import com.pelranex.dongbaofb.common.UserSession;

import java.util.ArrayList;
import java.util.List;

public class ScglTwoListAdapter extends MyBaseMultiItemAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Keys given to addItemType; convert switches on helper.getItemViewType() using the same
     * values.
     */
    public static final int TYPE_LEVEL_0 = 0;

    public static final int TYPE_LEVEL_1 = 1;

    private boolean showDelete = false;

    private List<ScglTwoItemBean> mSelectedItem = new ArrayList<>();


    public ScglTwoListAdapter(Context context) {
        super(context, new ArrayList<>());

        addItemType(TYPE_LEVEL_0, R.layout.scgl_group); //group header

        addItemType(TYPE_LEVEL_1, R.layout.scgl_two_item); //team item


    }

    public List<ScglTwoItemBean> getSelectedItem() {
        return mSelectedItem;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        super.convert(helper, item);

        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final MyScglTwoListViewHolder holder = new MyScglTwoListViewHolder(helper.itemView);

                final ScglTwoGroupBean scglTwoGroupBean = (ScglTwoGroupBean) item;
                holder.name.setText(scglTwoGroupBean.getName());

                if (scglTwoGroupBean.isExpanded()) {
                    holder.expand_iv.setImageResource(R.drawable.right_xia);

                } else {
                    holder.expand_iv.setImageResource(R.drawable.right1);

                }
                // Visibility comes from each group bean, not from the adapter, so headers in one
                // list can differ.
                if (scglTwoGroupBean.isShowDelete()) {
                    holder.delete.setVisibility(View.VISIBLE);
                } else {
                    holder.delete.setVisibility(View.GONE);
                }

                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getOnItemChildClickListener() != null) {
                            // The position is read at tap time, since expanding or collapsing
                            // other groups moves this header.
                            getOnItemChildClickListener().onItemChildClick(ScglTwoListAdapter.this, v, helper.getAdapterPosition());
                        }
                    }
                });

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ScglTwoGroupBean scglTwoGroupBean = (ScglTwoGroupBean) item;
                        // Sub-items are refreshed from group_data on every tap, before expand or
                        // collapse runs.
                        scglTwoGroupBean.setSubItems(((ScglTwoGroupBean) item).getGroup_data());

                        int pos = helper.getAdapterPosition();

                        if (scglTwoGroupBean.isExpanded()) {
                            ScglTwoListAdapter.this.collapse(pos, true);
                        } else {
                            ScglTwoListAdapter.this.expand(pos, true);
                        }
                    }
                });

                break;
            case TYPE_LEVEL_1:

                MyScglTwoViewHolder scglTwoViewHolder = new MyScglTwoViewHolder(helper.itemView);


                ScglTwoItemBean bean = (ScglTwoItemBean) item;
                // TextUtils.isEmpty treats a null id and an empty id alike. Such a slot shows the
                // group name, the fixed text 添加球队 and the add_white image, and loads nothing from
                // the network.
                if (TextUtils.isEmpty(bean.getId())) {
                    scglTwoViewHolder.group_name.setText(bean.getGroup_name());
                    scglTwoViewHolder.team_name.setText("添加球队");
                    scglTwoViewHolder.team_image.setImageResource(R.drawable.add_white);
                } else {
                    scglTwoViewHolder.group_name.setText(bean.getGroup_name());
                    scglTwoViewHolder.team_name.setText(bean.getTeam_shortname());

                    // Options are set just before the load so the logo is circular, with t1 as the
                    // error, placeholder and fallback image; the URL is the session image base URL
                    // plus the bean's relative path.
                    setImageUtilsOption();
                    bindImg(scglTwoViewHolder.team_image, UserSession.INSTANCE.getImageBaseUrl()+bean.getTeam_image());

                }


                break;

        }

    }

    /**
     * Both methods only flip the flag and rebind every row.
     */
    public void showDelete() {
        showDelete = true;
        notifyDataSetChanged();
    }

    public void hideDelete() {
        showDelete = false;
        notifyDataSetChanged();
    }

    @Override
    public void setImageUtilsOption() {
        super.setImageUtilsOption();

        mImageUtilsOption.isCircle = true;

        mImageUtilsOption.errorRes = R.drawable.t1;
        mImageUtilsOption.placeholderRes = R.drawable.t1;
        mImageUtilsOption.fallbackRes = R.drawable.t1;
    }

    /**
     * A new holder wraps the row view on every bind, so these lookups run each time.
     */
    private class MyScglTwoViewHolder extends BaseViewHolder {
        private TextView group_name, team_name;
        private ImageView team_image;


        public MyScglTwoViewHolder(View itemView) {
            super(itemView);

            group_name = (TextView) itemView.findViewById(R.id.group_name);
            team_name = (TextView) itemView.findViewById(R.id.team_name);
            team_image = (ImageView) itemView.findViewById(R.id.team_image);
        }
    }


    private class MyScglTwoListViewHolder extends BaseViewHolder {
        private TextView name;
        private ImageView expand_iv, delete;

        public MyScglTwoListViewHolder(View itemView) {
            super(itemView);

            delete = (ImageView) itemView.findViewById(R.id.delete);

            name = (TextView) itemView.findViewById(R.id.name);

            expand_iv = (ImageView) itemView.findViewById(R.id.expand_iv);
        }
    }

}
