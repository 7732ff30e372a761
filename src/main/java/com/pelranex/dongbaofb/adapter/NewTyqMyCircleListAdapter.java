/*
 * Binds the rows of the user's circle list, where a row whose type is "loadMore" is a placeholder
 * entry rather than a real circle. Before any view is filled, image defaults are chosen per row
 * type. A QBadgeView stored on the row view as a tag shows the count of new notes and is reused
 * across binds. A tap first sends signed-out users to login. Otherwise a tap on a real circle
 * opens its detail screen with the whole bean.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyqMyCircleBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqQzDetailActivity;

import q.rorbin.badgeview.QBadgeView;

/**
 * 我的圈子列表
 */
public class NewTyqMyCircleListAdapter extends MyBaseAdapter<TyqMyCircleBean, BaseViewHolder> {
    /**
     * Used for the badge, its text size resource and the Intents started on tap.
     */
    private Context mContext;

    public NewTyqMyCircleListAdapter(Context context) {
        super(context, R.layout.new_tyq_hot_circle_list_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TyqMyCircleBean item) {
        super.convert(helper, item);
        // The badge view is kept with the row and reused on later binds.
        Object badgeTag = helper.itemView.getTag(R.id.content);
        // R.id.content serves only as the tag key. A tag of any other type is ignored and a new
        // badge is made, then stored so the next bind of this row finds it.
        QBadgeView qBadgeView = badgeTag instanceof QBadgeView ? (QBadgeView) badgeTag : new QBadgeView(mContext);
        helper.itemView.setTag(R.id.content, qBadgeView);
        final NewTyqMyCircleListAdapter.MyViewHolder holder = new NewTyqMyCircleListAdapter.MyViewHolder(helper.itemView);
        // Has to run before bindImg, since it sets the shared options that pick the fallback
        // drawable for this row's type.
        setImageUtilsOption(item);
        // A loadMore row still loads its image but clears the name and member count, so a recycled
        // row shows no stale text.
        if ("loadMore".equals(item.getType())) {
            bindImg(holder.mAvator,UserSession.INSTANCE.getImageBaseUrl() + item.getImage());
            holder.mTyqListName.setText("");
            holder.mTyqListMemberNum.setText("");
        }else{
            bindImg(holder.mAvator, UserSession.INSTANCE.getImageBaseUrl() + item.getImage());
            holder.mTyqListName.setText(item.getName());
            // For example, member_num 25 shows as "25人".
            holder.mTyqListMemberNum.setText(item.getMember_num() + "人");
        }
        if (item.getNew_note_num() != 0) {
                // A badge that already has a target is rebound to that target. Only on the first
                // bind is it attached to the row's content layout.
                if (qBadgeView.getTargetView() != null) {
                    qBadgeView.bindTarget(qBadgeView.getTargetView());
                }else {
                    qBadgeView.bindTarget(holder.mContent);
                }
                // hide(false) shows the badge again if an earlier bind of this recycled row hid
                // it. The number shown is new_note_num.
                qBadgeView.hide(false);
                qBadgeView.setBadgeTextSize(mContext.getResources().getDimension(R.dimen.text_size_microssss), false);
                qBadgeView.setShowShadow(false);
                qBadgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
                qBadgeView.setBadgeNumber(item.getNew_note_num());
        }else {
            // A zero count hides the badge so the row does not keep the previous circle's number.
            qBadgeView.hide(true);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token check comes before the type check, so even a loadMore row opens the
                // login screen when no user is signed in.
                if (TextUtils.isEmpty(UserSession.INSTANCE.getToken())) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // For a signed-in user, a tap on a loadMore row does nothing.
                if (!"loadMore".equals(item.getType())){
                    Intent intent = new Intent(mContext,NewTyqQzDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole bean is passed as a Serializable under "data".
                    bundle.putSerializable("data",item);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void setImageUtilsOption(TyqMyCircleBean item) {
        super.setImageUtilsOption(item);
        if ("loadMore".equals(item.getType())){
            mImageUtilsOption.isCircle = true;
            mImageUtilsOption.errorRes = R.drawable.tyq_hot_circle_default;
            mImageUtilsOption.placeholderRes = R.drawable.tyq_hot_circle_default;
            mImageUtilsOption.fallbackRes = R.drawable.tyq_hot_circle_default;
        }else{
            mImageUtilsOption.isCircle = true;
            mImageUtilsOption.errorRes = R.drawable.t1;
            mImageUtilsOption.placeholderRes = R.drawable.t1;
            mImageUtilsOption.fallbackRes = R.drawable.t1;
        }
    }

    private class MyViewHolder extends BaseViewHolder {
        private ImageView mAvator;
        private TextView mTyqListName;
        private TextView mTyqListMemberNum;
        private LinearLayout mContent;
        public MyViewHolder(View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.content);
            mAvator = itemView.findViewById(R.id.avator);
            mTyqListName = itemView.findViewById(R.id.tyq_list_name);
            mTyqListMemberNum = itemView.findViewById(R.id.tyq_list_membernum);
        }
    }
}
