/*
 * Binds the same member beans as NewTyqMemberAdapter into the bottom sheet's
 * new_tyq_member_bottomsheet_item rows, each with a round avatar and a nickname and no number
 * view. Taps go to a listener of NewTyqMemberAdapter's interface, checked when tapped, so one
 * listener can serve both the strip and the sheet.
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

public class NewTyqMemberBottomAdapter extends MyBaseAdapter<NewTyqMemberBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Null until set; while null, taps on sheet rows do nothing.
     */
    private NewTyqMemberAdapter.onItemClickListener listener;


    public NewTyqMemberBottomAdapter(Context context) {
        super(context, R.layout.new_tyq_member_bottomsheet_item);
        mContext = context;

    }

    public void setOnMemberClickListener(NewTyqMemberAdapter.onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewTyqMemberBean item) {
        super.convert(holder, item);
        MyViewHolder myViewHolder = new MyViewHolder(holder.itemView);
        // Options are set before bindImg so the avatar loads round, with the head image for error,
        // loading and missing URL.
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

        public MyViewHolder(View view) {
            super(view);
            mCivAvator = (ImageView) view.findViewById(R.id.avator);
            mName = (TextView) view.findViewById(R.id.name);
        }
    }








}
