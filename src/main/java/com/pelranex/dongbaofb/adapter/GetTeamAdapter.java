/*
 * Binds InfoBean rows into list items that show the group name, the team short name and a circular
 * team image. The t1 drawable is used as the placeholder, error and fallback image. Each convert
 * wraps the row in a MyViewHolder, fills the two texts, resets the shared image options and loads
 * team_image after the session's image base URL.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;

public class GetTeamAdapter extends MyBaseAdapter<InfoBean,BaseViewHolder> {
    private boolean is_gr;

    public GetTeamAdapter(Context context) {
        super(context, R.layout.activity_get_team_item);
    }

    public void setIs_gr(boolean is_gr) {
        this.is_gr = is_gr;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        super.convert(helper,item);
        GetTeamAdapter.MyViewHolder myViewHolder = new MyViewHolder(helper.itemView);


        // A null field skips setText, so a recycled row keeps the text from its earlier item.
        if (item.group_name!=null) {
            myViewHolder.group_name.setText(item.group_name);
        }
        if (item.team_shortname!=null) {
            myViewHolder.team_shortname.setText(item.team_shortname);
        }

        // The options are reset before every bind because mImageUtilsOption is a single object
        // reused across rows.
        setImageUtilsOption();
        bindImg(myViewHolder.img, UserSession.INSTANCE.getImageBaseUrl()+item.team_image);
    }

    @Override
    protected void setImageUtilsOption() {
        super.setImageUtilsOption();
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.fallbackRes = R.drawable.t1;
        mImageUtilsOption.placeholderRes = R.drawable.t1;
        mImageUtilsOption.errorRes = R.drawable.t1;
    }

    /**
     * Looks up the three views by id each time convert creates one for a row.
     */
    public class MyViewHolder extends BaseViewHolder{

        ImageView img;
        TextView team_shortname;
        TextView group_name;

        public MyViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
            team_shortname = (TextView) view.findViewById(R.id.team_shortname);
            group_name = (TextView) view.findViewById(R.id.group_name);
        }
    }
}
