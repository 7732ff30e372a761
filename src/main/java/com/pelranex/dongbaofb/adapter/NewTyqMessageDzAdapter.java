/*
 * Binds each like notification in a message list. On every bind it sets the adapter's shared image
 * options for a round avatar with the default head drawable, then loads the liker's avatar. It
 * fills the liker's name, the formatted time, a label for whose note it is and the note excerpt.
 * Tapping a row opens the note detail screen, passing only the note id.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.NewTyqMessageDzBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqNoteDetailActivity;
import com.pelranex.dongbaofb.utils.DateUtil;

import java.text.SimpleDateFormat;

/**
 * 我的消息-点赞
 */
public class NewTyqMessageDzAdapter extends MyBaseAdapter<NewTyqMessageDzBean, BaseViewHolder> {
    /**
     * Kept from the constructor to build and start the detail Intent on tap.
     */
    private Context mContext;

    public NewTyqMessageDzAdapter(Context context) {
        super(context, R.layout.new_tyq_message_dz_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewTyqMessageDzBean item) {
        super.convert(helper, item);
        final NewTyqMessageDzAdapter.MyViewHolder holder = new NewTyqMessageDzAdapter.MyViewHolder(helper.itemView);
        // The option object is an adapter field shared by all rows, so it is set again right
        // before bindImg on each bind.
        setImageUtilsOption();
        bindImg(holder.mCivAvator, UserSession.INSTANCE.getImageBaseUrl()+item.getAvator());
        holder.mDzName.setText(item.getSupport_member_name());
        // Same format as the comment list: two-digit month 月, day 日, then 24-hour hour:minute,
        // applied to the value from DateUtil.getS2MsDateTime.
        holder.mDzTime.setText(DateUtil.timeStampFormat(new SimpleDateFormat("MM月dd日 HH:mm"),DateUtil.getS2MsDateTime(item.getCtime())));
        // Only 0 means another user's note; every other value shows it as the user's own.
        if (item.getIs_my_note() == 0) {
            holder.mNoteTitle.setText("他人帖子");
        }else{
            holder.mNoteTitle.setText("我的帖子");
        }
        holder.mNoteContent.setText(item.getNote_content());
        // Only the note id goes into the Intent, as "id"; no comment_id extra is added here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,NewTyqNoteDetailActivity.class);
                intent.putExtra("id",item.getNote_id());
                mContext.startActivity(intent);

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
        public TextView mDzName;
        public TextView mDzTime;
        public TextView mNoteTitle;
        public TextView mNoteContent;
        public MyViewHolder(View itemView) {
            super(itemView);
            mCivAvator = itemView.findViewById(R.id.civ_avator);
            mDzName = itemView.findViewById(R.id.dz_name);
            mDzTime = itemView.findViewById(R.id.dz_time);
            mNoteTitle = itemView.findViewById(R.id.note_title);
            mNoteContent = itemView.findViewById(R.id.note_content);
        }
    }
}
