/*
 * Binds a team schedule entry to a row of the seven-item layout. It shows the two team short
 * names, the start time, the address and the two round team images. Each field is written only
 * when its value is non-null, so a null value keeps what the recycled row last held. Before each
 * image load the shared image options are reset to a circle with the t1 drawable.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TeamScheduleListBean;
import com.pelranex.dongbaofb.common.TimeFormatter;
import com.pelranex.dongbaofb.common.UserSession;

public class YdzdSettingSevenAdaper extends MyBaseAdapter<TeamScheduleListBean, BaseViewHolder> {

    public YdzdSettingSevenAdaper(Context context) {
        super(context, R.layout.activity_ydzd_setting_seven_item);
    }

    @Override
    protected void setImageUtilsOption() {
        // The parent's option setup runs first, and then these four assignments override it.
        super.setImageUtilsOption();
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.fallbackRes = R.drawable.t1;
        mImageUtilsOption.placeholderRes = R.drawable.t1;
        mImageUtilsOption.errorRes = R.drawable.t1;
    }

    public class MyViewHolder extends BaseViewHolder {
        TextView team_time;
        TextView team_address;
        ImageView zhu_head;
        ImageView ke_head;
        TextView zhu_name;
        TextView ke_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            team_time = (TextView) itemView.findViewById(R.id.team_time);
            team_address = (TextView) itemView.findViewById(R.id.team_address);
            zhu_head = (ImageView) itemView.findViewById(R.id.zhu_head);
            ke_head = (ImageView) itemView.findViewById(R.id.ke_head);
            zhu_name = (TextView) itemView.findViewById(R.id.zhu_name);
            ke_name = (TextView) itemView.findViewById(R.id.ke_name);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, TeamScheduleListBean data) {
        super.convert(helper, data);
        // The holder is rebuilt over helper.itemView on every bind and is not cached.
        MyViewHolder holder = new MyViewHolder(helper.itemView);

        if (data.getTeam1_shortname() != null) {
            holder.zhu_name.setText(data.getTeam1_shortname());
        }
        if (data.getTeam2_shortname() != null) {
            holder.ke_name.setText(data.getTeam2_shortname());
        }
        if (data.getStart_time() != null) {
            // Long.parseLong throws NumberFormatException for empty or non-numeric text, which
            // aborts the rest of this bind.
            holder.team_time.setText(TimeFormatter.format(Long.parseLong(data.getStart_time())));
        }
        if (data.getAddress() != null) {
            holder.team_address.setText(data.getAddress());
        }
        if (data.getTeam1_image() != null) {
            // The options are set again before each image, so both loads see the circle and t1
            // values.
            setImageUtilsOption();
            // The base URL and the image path are joined as-is, for example "B/" plus "a.png"
            // gives "B/a.png".
            bindImg(holder.zhu_head, UserSession.INSTANCE.getImageBaseUrl() + data.getTeam1_image());
        }
        if (data.getTeam2_image() != null) {
            setImageUtilsOption();
            bindImg(holder.ke_head, UserSession.INSTANCE.getImageBaseUrl() + data.getTeam2_image());
        }
    }
}
