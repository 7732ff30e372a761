/*
 * Binds each InstitutionChangeTeamMemberBean into an institution_change_team_member_choose_item
 * row, showing the avatar, real name and area. On each bind, convert wraps the row in a fresh
 * MyViewHolder and sets the image options just before bindImg, so the avatar loads with circular
 * cropping. The default head drawable serves as placeholder, error and fallback.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InstitutionChangeTeamMemberBean;

public class InstitutionChangeTeamMemberChooseAdapter extends MyBaseAdapter<InstitutionChangeTeamMemberBean, BaseViewHolder> {

    public InstitutionChangeTeamMemberChooseAdapter(Context context) {
        super(context, R.layout.institution_change_team_member_choose_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InstitutionChangeTeamMemberBean item) {
        super.convert(helper, item);
        MyViewHolder holder = new MyViewHolder(helper.itemView);
        // The options are set on every bind, before the avatar loads, so the adapter's shared
        // option object carries these values for this row.
        setImageUtilsOption();
        bindImg(holder.mImg, item.getAvator());
        holder.mName.setText(item.getRealname());
        holder.mArea.setText(item.getArea());
    }

    @Override
    protected void setImageUtilsOption() {
        super.setImageUtilsOption();
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.isCircle = true;
    }

    /**
     * A new holder is created on every bind, which means the img, name and area views are looked
     * up again each time.
     */
    public class MyViewHolder extends BaseViewHolder {
        ImageView mImg;
        TextView mName;
        TextView mArea;

        public MyViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.img);
            mName = view.findViewById(R.id.name);
            mArea = view.findViewById(R.id.area);
        }
    }
}
