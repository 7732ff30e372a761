/*
 * Binds each sports institution record (TyjgListBean) to a row built from the tyjg_list_item
 * layout: a rounded image, short name, full name, type, area and four member counts. On every
 * bind, convert wraps the row's item view in a new MyViewHolder to find the child views, then
 * fills in the image options, then passes the image URL to bindImg, and then sets the texts. The
 * image URL is the session's image base URL with the record's image path appended.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgListBean;
import com.pelranex.dongbaofb.common.UserSession;

/**
 * <p>
 * Describe：体育机构列表适配
 * </p>
 */

public class TyjgListAdapter extends MyBaseAdapter<TyjgListBean, BaseViewHolder> {

    /**
     * Context given at construction; the same value is also passed to the superclass constructor.
     */
    private Context mContext;
    public TyjgListAdapter(Context context) {
        // Rows are inflated from this layout, and convert calls setText on every view that
        // MyViewHolder finds in it without a null check, so each id used there must exist in this
        // layout.
        super(context, R.layout.tyjg_list_item);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TyjgListBean data) {
        // The superclass binding runs first; the fields below are set after it.
        super.convert(holder, data);
        // A new holder is built on every bind, so the findViewById lookups run again each time
        // rather than being cached between binds.
        MyViewHolder myHolder = new MyViewHolder(holder.itemView);
        // The option fields are filled in here, before bindImg is called on the next line.
        setImageUtilsOption();
        // Plain string concatenation with no separator added: a base "B/" and an image "p.png"
        // give "B/p.png", so the slash must already be on one of the two sides.
        bindImg(myHolder.mTyjgAvator, UserSession.INSTANCE.getImageBaseUrl() + data.getImage());
        myHolder.mTyjgShortName.setText(data.getShortname());
        myHolder.mTyjgName.setText(data.getName());
        myHolder.mTyjgTypeName.setText(data.getInstitution_type());
        myHolder.mTyjgAddressName.setText(data.getArea());
        // The four counts go to their own views in this order: person, team, leader, referee.
        myHolder.mTyjgPersonMemberNum.setText(data.getPerson_num());
        myHolder.mTyjgGroupMemberNum.setText(data.getTeam_num());
        myHolder.mTyjgLeaderMemberNum.setText(data.getLeader_num());
        myHolder.mTyjgRefereeMemberNum.setText(data.getReferee_num());
    }

    /**
     * 设置图片特有
     */
    @Override
    public void setImageUtilsOption() {
        // The superclass version runs first, and then only the four fields below are overwritten
        // on top of it.
        super.setImageUtilsOption();
        mImageUtilsOption.errorRes = R.mipmap.logo;
        mImageUtilsOption.placeholderRes = R.mipmap.logo;
        mImageUtilsOption.fallbackRes = R.mipmap.logo;
        // A corner radius of 10 is set only by this adapter; the member adapters use isCircle
        // instead.
        mImageUtilsOption.radius = 10;

    }


    /**
     * Holds the row's child views, each found by id in the constructor from the given item view.
     */
    private class MyViewHolder extends BaseViewHolder {
        public ImageView mTyjgAvator;
        public ImageView mTyjgVip;
        public TextView mTyjgShortName;
        public TextView mTyjgName;
        public TextView mTyjgTypeName;
        public TextView mTyjgAddressName;
        public TextView mTyjgPersonMemberNum;
        public TextView mTyjgGroupMemberNum;
        public TextView mTyjgLeaderMemberNum;
        public TextView mTyjgRefereeMemberNum;
        public MyViewHolder(View itemView) {
            super(itemView);
            mTyjgAvator = itemView.findViewById(R.id.tyjg_avator);
            mTyjgVip = (ImageView)itemView.findViewById(R.id.tyjg_vip);
            mTyjgShortName = (TextView)itemView.findViewById(R.id.tyjg_shortname);
            mTyjgName = (TextView)itemView.findViewById(R.id.tyjg_name);
            mTyjgTypeName = (TextView)itemView.findViewById(R.id.tyjg_type_name);
            mTyjgAddressName = (TextView)itemView.findViewById(R.id.tyjg_address_name);
            mTyjgPersonMemberNum = (TextView)itemView.findViewById(R.id.tyjg_person_member_num);
            mTyjgGroupMemberNum = (TextView)itemView.findViewById(R.id.tyjg_group_member_num);
            mTyjgLeaderMemberNum = (TextView)itemView.findViewById(R.id.tyjg_leader_member_num);
            mTyjgRefereeMemberNum = (TextView)itemView.findViewById(R.id.tyjg_referee_member_num);

        }
    }
}
