/*
 * Binds sport-category beans into list rows. Each row shows the item's name on a background chosen
 * by its check flag, plus an icon looked up at runtime by a drawable name built from the item's
 * id. Tapping the row flips the bean's check flag and swaps the background at once, so the
 * selection lives in the beans themselves.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.CaseSportBean;

public class NewCaseSportAdapter extends MyBaseAdapter<CaseSportBean,BaseViewHolder> {
    private Context mContext;

    public NewCaseSportAdapter(Context context) {
        super(R.layout.sporttype_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseSportBean item) {
        final MyViewHolder viewHolder = new MyViewHolder(helper.itemView);
        // The icon name is "cate" followed by the id, so an item with id 3 looks for a drawable
        // named cate3.
        String nam = "cate" + item.getId();
        viewHolder.text.setText(item.getName());


        // The background is set on every bind from the current flag, so a reused row view never
        // keeps the previous item's highlight.
        if (item.isCheck()){
            viewHolder.text.setBackground(ContextCompat.getDrawable(mContext,R.drawable.circle_buttom_style_red));
        }else {
            viewHolder.text.setBackground(ContextCompat.getDrawable(mContext,R.drawable.circle_buttom_style));
        }

        viewHolder.image.setImageDrawable(ContextCompat.getDrawable(mContext, getDrawableId(nam)));
        // The click handler changes both the flag and the background directly, without asking the
        // adapter to rebind the row.
        viewHolder.lin_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isCheck()) {
                    viewHolder.text.setBackground(ContextCompat.getDrawable(mContext,R.drawable.circle_buttom_style));
                    item.setCheck(!item.isCheck());
                } else {
                    viewHolder.text.setBackground(ContextCompat.getDrawable(mContext,R.drawable.circle_buttom_style_red));
                    item.setCheck(!item.isCheck());

                }
            }
        });
    }

    /**
     * Resolves a drawable by its name within this app's package; getIdentifier returns 0 when no
     * drawable has that name.
     */
    private int getDrawableId(String name) {
        return mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
    }


    private class MyViewHolder extends BaseViewHolder {
        private ImageView image;
        private TextView text;
        private RelativeLayout lin_main;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.name);
            lin_main = itemView.findViewById(R.id.lin_main);
        }
    }
}
