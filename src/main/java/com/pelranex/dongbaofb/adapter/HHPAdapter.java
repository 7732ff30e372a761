/*
 * Shows a two-level expandable list. Level 0 rows are teams (HHPGroupBean) with an image, a short
 * name, red and yellow card totals and an expand arrow. Level 1 rows are members (HHPDataBean)
 * with an avatar, a name and per-member card counts. Tapping a team row first attaches its card's
 * member_data as sub-items and then expands or collapses the row at its current adapter position.
 * Tapping a member row passes the item to onMultiItemClickListener when one is set. Before each
 * image load, setImageUtilsOption(int) sets up the shared options object for that level.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.HHPGroupBean;
import com.pelranex.dongbaofb.bean.HHPDataBean;
import com.pelranex.dongbaofb.common.UserSession;

import java.util.ArrayList;

/**
 * Describe：黄红牌适配器
 */

public class HHPAdapter extends MyBaseMultiItemAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each item's getItemType must return one of these values, because each value is registered in
     * the constructor with its own layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public HHPAdapter(Context context) {
        // Starts with an empty list. Rows appear only after data is supplied to the adapter.
        super(context, new ArrayList<>());
        // Type 0 uses the team layout and type 1 uses the member layout. A type that is not
        // registered has no layout to inflate.
        addItemType(TYPE_LEVEL_0, R.layout.fragment_hhb_item);
        addItemType(TYPE_LEVEL_1, R.layout.fragment_hhp_item_member);
    }

    @Override
    protected void convert(final BaseViewHolder helper,final MultiItemEntity item) {
        super.convert(helper, item);
        // Items must be HHPGroupBean for type 0 and HHPDataBean for type 1, or the casts below
        // throw ClassCastException.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final MyHHPGroupViewHolder myHHPGroupViewHolder = new MyHHPGroupViewHolder(helper.itemView);
                final HHPGroupBean hhpGroupBean = (HHPGroupBean) item;
                // With a null image the bind is skipped and the default team picture is shown.
                if (hhpGroupBean.getImage() != null) {
                    setImageUtilsOption(TYPE_LEVEL_0);
                    bindImg(myHHPGroupViewHolder.image, UserSession.INSTANCE.getImageBaseUrl() + hhpGroupBean.getImage());
                } else {
                    myHHPGroupViewHolder.image.setImageResource(R.drawable.t1);
                }
                if (hhpGroupBean.getShortname() != null) {
                    myHHPGroupViewHolder.shortname.setText(hhpGroupBean.getShortname());
                }
                // The arrow is picked from the bean's expanded flag on every bind, so it changes
                // when expand or collapse rebinds the row.
                if (hhpGroupBean.isExpanded()) {
                    myHHPGroupViewHolder.expand_iv.setImageResource(R.drawable.right_xia);
                } else {
                    myHHPGroupViewHolder.expand_iv.setImageResource(R.drawable.right1);
                }
                // The card total is followed by a literal suffix. For example, a red card count of
                // 2 shows as "2" with that suffix.
                myHHPGroupViewHolder.redcard.setText(hhpGroupBean.getRedcard() + "张");
                myHHPGroupViewHolder.yellowcard.setText(hhpGroupBean.getYellowcard() + "张");
                // A new listener is set on every bind. It captures this row's item, so a recycled
                // view never keeps the old item's click.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HHPGroupBean bean = (HHPGroupBean) item;
                        // Sub-items are reattached from getCard().getMember_data() on every tap,
                        // before expand, so expand always has the member rows to insert.
                        bean.setSubItems(hhpGroupBean.getCard().getMember_data());
                        // The position is read when the click happens, not when the row was bound,
                        // because expanding other groups shifts the positions of later rows.
                        int position = helper.getAdapterPosition();
                        if (bean.isExpanded()) {
                            // The second argument true is passed to both collapse and expand, and
                            // the expanded flag decides which of the two runs.
                            collapse(position, true);
                        } else {
                            expand(position, true);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final MyHHPItemViewHolder myHHPItemViewHolder = new MyHHPItemViewHolder(helper.itemView);
                final HHPDataBean hhpItemBean = (HHPDataBean) item;
                // A null avatar skips the load, so the recycled head view keeps whatever image it
                // last showed.
                if (hhpItemBean.getAvator() != null) {
                    setImageUtilsOption(TYPE_LEVEL_1);
                    bindImg(myHHPItemViewHolder.head, UserSession.INSTANCE.getImageBaseUrl() + hhpItemBean.getAvator());
                }
                if (hhpItemBean.getRealname() != null) {
                    myHHPItemViewHolder.name.setText(hhpItemBean.getRealname());
                }
                // -1 marks a count to leave alone. Any other value, including 0, is shown.
                // Appending "" turns the int into text, so setText does not treat it as a string
                // resource id.
                if (hhpItemBean.getRedcard_num() != -1) {
                    myHHPItemViewHolder.red.setText(hhpItemBean.getRedcard_num() + "");
                }
                if (hhpItemBean.getYellowcard_num() != -1) {
                    myHHPItemViewHolder.yellow.setText(hhpItemBean.getYellowcard_num() + "");
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onMultiItemClickListener comes from the base class and may be unset.
                        // Only member rows report clicks this way, while team rows toggle
                        // expansion.
                        if (HHPAdapter.this.onMultiItemClickListener != null) {
                            HHPAdapter.this.onMultiItemClickListener.onMultiItemClick(item);
                        }
                    }
                });
                break;
        }
    }

    /**
     * This does not call the base setup. Apart from the fields set here, the options keep their
     * values from earlier calls. The border width is 1 for both levels.
     */
    public void setImageUtilsOption(int i) {
        mImageUtilsOption.borderWidth = 1;
        switch (i) {
            case TYPE_LEVEL_0:
                mImageUtilsOption.isCircle = true;
                mImageUtilsOption.errorRes = R.drawable.t1;
                mImageUtilsOption.placeholderRes = R.drawable.t1;
                mImageUtilsOption.fallbackRes = R.drawable.t1;
                break;
            case TYPE_LEVEL_1:
                mImageUtilsOption.isCircle = true;
                mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
                mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
                mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
                break;

        }
    }

    /**
     * Holds the views of a team row, looked up by id each time convert handles a level-0 row.
     */
    private class MyHHPGroupViewHolder extends BaseViewHolder {

        ImageView image;
        TextView shortname;
        TextView redcard;
        TextView yellowcard;
        ImageView expand_iv;
        LinearLayout linear_member;

        public MyHHPGroupViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            shortname = (TextView) view.findViewById(R.id.shortname);
            redcard = (TextView) view.findViewById(R.id.redcard);
            yellowcard = (TextView) view.findViewById(R.id.yellowcard);
            expand_iv = (ImageView) view.findViewById(R.id.expand_iv);
            linear_member = (LinearLayout) view.findViewById(R.id.linear_member);
        }
    }

    /**
     * Holds the views of a member row, looked up by id each time convert handles a level-1 row.
     */
    private class MyHHPItemViewHolder extends BaseViewHolder {

        ImageView head;
        TextView name;
        TextView red;
        TextView yellow;
        View line;
        public MyHHPItemViewHolder(View view) {
            super(view);
            head = (ImageView) view.findViewById(R.id.head);
            name = (TextView) view.findViewById(R.id.name);
            red = (TextView) view.findViewById(R.id.red);
            yellow = (TextView) view.findViewById(R.id.yellow);
            line = view.findViewById(R.id.line);
        }
    }
}
