/*
 * Renders each member slot of a substitution list. A member whose position is "6" shows a yellow
 * badge with number and real name, and any other member shows an empty grey badge with the name
 * hidden. Taps on the badge go to the item-child listener, when one is set, with the row's current
 * position.
 */
package com.pelranex.dongbaofb.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.ScheduleMemberSetChangeMemberBean;

public class ScheduleTbmdAdapter extends MyBaseAdapter<ScheduleMemberSetChangeMemberBean, BaseViewHolder> {

    public class MyViewHolder extends BaseViewHolder {
        TextView member;
        TextView name;

        public MyViewHolder(View view) {
            super(view);
            member = (TextView) view.findViewById(R.id.member);
            name = (TextView) view.findViewById(R.id.name);
        }
    }

    public ScheduleTbmdAdapter() {
        super(R.layout.schedule_member_item_tbmd);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ScheduleMemberSetChangeMemberBean item) {
        super.convert(helper, item);
        final MyViewHolder holder = new MyViewHolder(helper.itemView);
        holder.member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded so that a tap before any listener is registered does nothing.
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(ScheduleTbmdAdapter.this, v, helper.getAdapterPosition());
                }
            }
        });
        // Both branches write every field because a reused row may still hold the previous
        // member's text and background.
        if ("6".equals(item.getPosition())) {
            holder.member.setBackgroundResource(R.drawable.yellow_zq);
            holder.member.setText(item.getNumber());
            holder.name.setText(item.getMember_realname());
            holder.name.setVisibility(View.VISIBLE);
        } else {
            holder.member.setBackgroundResource(R.drawable.gry_zq_xm);
            holder.member.setText("");
            holder.name.setText("");
            // INVISIBLE rather than GONE keeps the name's space so every row keeps the same
            // height.
            holder.name.setVisibility(View.INVISIBLE);
        }
    }
}
