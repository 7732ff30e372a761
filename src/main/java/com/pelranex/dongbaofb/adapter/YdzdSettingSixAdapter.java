/*
 * Binds match InfoBean rows that carry a selection CheckBox. Each bind passes the row's box to an
 * optional onCheckAddListener, tags it with the game id and routes its taps to the child-click
 * callback. The match status picks the middle image and whether scores show: a null or "0" status
 * shows the vs image and hides the scores. Any other status restores the layout's first image and
 * fills both scores. The address falls back to race_address, and the start time falls back to a
 * fixed not-set label.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.common.TimeFormatter;
import com.pelranex.dongbaofb.common.UserSession;

public class YdzdSettingSixAdapter extends MyBaseAdapter<InfoBean, BaseViewHolder> {

    /**
     * This may stay null, and then no CheckBox is reported.
     */
    private onCheckAddListener listener;

    public interface onCheckAddListener {
        /**
         * This is called on every bind, so a listener that collects boxes receives the same
         * recycled box again each time its row is rebound.
         */
        void addCheck(CheckBox checkBox);
    }

    public void setOnCheckAddListener(onCheckAddListener listener) {
        this.listener = listener;
    }

    public YdzdSettingSixAdapter(Context context) {
        super(context, R.layout.activity_ydzd_setting_six_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean data) {
        super.convert(helper, data);
        // A new holder is built per bind over the same row view, which repeats every view lookup.
        MyViewHolder myHolder = new MyViewHolder(helper.itemView);

        if (listener != null) {
            listener.addCheck(myHolder.check);
        }

        // The box carries the game id, and its taps go to the child click listener.
        myHolder.check.setTag(data.id);
        helper.addOnClickListener(R.id.check);

        myHolder.zhu_name.setText(data.team1_shortname);
        myHolder.ke_name.setText(data.team2_shortname);

        // The layout's own image is kept on first bind so a recycled row can show it again for a
        // started match.
        if (myHolder.g_red.getTag(R.id.g_red) == null) {
            // The key is a resource id, as View.setTag(int, Object) requires. The drawable is
            // wrapped in an array so the stored tag keeps the image the layout had before any bind
            // changed it.
            myHolder.g_red.setTag(R.id.g_red, new Drawable[]{myHolder.g_red.getDrawable()});
        }
        // A null status counts the same as "0", so a row with no status is shown as not started.
        if (data.status == null || data.status.equals("0")) {
            myHolder.g_red.setImageResource(R.drawable.vs);
            myHolder.zhu_score.setVisibility(View.INVISIBLE);
            myHolder.ke_score.setVisibility(View.INVISIBLE);
        } else {
            myHolder.g_red.setImageDrawable(((Drawable[]) myHolder.g_red.getTag(R.id.g_red))[0]);
            myHolder.zhu_score.setVisibility(View.VISIBLE);
            myHolder.ke_score.setVisibility(View.VISIBLE);
            // Scores are written only in this branch, and while hidden the score views keep their
            // old text.
            myHolder.zhu_score.setText(data.team1_score);
            myHolder.ke_score.setText(data.team2_score);
        }

        // When both address and race_address are null, setText(null) leaves the view empty.
        if (data.address == null) {
            myHolder.address.setText(data.race_address);
        } else {
            myHolder.address.setText(data.address);
        }

        if (data.start_time != null) {
            // Integer.parseInt throws NumberFormatException for non-numeric text or values above
            // Integer.MAX_VALUE.
            myHolder.start_time.setText(TimeFormatter.format(Integer.parseInt(data.start_time)));
        } else {
            // The fixed label means "not set".
            myHolder.start_time.setText("未设置");
        }
        // These loads have no null check, so a null image field is appended as the text "null".
        bindImg(myHolder.zhu_head, UserSession.INSTANCE.getImageBaseUrl() + data.team1_image);
        bindImg(myHolder.ke_head, UserSession.INSTANCE.getImageBaseUrl() + data.team2_image);
    }

    @Override
    public void setImageUtilsOption() {
        // super is not called, so only these four option fields are set here.
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.t1;
        mImageUtilsOption.placeholderRes = R.drawable.t1;
        mImageUtilsOption.fallbackRes = R.drawable.t1;
    }

    private class MyViewHolder extends BaseViewHolder {
        public ImageView zhu_head, ke_head, g_red;
        public TextView zhu_score, ke_score, start_time, address, zhu_name, ke_name;
        public CheckBox check;

        public MyViewHolder(View itemView) {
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
}
