/*
 * Binds one row of the message list. It picks an icon from the first two characters of the message
 * type and shows a marker when the message is unchecked. It then fills the title and content and
 * formats the creation time with TimeFormatter.
 */
package com.pelranex.dongbaofb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.common.TimeFormatter;

public class MyMessageAdapter
        extends MyBaseAdapter<InfoBean, BaseViewHolder> {

    public MyMessageAdapter() {
        super(R.layout.activity_my_msg_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        // A new holder wraps the same itemView on every bind, so the view lookups repeat each
        // time.
        MyViewHolder myViewHolder=new MyViewHolder(helper.itemView);
        // msg_type must have at least two characters. The prefix is matched against seven known
        // codes, and an unmatched prefix leaves whatever icon the view already showed.
        String msgType = item.msg_type.substring(0, 2);
        if (msgType.equals("XT")) {
            myViewHolder.msg_img.setImageResource(R.drawable.msg_xt);
        } else if (msgType.equals("SS")) {
            myViewHolder.msg_img.setImageResource(R.drawable.msg_ss);
        } else if (msgType.equals("ZR")) {
            myViewHolder.msg_img.setImageResource(R.drawable.msg_zr);
        } else if (msgType.equals("BF")) {
            myViewHolder.msg_img.setImageResource(R.drawable.msg_bf);
        } else if (msgType.equals("ZD")) {
            myViewHolder.msg_img.setImageResource(R.drawable.msg_zd);
        } else if (msgType.equals("LB")) {
            myViewHolder.msg_img.setImageResource(R.drawable.msg_lb);
        } else if (msgType.equals("SH")) {
            myViewHolder.msg_img.setImageResource(R.drawable.msg_sh);
        }
        // Only "0" shows the marker. Any other value, including null, hides it.
        if("0".equals(item.is_check)){
            myViewHolder.msg_hasCheck.setVisibility(View.VISIBLE);
        }else{
            myViewHolder.msg_hasCheck.setVisibility(View.GONE);
        }
        myViewHolder.msg_title.setText(item.title);
        myViewHolder.msg_content.setText(item.content);
        // ctime is parsed as an int and widened to long before formatting, so it must be a decimal
        // number that fits in an int.
        myViewHolder.msg_time.setText(TimeFormatter.format((long) Integer.parseInt(item.ctime)));
    }

    private class MyViewHolder
            extends BaseViewHolder {
        ImageView msg_img;
        ImageView msg_hasCheck;
        TextView msg_title;
        TextView msg_content;
        TextView msg_time;
        public MyViewHolder(View view) {
            super(view);
            this.msg_img = (ImageView) view.findViewById(R.id.msg_img);
            this.msg_title = (TextView) view.findViewById(R.id.msg_title);
            this.msg_content = (TextView) view.findViewById(R.id.msg_content);
            this.msg_time = (TextView) view.findViewById(R.id.msg_time);
            this.msg_hasCheck= (ImageView) view.findViewById(R.id.msg_has_check);
        }
    }
}
