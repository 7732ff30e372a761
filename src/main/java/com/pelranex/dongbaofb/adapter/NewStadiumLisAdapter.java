/*
 * Binds venue list rows. Each row shows a picture, a name, a like count and a distance in
 * kilometres, plus an optional badge image chosen by the item's cate_id. setImageUtilsOption gives
 * the picture a default image for loading, error and missing cases.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.NewStadiumListBean;
import com.pelranex.dongbaofb.common.UserSession;

public class NewStadiumLisAdapter extends MyBaseAdapter<NewStadiumListBean,BaseViewHolder> {

    public NewStadiumLisAdapter(Context context) {
        super(context, R.layout.stadium_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewStadiumListBean item) {
        super.convert(helper, item);
    MyViewHolder holder = new MyViewHolder(helper.itemView);
        // The badge is hidden first, so a reused row view does not show the previous item's badge
        // unless this item matches a case.
        holder.ydcd_top.setVisibility(View.INVISIBLE);
        if (item.getCate_id()!=null){
            // cate_id is a string parsed to an int. Integer.parseInt throws NumberFormatException
            // for non-numeric text such as an empty string. Only values 1 to 8 show a badge: "3"
            // shows top_3, while "9" or "0" falls to default and stays hidden.
            switch (Integer.parseInt(item.getCate_id())){
                case 1:
                    holder.ydcd_top.setImageResource(R.drawable.top_1);
                    holder.ydcd_top.setVisibility( View.VISIBLE);
                    break;
                case 2:
                    holder.ydcd_top.setImageResource(R.drawable.top_2);
                    holder.ydcd_top.setVisibility( View.VISIBLE);
                    break;
                case 3:
                    holder.ydcd_top.setImageResource(R.drawable.top_3);
                    holder.ydcd_top.setVisibility( View.VISIBLE);
                    break;
                case 4:
                    holder.ydcd_top.setImageResource(R.drawable.top_4);
                    holder.ydcd_top.setVisibility( View.VISIBLE);
                    break;
                case 5:
                    holder.ydcd_top.setImageResource(R.drawable.top_5);
                    holder.ydcd_top.setVisibility( View.VISIBLE);
                    break;
                case 6:
                    holder.ydcd_top.setImageResource(R.drawable.top_6);
                    holder.ydcd_top.setVisibility( View.VISIBLE);
                    break;
                case 7:
                    holder.ydcd_top.setImageResource(R.drawable.top_7);
                    holder.ydcd_top.setVisibility( View.VISIBLE);
                    break;
                case 8:
                    holder.ydcd_top.setImageResource(R.drawable.top_8);
                    holder.ydcd_top.setVisibility( View.VISIBLE);
                    break;
                default:
                    holder.ydcd_top.setVisibility( View.INVISIBLE);
                    break;
            }
            }else {
            holder.ydcd_top.setVisibility( View.INVISIBLE);

        }
        bindImg(holder.ad, UserSession.INSTANCE.getImageBaseUrl()+item.getImage());

        holder.name.setText(item.getName());
        holder.zan.setText(item.getLike_num());
        // The distance text gets the 公里 suffix appended, so a distance of 2.5 displays as "2.5公里".
        holder.loc.setText(item.getDistance()+"公里");
    }

    @Override
    public void setImageUtilsOption() {
        // Unlike the avatar adapters, this one does not set isCircle, so whatever the inherited
        // option holds applies.
        mImageUtilsOption.errorRes = R.drawable.img;
        mImageUtilsOption.placeholderRes = R.drawable.img;
        mImageUtilsOption.fallbackRes = R.drawable.img;
    }

    private class MyViewHolder extends BaseViewHolder {

        private ImageView ad;
        private ImageView ydcd_top;
        private TextView name;
        private TextView loc;
        private TextView zan;
    public MyViewHolder(View itemView) {
        super(itemView);
        ad = itemView.findViewById(R.id.ad);
        ydcd_top = itemView.findViewById(R.id.ydcd_top);
        name = itemView.findViewById(R.id.name);
        loc = itemView.findViewById(R.id.loc);
        zan = itemView.findViewById(R.id.zan);
    }
}
}
