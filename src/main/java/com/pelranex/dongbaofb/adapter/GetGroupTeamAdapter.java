/*
 * Binds InfoBean rows into a grid item with one image and one name, in one of two modes chosen by
 * is_gr. When is_gr is true, the row shows member_realname and member_avator with the head
 * drawable as the default picture. Otherwise it shows team_shortname and team_image with the t1
 * drawable. Both convert and setImageUtilsOption read is_gr, so setIs_gr has to be called before
 * rows bind. A later change only affects rows bound after it.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.common.UserSession;

public class GetGroupTeamAdapter extends MyBaseAdapter<InfoBean,BaseViewHolder> {
    private boolean is_gr;

    public GetGroupTeamAdapter(Context context) {
        super(context, R.layout.gridview_group_items);
    }

    public void setIs_gr(boolean is_gr) {
        this.is_gr = is_gr;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        super.convert(helper,item);
        final MyViewHolder myViewHolder = new MyViewHolder(helper.itemView);
        if (is_gr) {
            // Setting the head drawable first means a recycled row shows the default head instead
            // of the previous row's picture until bindImg loads the new one.
            myViewHolder.team_image.setImageResource(R.drawable.ic_head_normal);

            // A null name leaves the text the recycled view already had, because nothing clears
            // it.
            if (item.member_realname != null) {
                myViewHolder.name.setText(item.member_realname);
            }
            // mImageUtilsOption is one object shared by every bind, so it is set up again just
            // before each load.
            setImageUtilsOption();
            // Java string concatenation turns a null member_avator into the text "null" after the
            // base URL.
            bindImg(myViewHolder.team_image, UserSession.INSTANCE.getImageBaseUrl() + item.member_avator);

        } else {
            if (item.team_shortname != null) {
                myViewHolder.name.setText(item.team_shortname);
            }
            setImageUtilsOption();
            bindImg(myViewHolder.team_image, UserSession.INSTANCE.getImageBaseUrl() + item.team_image);
        }
    }

    @Override
    protected void setImageUtilsOption() {
        super.setImageUtilsOption();
        // Both branches make the image circular. Only the placeholder, error and fallback drawable
        // changes between modes.
        if (is_gr) {
            mImageUtilsOption.isCircle = true;
            mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
            mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
            mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        }else {
            mImageUtilsOption.isCircle = true;
            mImageUtilsOption.fallbackRes = R.drawable.t1;
            mImageUtilsOption.placeholderRes = R.drawable.t1;
            mImageUtilsOption.errorRes = R.drawable.t1;
        }
    }

    public class MyViewHolder extends BaseViewHolder{

        ImageView team_image;
        TextView name;

        public MyViewHolder(View view) {
            super(view);
            team_image = ((ImageView) view.findViewById(R.id.team_image));
            // In both modes the name is written to the view with id team_shortname.
            name = ((TextView) view.findViewById(R.id.team_shortname));
        }
    }
}
