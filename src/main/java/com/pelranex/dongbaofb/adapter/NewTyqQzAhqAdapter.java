/*
 * Binds each circle row: avatar, name, organizer text, member count and a follow button styled
 * from is_care. Tapping the button passes the bean and a NewTyqSqjrStateChange callback to the
 * listener set through setSqjrListener. The button is restyled only when that callback later
 * reports a result string. Tapping elsewhere on the row opens NewTyqQzDetailActivity with the
 * bean.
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
import com.pelranex.dongbaofb.bean.NewTyqQzAhqBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqQzDetailActivity;

/*圈子列表的适配器，带关注按钮*/
public class NewTyqQzAhqAdapter extends MyBaseAdapter<NewTyqQzAhqBean, BaseViewHolder> {
    private Context mContext;

    /**
     * Stays null until setSqjrListener is called; until then the follow button ignores taps.
     */
    private onSqjrClickListener listener;

    public NewTyqQzAhqAdapter(Context context) {
        super(context, R.layout.new_tyq_qz_ahq_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewTyqQzAhqBean item) {
        super.convert(helper, item);
        // Final so the click callbacks below can restyle this row's button later.
        final MyViewHolder mholder = new MyViewHolder(helper.itemView);

        //绑定头像
        setImageUtilsOption(item);
        // The avatar address is the session's image base plus the circle's image path. The options
        // are set first so the circle crop and t1 fallbacks apply.
        bindImg(mholder.mAvator, UserSession.INSTANCE.getImageBaseUrl() + item.getImage());
        //绑定名字
        mholder.mAhqName.setText(item.getName());
        //绑定主办单位
        mholder.mAhqZbdw.setText(item.getContent());
        //绑定参与人数
        mholder.mAhqMemberNum.setText(item.getMember_num());
        //绑定是否关注
        if (item.getIs_care() == 0) {
            // is_care 0 gives the 关注 style and 1 gives the 取消关注 style. Any other value leaves the
            // button as the reused row last had it.
            mholder.mAhqSqjr.setBackgroundResource(R.drawable.tyq_sqjr_bg);
            mholder.mAhqSqjr.setTextColor(mContext.getResources().getColor(R.color.white));
            mholder.mAhqSqjr.setText("关注");
        } else if (item.getIs_care() == 1) {
            mholder.mAhqSqjr.setBackgroundResource(R.drawable.tyq_tcqz_bg);
            mholder.mAhqSqjr.setTextColor(mContext.getResources().getColor(R.color.white));
            mholder.mAhqSqjr.setText("取消关注");
        }
        //申请加入 的点击事件
        mholder.mAhqSqjr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The callback restyles only this row's button and leaves the bean's is_care
                    // unchanged, so a later rebind draws from whatever the bean then holds.
                    listener.sqjrClick(item, new NewTyqSqjrStateChange() {
                        @Override
                        public void ChangeState(String state) {
                            // Only these two exact strings change the button; any other string
                            // leaves it as it is.
                            if ("取消关注成功".equals(state)) {
                                mholder.mAhqSqjr.setBackgroundResource(R.drawable.tyq_sqjr_bg);
                                mholder.mAhqSqjr.setTextColor(mContext.getResources().getColor(R.color.white));
                                mholder.mAhqSqjr.setText("关注");
                            } else if ("关注成功".equals(state)) {
                                mholder.mAhqSqjr.setBackgroundResource(R.drawable.tyq_tcqz_bg);
                                mholder.mAhqSqjr.setTextColor(mContext.getResources().getColor(R.color.white));
                                mholder.mAhqSqjr.setText("取消关注");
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
                // Sent under the key data, which compiles only because NewTyqQzAhqBean is
                // Serializable.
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
    public void setImageUtilsOption(NewTyqQzAhqBean item) {
        // The base options are applied first and then overridden: circle crop, with t1 for the
        // error and fallback images.
        super.setImageUtilsOption(item);
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.t1;
        // The t1 placeholder is set only for images that do not end in png; for png paths,
        // placeholderRes keeps its current value. getImage() must not be null here, or endsWith
        // throws.
        if (!item.getImage().endsWith("png")) {
            mImageUtilsOption.placeholderRes = R.drawable.t1;
        }
        mImageUtilsOption.fallbackRes = R.drawable.t1;
    }

    private class MyViewHolder extends BaseViewHolder {
        public ImageView mAvator; //头像
        public TextView mAhqName; //名字
        public TextView mAhqZbdw; //主办单位
        public TextView mAhqMemberNum; //参与人数
        public TextView mAhqSqjr; //申请加入 关注

        public MyViewHolder(View inflate) {
            super(inflate);
            mAvator = inflate.findViewById(R.id.avator);
            mAhqName = inflate.findViewById(R.id.ahq_name);
            mAhqZbdw = inflate.findViewById(R.id.ahq_zbdw);
            mAhqMemberNum = inflate.findViewById(R.id.ahq_cy_num);
            mAhqSqjr = inflate.findViewById(R.id.ahq_sqjr);
        }
    }

    public interface onSqjrClickListener {
        /**
         * The implementer runs the follow or unfollow request for item and reports 关注成功 or 取消关注成功
         * through ssc to restyle the button.
         */
        void sqjrClick(NewTyqQzAhqBean item, NewTyqSqjrStateChange ssc);
    }
}
