/*
 * Binds each circle row of this list: avatar, name, a 类型 label, a 举办地 label and a follow button
 * drawn from is_care. A button tap hands the bean and a NewTyqSqjrStateChange callback to the
 * listener from setSqjrListener. The button changes only when that callback reports 关注成功 or
 * 取消关注成功. A tap on the rest of the row opens NewTyqQzDetailActivity carrying the bean.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.NewTyqQzSsqBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqQzDetailActivity;

/*带类型和举办地的圈子列表适配器*/
public class NewTyqQzSsqAdapter extends MyBaseAdapter<NewTyqQzSsqBean, BaseViewHolder> {

    private Context mContext;

    /**
     * Null until setSqjrListener is called; while null, the follow button ignores taps.
     */
    private onSqjrClickListener listener;

    public NewTyqQzSsqAdapter(Context context) {
        super(context, R.layout.new_tyq_qz_ssq_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewTyqQzSsqBean item) {
        super.convert(helper, item);
        // Final so the callbacks created below can reach this row's button after the request
        // returns.
        final MyViewHolder mholder = new MyViewHolder(helper.itemView);
        //绑定头像
        setImageUtilsOption(item);
        // The session's image base is joined to the circle's image path. setImageUtilsOption runs
        // first so the circle crop and t1 images apply to this load.
        bindImg(mholder.mCivAvator, UserSession.INSTANCE.getImageBaseUrl() + item.getImage());
        //绑定名字
        mholder.mSsqName.setText(item.getName());
        //绑定类型
        mholder.mSsqType.setText("类型：" + item.getCate_name());
        //绑定举办地
        mholder.mSsqAddress.setText("举办地：" + item.getAddress());
        //绑定是否关注
        if (item.getIs_care() == 0) {
            // is_care 0 draws the 关注 style and 1 draws the 取消关注 style. Any other value leaves
            // whatever style the reused row already had.
            mholder.mSsqSqjr.setBackgroundResource(R.drawable.tyq_sqjr_bg);
            mholder.mSsqSqjr.setTextColor(mContext.getResources().getColor(R.color.white));
            mholder.mSsqSqjr.setText("关注");
        } else if (item.getIs_care() == 1) {
            mholder.mSsqSqjr.setBackgroundResource(R.drawable.tyq_tcqz_bg);
            mholder.mSsqSqjr.setTextColor(mContext.getResources().getColor(R.color.white));
            mholder.mSsqSqjr.setText("取消关注");
        }
        //申请加入 的点击事件
        mholder.mSsqSqjr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The result restyles only this button; the bean's is_care is not updated
                    // here, so a rebind shows the state the bean still holds.
                    listener.sqjrClick(item, new NewTyqSqjrStateChange() {
                        @Override
                        public void ChangeState(String state) {
                            // Only these two exact strings change the button; any other string is
                            // ignored.
                            if ("取消关注成功".equals(state)) {
                                mholder.mSsqSqjr.setBackgroundResource(R.drawable.tyq_sqjr_bg);
                                mholder.mSsqSqjr.setTextColor(mContext.getResources().getColor(R.color.white));
                                mholder.mSsqSqjr.setText("关注");
                            } else if ("关注成功".equals(state)) {
                                mholder.mSsqSqjr.setBackgroundResource(R.drawable.tyq_tcqz_bg);
                                mholder.mSsqSqjr.setTextColor(mContext.getResources().getColor(R.color.white));
                                mholder.mSsqSqjr.setText("取消关注");
                            }
                        }
                    });
                }
            }
        });

        //条目点击 跳转到 圈子详情页面
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewTyqQzDetailActivity.class);
                Bundle bundle = new Bundle();
                // The bean travels under the key data, which compiles only because NewTyqQzSsqBean
                // is Serializable.
                bundle.putSerializable("data", item);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    public void setSqjrListener(onSqjrClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setImageUtilsOption(NewTyqQzSsqBean item) {
        // The base options are applied first, then replaced with a circle crop and t1 for the
        // error and fallback images.
        super.setImageUtilsOption(item);
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.t1;
        // Images that do not end in png get t1 as a placeholder; png paths keep the placeholder
        // already in the options. A null image path throws here.
        if (!item.getImage().endsWith("png")) {
            mImageUtilsOption.placeholderRes = R.drawable.t1;
        }
        mImageUtilsOption.fallbackRes = R.drawable.t1;
    }

    private class MyViewHolder extends BaseViewHolder {
        public ImageView mCivAvator;  //头像
        public TextView mSsqName;     //名字
        public TextView mSsqType;     //类型
        public TextView mSsqAddress;  //举办地
        public TextView mSsqSqjr;     //申请加入

        public MyViewHolder(View inflate) {
            super(inflate);
            mCivAvator = inflate.findViewById(R.id.civ_avator);
            mSsqName = inflate.findViewById(R.id.ssq_name);
            mSsqType = inflate.findViewById(R.id.ssq_type);
            mSsqAddress = inflate.findViewById(R.id.ssq_address);
            mSsqSqjr = inflate.findViewById(R.id.ssq_sqjr);
        }
    }

    public interface onSqjrClickListener {
        /**
         * The implementer sends the follow or unfollow request for item and passes 关注成功 or 取消关注成功
         * to ssc so the button flips.
         */
        void sqjrClick(NewTyqQzSsqBean item, NewTyqSqjrStateChange ssc);
    }
}
