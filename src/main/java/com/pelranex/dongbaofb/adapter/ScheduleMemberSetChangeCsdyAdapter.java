/*
 * Binds a member's number and real name into each row and colours the number badge according to
 * the member's position code.
 */
package com.pelranex.dongbaofb.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.ScheduleMemberSetChangeMemberBean;
import com.pelranex.dongbaofb.ui.MyApplication;

public class ScheduleMemberSetChangeCsdyAdapter extends MyBaseAdapter<ScheduleMemberSetChangeMemberBean, BaseViewHolder> {

    public ScheduleMemberSetChangeCsdyAdapter() {
        super(R.layout.schedule_member_set_change_csdy_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ScheduleMemberSetChangeMemberBean item) {
        super.convert(helper, item);
        // The holder wraps the bound row view so the badge and name views can be reached through
        // its fields.
        final MyViewHolder myViewHolder=new MyViewHolder(helper.itemView);
        myViewHolder.mNum.setText(item.getNumber());
        myViewHolder.mName.setText(item.getMember_realname());
        // Codes 1 to 4 all get the red badge with white text; 5 gets the white badge and 6 the
        // yellow badge, both with black text. Any other code sets neither, so a recycled row keeps
        // the badge and colour from its previous bind. Colours are resolved against the
        // application instance.
        switch (item.getPosition()){
            case "1":
                myViewHolder.mNum.setBackgroundResource(R.drawable.red_zq);
                myViewHolder.mNum.setTextColor(ContextCompat.getColor(MyApplication.getInstance(),R.color.white));
                break;
            case "2":
                myViewHolder.mNum.setBackgroundResource(R.drawable.red_zq);
                myViewHolder.mNum.setTextColor(ContextCompat.getColor(MyApplication.getInstance(),R.color.white));
                break;
            case "3":
                myViewHolder.mNum.setBackgroundResource(R.drawable.red_zq);
                myViewHolder.mNum.setTextColor(ContextCompat.getColor(MyApplication.getInstance(),R.color.white));
                break;
            case "4":
                myViewHolder.mNum.setBackgroundResource(R.drawable.red_zq);
                myViewHolder.mNum.setTextColor(ContextCompat.getColor(MyApplication.getInstance(),R.color.white));
                break;
            case "5":
                myViewHolder.mNum.setBackgroundResource(R.drawable.white_zq);
                myViewHolder.mNum.setTextColor(ContextCompat.getColor(MyApplication.getInstance(),R.color.black));
                break;
            case "6":
                myViewHolder.mNum.setBackgroundResource(R.drawable.yellow_zq);
                myViewHolder.mNum.setTextColor(ContextCompat.getColor(MyApplication.getInstance(),R.color.black));
                break;
        }
    }
    public class MyViewHolder extends BaseViewHolder {
        TextView mNum,mName;

        public MyViewHolder(View itemView) {
            super(itemView);
            mNum= (TextView) itemView.findViewById(R.id.num);
            mName= (TextView) itemView.findViewById(R.id.name);
        }
    }
}
