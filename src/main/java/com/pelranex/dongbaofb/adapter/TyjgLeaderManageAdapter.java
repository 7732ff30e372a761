/*
 * Binds leader rows in one of three modes, fixed when the adapter is built. Waiting rows show pass
 * and refuse actions, passed rows show a delete action, and refused rows show none. Every mode
 * loads the circular avatar and fills in the name and level, and all three hide the type and
 * member count views.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgLeaderBean;
import com.pelranex.dongbaofb.common.UserSession;

public class TyjgLeaderManageAdapter extends MyBaseAdapter<TyjgLeaderBean,BaseViewHolder> {
    /**
     * Set once in the constructor and applied to every row, so one adapter shows a single mode.
     * Values other than the three constants leave rows as the base convert left them.
     */
    private int mType;
    public static final int WAIT_TYPE=0;
    public static final int PASS_TYPE=1;
    public static final int REFUSE_TYPE=2;
    public TyjgLeaderManageAdapter(Context context, int type) {
        super(context, R.layout.tyjg_leader_manage_item);
        mType=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TyjgLeaderBean item) {
        // The base convert runs before the mode-specific fill.
        super.convert(helper, item);
        switch (mType){
            case WAIT_TYPE:initWaitItem(helper,item);break;
            case PASS_TYPE:initPassItem(helper,item);break;
            case REFUSE_TYPE:initRefuseItem(helper,item);break;
        }
    }

    /**
     * Waiting mode shows both action buttons and registers them with addOnClick for this row's
     * holder; delete stays hidden.
     */
    private void initWaitItem(BaseViewHolder helper, TyjgLeaderBean item) {
        MyViewHolder mMyViewHolder=new MyViewHolder(helper.itemView);
        setImageUtilsOption();
        //用于组成图片地址
        bindImg(mMyViewHolder.mCivAvator,UserSession.INSTANCE.getImageBaseUrl()+item.getLeader_avator());
        mMyViewHolder.mName.setText(item.getReal_name());
        mMyViewHolder.mArea.setText(item.getLeader_level());
        // Each visibility is set explicitly because the same row layout serves all three modes and
        // rows are recycled.
        mMyViewHolder.mType.setVisibility(View.GONE);
        mMyViewHolder.mNum.setVisibility(View.GONE);
        mMyViewHolder.mPass.setVisibility(View.VISIBLE);
        mMyViewHolder.mRefuse.setVisibility(View.VISIBLE);
        mMyViewHolder.mDelete.setVisibility(View.GONE);
        addOnClick(mMyViewHolder.mPass,helper);
        addOnClick(mMyViewHolder.mRefuse,helper);
    }

    /**
     * Passed mode shows and registers only the delete icon.
     */
    private void initPassItem(BaseViewHolder helper, TyjgLeaderBean item) {
        MyViewHolder mMyViewHolder=new MyViewHolder(helper.itemView);
        setImageUtilsOption();
        //用于组成图片地址
        bindImg(mMyViewHolder.mCivAvator,UserSession.INSTANCE.getImageBaseUrl()+item.getLeader_avator());
        mMyViewHolder.mName.setText(item.getReal_name());
        mMyViewHolder.mArea.setText(item.getLeader_level());
        mMyViewHolder.mType.setVisibility(View.GONE);
        mMyViewHolder.mNum.setVisibility(View.GONE);
        mMyViewHolder.mPass.setVisibility(View.GONE);
        mMyViewHolder.mRefuse.setVisibility(View.GONE);
        mMyViewHolder.mDelete.setVisibility(View.VISIBLE);
        addOnClick(mMyViewHolder.mDelete,helper);
    }

    /**
     * Refused mode shows no action views and registers no clicks.
     */
    private void initRefuseItem(BaseViewHolder helper, TyjgLeaderBean item) {
        MyViewHolder mMyViewHolder=new MyViewHolder(helper.itemView);
        setImageUtilsOption();
        //用于组成图片地址
        bindImg(mMyViewHolder.mCivAvator,UserSession.INSTANCE.getImageBaseUrl()+item.getLeader_avator());
        mMyViewHolder.mName.setText(item.getReal_name());
        mMyViewHolder.mArea.setText(item.getLeader_level());
        mMyViewHolder.mType.setVisibility(View.GONE);
        mMyViewHolder.mNum.setVisibility(View.GONE);
        mMyViewHolder.mPass.setVisibility(View.GONE);
        mMyViewHolder.mRefuse.setVisibility(View.GONE);
        mMyViewHolder.mDelete.setVisibility(View.GONE);
    }

    @Override
    public void setImageUtilsOption() {
        mImageUtilsOption.errorRes=R.drawable.t1;
        mImageUtilsOption.placeholderRes=R.drawable.t1;
        mImageUtilsOption.fallbackRes=R.drawable.t1;
        mImageUtilsOption.isCircle=true;
    }


    /**
     * Holder shared by all three modes, looking up the avatar, text and action views from the row
     * layout.
     */
    private class MyViewHolder extends BaseViewHolder {
        private ImageView mCivAvator;
        private TextView mName;
        private TextView mArea;
        private TextView mType;
        private TextView mNum;
        private TextView mPass;
        private TextView mRefuse;
        private ImageView mDelete;
        public MyViewHolder(View view) {
            super(view);
            mCivAvator=(ImageView) view.findViewById(R.id.iv_icon);
            mName=(TextView) view.findViewById(R.id.tv_name);
            mArea=(TextView) view.findViewById(R.id.tv_area);
            mType=(TextView) view.findViewById(R.id.ydzd_item_lx);
            mNum=(TextView) view.findViewById(R.id.tv_member_num);
            mPass=(TextView) view.findViewById(R.id.tv_passe);
            mRefuse=(TextView)view.findViewById(R.id.tv_refuse);
            mDelete=(ImageView)view.findViewById(R.id.iv_delete);
        }
    }
}
