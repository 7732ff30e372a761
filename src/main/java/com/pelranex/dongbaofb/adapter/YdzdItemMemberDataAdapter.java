/*
 * Shows a member statistics table with the ydzd_item_member_data_list_item layout. Each item is a
 * list of strings: index 0 is the member name and indexes 1 to 5 fill the five columns. Each row
 * also gets a 1-based rank taken from its position below any header views, and the first three
 * ranks get a highlighted background.
 */
package com.pelranex.dongbaofb.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;

import java.util.ArrayList;

public class YdzdItemMemberDataAdapter extends MyBaseAdapter<ArrayList<String>, BaseViewHolder> {

    public YdzdItemMemberDataAdapter() {
        super(R.layout.ydzd_item_member_data_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArrayList<String> item) {
        MyViewHolder holder = new MyViewHolder(helper.itemView);

        // Removes the header views and adds 1 to give a 1-based rank. For example, with one
        // header, layout position 1 becomes rank 1.
        int adapterPosition = helper.getLayoutPosition() - getHeaderLayoutCount() + 1;

        holder.mMemberNum.setText(adapterPosition + "");
        holder.mMemberNum.setVisibility(View.VISIBLE);
        // Each item must hold at least six entries. A shorter list makes item.get throw
        // IndexOutOfBoundsException at the first missing index.
        holder.mMemberName.setText(item.get(0));

        holder.mMenuOne.setText(item.get(1) + "");
        holder.mMenuTwo.setText(item.get(2) + "");
        holder.mMenuThree.setText(item.get(3) + "");
        holder.mMenuFour.setText(item.get(4) + "");
        holder.mMenuFive.setText(item.get(5) + "");

        // Ranks 1 to 3 get the ydzd_member_data_best_3_bg color and all later ranks get white.
        // Both branches set a color, so a recycled row always takes the color for its new rank.
        if(adapterPosition > 3) {
            holder.mContent.setBackgroundColor(helper.getConvertView().getResources().getColor(R.color.white));
        } else {
            holder.mContent.setBackgroundColor(helper.getConvertView().getResources().getColor(R.color.ydzd_member_data_best_3_bg));
        }
    }

    private class MyViewHolder extends BaseViewHolder {
        private LinearLayout mContent;
        private TextView mMemberNum;

        private TextView mMemberName;

        private TextView mMenuOne;
        private TextView mMenuTwo;
        private TextView mMenuThree;
        private TextView mMenuFour;
        private TextView mMenuFive;


        public MyViewHolder(View view) {
            super(view);

            mContent = (LinearLayout) view.findViewById(R.id.content);

            mMemberNum = (TextView) view.findViewById(R.id.num);

            mMemberName = (TextView) view.findViewById(R.id.name);

            mMenuOne = (TextView) view.findViewById(R.id.menu_one);
            mMenuTwo = (TextView) view.findViewById(R.id.menu_two);
            mMenuThree = (TextView) view.findViewById(R.id.menu_three);
            mMenuFour = (TextView) view.findViewById(R.id.menu_four);
            mMenuFive = (TextView) view.findViewById(R.id.menu_five);
        }
    }
}
