/*
 * Shows teams to choose from. Each row has a circular image, short name, area with member count,
 * category name and application status. convert writes the texts first, then sets the image
 * options and loads the image, whose address comes from ApiUrls.getImageUrl. The t1 drawable
 * serves as placeholder, error and fallback image.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MTeamBean;
import com.pelranex.dongbaofb.common.ApiUrls;

public class InstitutionTeamChooseAdapter extends MyBaseAdapter<MTeamBean, BaseViewHolder> {

    public InstitutionTeamChooseAdapter(Context context) {
        super(context, R.layout.activity_choose_zd_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MTeamBean item) {
        super.convert(helper, item);
        MyViewHolder holder = new MyViewHolder(helper.itemView);
        // A status of 0 shows "申请中" (applying) and 1 shows "报名成功" (registered). Any other value
        // leaves the label's current text as it is.
        if (item.getApply_status()==0){
            holder.apply_status.setText("申请中");
        } else if (item.getApply_status()==1){
            holder.apply_status.setText("报名成功");
        }

        holder.name.setText(item.getShortname());
        holder.area_num.setText(item.getTeam_area()+"　　"+item.getMember_num()+"人");
        holder.leibie.setText(item.getCate_name());

        setImageUtilsOption();
        // The image path goes through ApiUrls.getImageUrl rather than being concatenated with the
        // session's image base URL, as the other adapters here do.
        bindImg(holder.img, ApiUrls.getImageUrl(item.getImage()));

    }

    @Override
    protected void setImageUtilsOption() {
        super.setImageUtilsOption();
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.t1;
        mImageUtilsOption.placeholderRes = R.drawable.t1;
        mImageUtilsOption.fallbackRes = R.drawable.t1;
    }

    /**
     * convert creates a new holder on every bind, so the five findViewById lookups repeat for each
     * row.
     */
    public class MyViewHolder extends BaseViewHolder {
        ImageView img;
        TextView name;
        TextView area_num;
        TextView leibie;
        TextView apply_status;

        public MyViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            area_num = view.findViewById(R.id.area_num);
            leibie = view.findViewById(R.id.leibie);
            apply_status = view.findViewById(R.id.apply_status);
        }
    }
}
