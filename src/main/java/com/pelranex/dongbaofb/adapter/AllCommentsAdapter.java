/*
 * Binds comment rows from InfoBean items, each showing an avatar, a nickname and the comment text.
 * Every bind wraps the row view in a new MyViewHolder to find its child views. Avatars load
 * through the parent's bindImg, using the image options set below: a circular image with the
 * default head for the placeholder, error and fallback. Taps on the nickname go to the adapter's
 * item-child click listener, along with the row's position.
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

public class AllCommentsAdapter extends MyBaseAdapter<InfoBean, BaseViewHolder> {

    public AllCommentsAdapter(Context context) {
        super(context, R.layout.activity_tyq_tzxq_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        super.convert(helper, item);
        final BaseViewHolder helpers = helper;
        final MyViewHolder viewHolder = new MyViewHolder(helper.itemView);
        // Runs on every bind, before bindImg, so the circle and default-head options are set again
        // ahead of each avatar load.
        setImageUtilsOption();
        // Null fields are cleared to the default head or empty text, so a recycled row does not
        // keep the previous item's avatar, nickname or content.
        if (item.avator != null) {
            // avator is appended to the session's image base URL, so it is expected to be a path
            // relative to that base.
            bindImg(viewHolder.avator, UserSession.INSTANCE.getImageBaseUrl() + item.avator);
        } else {
            viewHolder.avator.setImageResource(R.drawable.ic_head_normal);
        }

        if (item.nickname != null) {
            viewHolder.nick.setText(item.nickname);
        } else {
            viewHolder.nick.setText("");
        }

        if (item.content != null) {
            viewHolder.content.setText(item.content);
        } else {
            viewHolder.content.setText("");
        }
        // getOnItemChildClickListener() is called with no null check, so a listener must be set
        // before a nickname is tapped.
        viewHolder.nick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not when the row is bound, so it
                // reflects any rows inserted or removed since then.
                getOnItemChildClickListener().onItemChildClick(AllCommentsAdapter.this, viewHolder.nick, helpers.getAdapterPosition());
            }
        });
    }

    @Override
    public void setImageUtilsOption() {
        super.setImageUtilsOption();
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }

    private class MyViewHolder extends BaseViewHolder {
        ImageView avator;
        TextView nick, content;

        public MyViewHolder(View itemView) {
            super(itemView);
            avator = (ImageView) itemView.findViewById(R.id.commemt_avator);
            nick = (TextView) itemView.findViewById(R.id.commemt_nick);
            content = (TextView) itemView.findViewById(R.id.commemt_content);
        }
    }

}
