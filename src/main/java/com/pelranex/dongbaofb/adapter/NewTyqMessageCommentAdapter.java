/*
 * Binds each comment notification in a message list row by row. Each bind wraps the recycled row
 * view in a fresh holder and resets the adapter's shared image options for a round avatar before
 * loading it. It then fills in the commenter's name, the time, the URL-decoded comment text and a
 * note label with its excerpt. Last, it installs a tap handler that opens the note detail screen
 * with both the note id and the comment id.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.NewTyqMessageCommentBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqNoteDetailActivity;
import com.pelranex.dongbaofb.utils.DateUtil;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;

/**
 * 我的消息-评论
 */
public class NewTyqMessageCommentAdapter extends MyBaseAdapter<NewTyqMessageCommentBean, BaseViewHolder> {
    /**
     * Kept from the constructor and used to build and start the detail Intent when a row is
     * tapped.
     */
    private Context mContext;

    public NewTyqMessageCommentAdapter(Context context) {
        super(context, R.layout.new_tyq_message_comment_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewTyqMessageCommentBean item) {
        super.convert(helper, item);
        // A new holder is built on every bind, so the view lookups repeat each time a row is
        // shown.
        final NewTyqMessageCommentAdapter.MyViewHolder holder = new NewTyqMessageCommentAdapter.MyViewHolder(helper.itemView);
        setImageUtilsOption();
        bindImg(holder.mCivAvator, UserSession.INSTANCE.getImageBaseUrl()+item.getAvator());
        holder.mCommentName.setText(item.getName());
        // ctime goes through DateUtil.getS2MsDateTime and is printed as two-digit month 月,
        // two-digit day 日 and 24-hour hour:minute, with a new SimpleDateFormat made on each bind.
        holder.mCommentTime.setText(DateUtil.timeStampFormat(new SimpleDateFormat("MM月dd日 HH:mm"),DateUtil.getS2MsDateTime(item.getCtime())));
        // Decoded with the platform default charset, so "hi+there%21" shows as "hi there!"; a
        // malformed % sequence makes decode throw IllegalArgumentException.
        holder.mCommentContent.setText(URLDecoder.decode(item.getContent()));
        // Only 0 means someone else's note; any other value labels it as the user's own.
        if (item.getIs_my_note()== 0) {
            holder.mNoteTitle.setText("他人帖子");
        }else{
            holder.mNoteTitle.setText("我的帖子");
        }
        holder.mNoteContent.setText(item.getNote_content());
        
        // The listener is replaced on each bind, so a recycled row always opens the note of the
        // item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,NewTyqNoteDetailActivity.class);
                intent.putExtra("id",item.getNote_id());//note_id
                intent.putExtra("comment_id",item.getComment_id());//comment_id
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
        public TextView mCommentName;
        public TextView mCommentTime;
        public TextView mCommentContent;
        public TextView mNoteTitle;
        public TextView mNoteContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            mCivAvator = itemView.findViewById(R.id.civ_avator);
            mCommentName = itemView.findViewById(R.id.comment_name);
            mCommentTime = itemView.findViewById(R.id.comment_time);
            mCommentContent = itemView.findViewById(R.id.comment_content);
            mNoteTitle = itemView.findViewById(R.id.note_title);
            mNoteContent = itemView.findViewById(R.id.note_content);
        }
    }
}
