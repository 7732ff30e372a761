/*
 * Shows users from a friend search as rows with a round avatar and a display name. Tapping a row
 * opens the profile screen for that user. setImageUtilsOption fills the inherited image options
 * with round cropping and a default head picture.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.UserBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.user.activity.UserDataActivity;

public class NewSearchFriendsAdapter extends MyBaseAdapter<UserBean,BaseViewHolder> {
    private Context mContext;

    public NewSearchFriendsAdapter(Context context) {
        super(context, R.layout.activity_search_freinds_item);
        mContext = context;
    }

    @Override
    public void setImageUtilsOption() {
        // The default head image covers all three cases: while loading, on error, and when there
        // is no image.
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        super.convert(helper, item);
        MyViewHolder holder =new MyViewHolder(helper.itemView);

        // The real name wins whenever it is non-null, even if it is an empty string. The nickname
        // is shown only when the real name is null.
        if (item.getRealname()!=null){
            holder.title.setText(item.getRealname());
        }else {
            holder.title.setText(item.getNickname());
        }
        // The avatar address is the session's image base URL with the bean's relative avatar path
        // appended.
        bindImg(holder.head, UserSession.INSTANCE.getImageBaseUrl()+item.getAvator());
        helper.itemView.setTag(item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserDataActivity.class);
                // The profile screen receives getFid, not another id field, under ARG_USER_ID.
                intent.putExtra(UserDataActivity.ARG_USER_ID,item.getFid());
                mContext.startActivity(intent);
            }
        });
    }

    private class MyViewHolder extends BaseViewHolder {
        public ImageView head;
        public TextView title;


        public MyViewHolder(View itemView) {
            super(itemView);
            head=  itemView.findViewById(R.id.head);
            title = itemView.findViewById(R.id.title);
        }
    }

}
