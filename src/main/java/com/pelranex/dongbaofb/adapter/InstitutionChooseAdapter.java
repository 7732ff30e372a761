/*
 * Fills a tyjg_list_item row from an InstitutionChooseItemBean: logo, short and full name,
 * project, area, and four counts for persons, teams, leaders and referees. On each bind, convert
 * builds a MyViewHolder over the row, applies the image options, and then loads the logo. The logo
 * address is the session's image base URL joined to the item's image path. The logo gets rounded
 * corners of radius 10 instead of a circle, and the app logo serves as placeholder, error and
 * fallback image.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.responseBean.InstitutionChooseItemBean;
import com.pelranex.dongbaofb.common.UserSession;

public class InstitutionChooseAdapter extends MyBaseAdapter<InstitutionChooseItemBean, BaseViewHolder> {

    public InstitutionChooseAdapter(Context context) {
        super(context, R.layout.tyjg_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InstitutionChooseItemBean item) {
        super.convert(helper, item);
        MyViewHolder holder = new MyViewHolder(helper.itemView);
        setImageUtilsOption();
        // The base URL and the item's image path are joined by plain string concatenation; no
        // separator is added between them.
        bindImg(holder.mTyjgAvator, UserSession.INSTANCE.getImageBaseUrl() + item.getImage());
        holder.mTyjgShortName.setText(item.getShortname());
        holder.mTyjgName.setText(item.getName());
        holder.mTyjgTypeName.setText(item.getProject());
        holder.mTyjgAddressName.setText(item.getArea());
        // Each of the four counts goes straight to its own label, in the order person, team,
        // leader, referee, exactly as the bean returns it.
        holder.mTyjgPersonMemberNum.setText(item.getPerson_num());
        holder.mTyjgGroupMemberNum.setText(item.getTeam_num());
        holder.mTyjgLeaderMemberNum.setText(item.getLeader_num());
        holder.mTyjgRefereeMemberNum.setText(item.getReferee_num());
    }

    @Override
    public void setImageUtilsOption() {
        super.setImageUtilsOption();
        // The app logo covers all three cases (failure, loading and a null source), so a row never
        // shows an empty image slot.
        mImageUtilsOption.errorRes = R.mipmap.logo;
        mImageUtilsOption.placeholderRes = R.mipmap.logo;
        mImageUtilsOption.fallbackRes = R.mipmap.logo;
        // A radius of 10 gives rounded corners, unlike the circular crop used by the other
        // adapters here.
        mImageUtilsOption.radius = 10;
    }

    /**
     * The constructor looks up ten row views by id. convert creates a new holder on every bind, so
     * these lookups run for each row displayed.
     */
    private class MyViewHolder extends BaseViewHolder {
        public ImageView mTyjgAvator, mTyjgVip;
        public TextView mTyjgShortName, mTyjgName, mTyjgTypeName, mTyjgAddressName, mTyjgPersonMemberNum, mTyjgGroupMemberNum, mTyjgLeaderMemberNum, mTyjgRefereeMemberNum;

        public MyViewHolder(View view) {
            super(view);
            mTyjgAvator = (ImageView) view.findViewById(R.id.tyjg_avator);
            mTyjgVip = (ImageView) view.findViewById(R.id.tyjg_vip);
            mTyjgShortName = (TextView) view.findViewById(R.id.tyjg_shortname);
            mTyjgName = (TextView) view.findViewById(R.id.tyjg_name);
            mTyjgTypeName = (TextView) view.findViewById(R.id.tyjg_type_name);
            mTyjgAddressName = (TextView) view.findViewById(R.id.tyjg_address_name);
            mTyjgPersonMemberNum = (TextView) view.findViewById(R.id.tyjg_person_member_num);
            mTyjgGroupMemberNum = (TextView) view.findViewById(R.id.tyjg_group_member_num);
            mTyjgLeaderMemberNum = (TextView) view.findViewById(R.id.tyjg_leader_member_num);
            mTyjgRefereeMemberNum = (TextView) view.findViewById(R.id.tyjg_referee_member_num);
        }
    }
}
