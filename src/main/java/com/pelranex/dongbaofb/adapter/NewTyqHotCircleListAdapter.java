/*
 * Binds "hot circle" entries into rows. An entry whose type is "loadMore" acts as a "more" cell:
 * it shows only its image, with blank text. Other entries show a name and a member count. Taps are
 * gated on login: with no token the login screen opens; otherwise a "loadMore" cell opens the
 * circle list and any other cell opens that circle's detail page. setImageUtilsOption(item) picks
 * per-item default images and runs before the images bind.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyqHotCircleListBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqQzActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqQzDetailActivity;

public class NewTyqHotCircleListAdapter extends MyBaseAdapter<TyqHotCircleListBean,BaseViewHolder> {
    private Context mContext;

    public NewTyqHotCircleListAdapter(Context context) {
        super(context, R.layout.new_tyq_hot_circle_list_item);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, TyqHotCircleListBean item) {
        super.convert(helper, item);
        MyViewHolder holder = new MyViewHolder(helper.itemView);
        // This runs before bindImg, so the per-item values written into mImageUtilsOption are
        // already set when this row's image binds.
        setImageUtilsOption(item);
        if (TextUtils.equals("loadMore", item.getType())) {
            bindImg(holder.mAvator, UserSession.INSTANCE.getImageBaseUrl() + item.getImage());
            // The text is cleared explicitly, so a reused row view does not keep the name and
            // count of a circle it showed before.
            holder.mTyqListName.setText("");
            holder.mTyqListMemberNum.setText("");
        } else {
            bindImg(holder.mAvator, UserSession.INSTANCE.getImageBaseUrl() + item.getImage());
            holder.mTyqListName.setText(item.getName());
            // The member count gets 人 appended, so a member_num of 12 shows as "12人".
            holder.mTyqListMemberNum.setText(item.getMember_num() + "人");
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats both a null and an empty token as logged out.
                if (TextUtils.isEmpty(UserSession.INSTANCE.getToken())) { //未登录
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else { //已登录
                    if (TextUtils.equals("loadMore", item.getType())) { //圈子列表
                        Intent intent = new Intent(mContext, NewTyqQzActivity.class);
                        // The list screen is started with the extra "type" set to "0".
                        intent.putExtra("type", "0");
                        mContext.startActivity(intent);
                    } else { //相关圈子详情
                        Intent intent = new Intent(mContext, NewTyqQzDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole bean goes to the detail screen under the key "data";
                        // putSerializable requires TyqHotCircleListBean to be Serializable.
                        bundle.putSerializable("data", item);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                }
            }
        });
    }

    @Override
    protected void setImageUtilsOption(TyqHotCircleListBean item) {
        super.setImageUtilsOption(item);
        // A "loadMore" cell uses tyq_hot_circle_default for every default image. Other cells use
        // t1 for error and fallback. Both cases crop the image to a circle.
        if (TextUtils.equals("loadMore", item.getType())){
            mImageUtilsOption.isCircle = true;
            mImageUtilsOption.errorRes = R.drawable.tyq_hot_circle_default;
            mImageUtilsOption.placeholderRes = R.drawable.tyq_hot_circle_default;
            mImageUtilsOption.fallbackRes = R.drawable.tyq_hot_circle_default;
        }else {
            mImageUtilsOption.isCircle = true;
            mImageUtilsOption.errorRes = R.drawable.t1;
            // The t1 placeholder is set only when the image path does not end in "png". For png
            // paths, placeholderRes keeps whatever value it held after
            // super.setImageUtilsOption(item).
            if (!item.getImage().endsWith("png")) {
                   mImageUtilsOption.placeholderRes = R.drawable.t1;
            }
            mImageUtilsOption.fallbackRes = R.drawable.t1;
        }
    }

    private class MyViewHolder extends BaseViewHolder {
        private ImageView mAvator;
        private TextView mTyqListName;
        private TextView mTyqListMemberNum;
        public MyViewHolder(View itemView) {
            super(itemView);
            mAvator = itemView.findViewById(R.id.avator);
            mTyqListName = itemView.findViewById(R.id.tyq_list_name);
            mTyqListMemberNum = itemView.findViewById(R.id.tyq_list_membernum);
        }
    }
}
