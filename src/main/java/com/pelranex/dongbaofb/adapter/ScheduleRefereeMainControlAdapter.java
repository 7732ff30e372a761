/*
 * Supplies the popup row text for member beans and leaves layout and binding to the base popup
 * adapter.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;

import com.pelranex.dongbaofb.bean.ScheduleRefereeUpMemberBean;

public class ScheduleRefereeMainControlAdapter extends BasePopupWindowAdapter<ScheduleRefereeUpMemberBean, BasePopupWindowAdapter.PopupWindowViewHolder> {

    public ScheduleRefereeMainControlAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getItemText(ScheduleRefereeUpMemberBean item, int position) {
        return (item.getTeam_type() == 1 ? "主队：" : "客队：") + item.getMember_number() + "号" + item.getMember_realname();
    }

}
