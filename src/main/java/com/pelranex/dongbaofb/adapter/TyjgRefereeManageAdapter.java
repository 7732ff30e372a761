/*
 * Lists referee records in one of three modes that is fixed when the adapter is built: waiting,
 * passed or refused. convert picks one of three init methods based on mType. Each init method
 * builds a MyViewHolder, binds the avatar from the base URL plus referee_avator, sets the name and
 * level, and hides the type and count views that the layout also holds. The modes differ only in
 * which action views they show and pass to addOnClick: waiting shows pass and refuse, passed shows
 * delete, and refused shows none.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgRefereeBean;
import com.pelranex.dongbaofb.common.UserSession;

/**
 * <p>
 * Describe：在点中心-裁判
 * </p>
 */

public class TyjgRefereeManageAdapter extends MyBaseAdapter<TyjgRefereeBean, BaseViewHolder> {
    /**
     * Mode values to pass as the constructor's type argument; convert switches on exactly these
     * three.
     */
    public static final int WAIT_TYPE = 0;
    public static final int PASS_TYPE = 1;
    public static final int REFUSE_TYPE = 2;
    /**
     * Set only in the constructor, so one adapter instance shows a single mode for all of its
     * rows.
     */
    private int mType;

    public TyjgRefereeManageAdapter(Context context, int type) {
        super(context, R.layout.tyjg_referee_manage_item);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, TyjgRefereeBean data) {
        super.convert(holder, data);
        // There is no default case: for any other mType, none of the three init methods runs, and
        // only the superclass binding happens.
        switch (mType){
            case WAIT_TYPE:
                initWaitItem(holder, data);
                break;
            case PASS_TYPE:
                initPassItem(holder, data);
                break;
            case REFUSE_TYPE:
                initRefuseItem(holder, data);
                break;
        }



    }

    /**
     * Waiting mode: shows pass and refuse, hides delete, and hands both visible actions to
     * addOnClick.
     */
    private void initWaitItem(BaseViewHolder holder, TyjgRefereeBean data) {
        MyViewHolder myHolder = new MyViewHolder(holder.itemView);
        setImageUtilsOption();
        bindImg(myHolder.mCivAvator, UserSession.INSTANCE.getImageBaseUrl() + data.getReferee_avator());
        myHolder.mName.setText(data.getReal_name());
        myHolder.mArea.setText(data.getReferee_level());
        // The type and count views exist in the layout but have no data in any of the three modes.
        myHolder.mType.setVisibility(View.GONE);
        myHolder.mNum.setVisibility(View.GONE);

        // Each init method sets all three action views explicitly instead of relying on the
        // layout's defaults.
        myHolder.mPass.setVisibility(View.VISIBLE);
        myHolder.mRefuse.setVisibility(View.VISIBLE);
        myHolder.mDelete.setVisibility(View.GONE);

        // Only the two visible actions are passed to addOnClick, together with the base holder;
        // delete is not passed in this mode.
        addOnClick(myHolder.mPass, holder);
        addOnClick(myHolder.mRefuse, holder);

    }
    /**
     * Passed mode: hides pass and refuse and shows only delete.
     */
    private void initPassItem(BaseViewHolder holder, TyjgRefereeBean data) {
        MyViewHolder myHolder = new MyViewHolder(holder.itemView);
        setImageUtilsOption();
        bindImg(myHolder.mCivAvator, UserSession.INSTANCE.getImageBaseUrl() + data.getReferee_avator());
        myHolder.mName.setText(data.getReal_name());
        myHolder.mArea.setText(data.getReferee_level());
        myHolder.mType.setVisibility(View.GONE);
        myHolder.mNum.setVisibility(View.GONE);

        myHolder.mPass.setVisibility(View.GONE);
        myHolder.mRefuse.setVisibility(View.GONE);
        myHolder.mDelete.setVisibility(View.VISIBLE);

        // Delete is the only action passed to addOnClick in this mode.
        addOnClick(myHolder.mDelete, holder);

    }
    /**
     * Refused mode: hides all three actions and passes none to addOnClick, so the row only
     * displays data.
     */
    private void initRefuseItem(BaseViewHolder holder, TyjgRefereeBean data) {
        MyViewHolder myHolder = new MyViewHolder(holder.itemView);
        setImageUtilsOption();
        bindImg(myHolder.mCivAvator, UserSession.INSTANCE.getImageBaseUrl() + data.getReferee_avator());
        myHolder.mName.setText(data.getReal_name());
        myHolder.mArea.setText(data.getReferee_level());
        myHolder.mType.setVisibility(View.GONE);
        myHolder.mNum.setVisibility(View.GONE);

        myHolder.mPass.setVisibility(View.GONE);
        myHolder.mRefuse.setVisibility(View.GONE);
        myHolder.mDelete.setVisibility(View.GONE);

    }
    /**
     * 设置图片特有
     */
    @Override
    public void setImageUtilsOption() {
        // Circular avatar with t1 as the error, placeholder and fallback image.
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.t1;
        mImageUtilsOption.placeholderRes = R.drawable.t1;
        mImageUtilsOption.fallbackRes = R.drawable.t1;
    }


    /**
     * The fields are private, but the enclosing adapter can still read them because this is an
     * inner class.
     */
    private class MyViewHolder extends BaseViewHolder {
        private ImageView mCivAvator;//头像
        private TextView mName;//姓名
        private TextView mArea;//地区
        private TextView mType;//类型
        private TextView mNum;//数量
        private TextView mPass;//通过
        private TextView mRefuse;//拒绝
        private ImageView mDelete;//删除
        public MyViewHolder(View itemView) {
            super(itemView);
            mCivAvator = (ImageView)itemView.findViewById(R.id.iv_icon);
            mName = (TextView)itemView.findViewById(R.id.tv_name);
            mArea = (TextView)itemView.findViewById(R.id.tv_area);
            mType = (TextView)itemView.findViewById(R.id.ydzd_item_lx);
            mNum = (TextView)itemView.findViewById(R.id.tv_member_num);
            mPass = (TextView)itemView.findViewById(R.id.tv_passe);
            mRefuse = (TextView)itemView.findViewById(R.id.tv_refuse);
            mDelete = (ImageView) itemView.findViewById(R.id.iv_delete);

        }
    }
}
