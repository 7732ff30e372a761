/*
 * Binds member beans into new_tyq_member_item rows, each showing a round avatar and a nickname,
 * with the layout's number view always hidden. convert wraps the recycled itemView in a new
 * MyViewHolder, sets the avatar options, then loads the avatar from the session's image base URL
 * plus the member's path. A row tap reports its bean to the listener stored by
 * setOnMemberClickListener, which is read at tap time, so it may be set after binding.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.NewTyqMemberBean;
import com.pelranex.dongbaofb.common.UserSession;

public class NewTyqMemberAdapter extends MyBaseAdapter<NewTyqMemberBean, BaseViewHolder> {

    private Context mContext;

    /**
     * Null until set; taps are dropped while it is null.
     */
    private onItemClickListener listener;

    public void setOnMemberClickListener(onItemClickListener listener) {
        this.listener = listener;
    }



    public NewTyqMemberAdapter(Context context) {
        super(context, R.layout.new_tyq_member_item);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, NewTyqMemberBean item) {
        super.convert(holder, item);
        MyViewHolder myViewHolder = new MyViewHolder(holder.itemView);
        setImageUtilsOption();
        bindImg(myViewHolder.mCivAvator,UserSession.INSTANCE.getImageBaseUrl() + item.getMember_avator());
        myViewHolder.mName.setText(item.getMember_nickname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onMemberItemClick(item);
            }
        });

        // Hidden on every bind, so this adapter never shows the number view even when a recycled
        // view had it visible.
        myViewHolder.mNumber.setVisibility(View.GONE);

    }



    @Override
    public void setImageUtilsOption() {
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }

    private class MyViewHolder extends BaseViewHolder {
        public ImageView mCivAvator;
        public TextView mName;
        public TextView mNumber;

        public MyViewHolder(View view) {
            super(view);
            mCivAvator = (ImageView) view.findViewById(R.id.avator);
            mName = (TextView) view.findViewById(R.id.name);
            mNumber = (TextView) view.findViewById(R.id.number);
        }
    }

    /**
     * Shared callback type: NewTyqMemberBottomAdapter and NewTyqMainAdapter take this same
     * interface, so one listener serves the strip and the sheet.
     */
    public interface onItemClickListener {
        void onMemberItemClick(NewTyqMemberBean bean);
    }




}
