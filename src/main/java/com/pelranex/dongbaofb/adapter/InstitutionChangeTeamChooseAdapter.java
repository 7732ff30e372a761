/*
 * Binds each InstitutionChangeTeamBean into an institution_change_team_choose_item row, showing
 * its image, short name and team area. On each bind, convert looks up the row's views through a
 * fresh MyViewHolder and sets the image options just before loading the picture. Every row
 * therefore gets a circular image, with one drawable serving as placeholder, error and fallback.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InstitutionChangeTeamBean;

public class InstitutionChangeTeamChooseAdapter extends MyBaseAdapter<InstitutionChangeTeamBean, BaseViewHolder> {

    public InstitutionChangeTeamChooseAdapter(Context context) {
        super(context, R.layout.institution_change_team_choose_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InstitutionChangeTeamBean item) {
        super.convert(helper, item);
        MyViewHolder holder = new MyViewHolder(helper.itemView);
        // The options are reapplied on every bind, right before bindImg. The adapter's single
        // option object then holds this adapter's settings when the image is loaded.
        setImageUtilsOption();
        bindImg(holder.mImg, item.getImage());
        holder.mName.setText(item.getShortname());
        holder.mArea.setText(item.getTeam_area());
    }

    @Override
    protected void setImageUtilsOption() {
        super.setImageUtilsOption();
        // The t1 drawable covers all three cases: a null source, a failed load and a load still in
        // progress.
        mImageUtilsOption.fallbackRes = R.drawable.t1;
        mImageUtilsOption.errorRes = R.drawable.t1;
        mImageUtilsOption.placeholderRes = R.drawable.t1;
        mImageUtilsOption.isCircle = true;
    }

    /**
     * This holder wraps an existing row view. convert builds a new one on every bind, so the three
     * findViewById lookups repeat each time.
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
