/*
 * Drives a multi-pick list of team members. Each row shows a name, area, number and a round
 * avatar. The picks live in an id-keyed map on the adapter, not in the recycled row views, so
 * every bind sets the checkbox from that map. setSelectedMembers seeds the map before or during
 * display, each row tap flips one member in or out, and getSelectedMembers hands back a copy in
 * pick order.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InstitutionTeamMemberChooseBean;
import com.pelranex.dongbaofb.common.ApiUrls;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Team members to register with an institution, picked by tapping their rows; the picks are kept by member id
 * and the counter view shows "picked/total".
 */
public class InstitutionTeamMemberChooseAdapter extends MyBaseAdapter<InstitutionTeamMemberChooseBean, BaseViewHolder> {
    /**
     * Keyed by member id, so a seeded member that is later tapped stays a single entry. Insertion
     * order is kept and is the order getSelectedMembers returns.
     */
    private final Map<String, InstitutionTeamMemberChooseBean> selected = new LinkedHashMap<>();
    /**
     * May stay null; taps then skip the counter. It is written only on taps, so seeding picks does
     * not refresh it.
     */
    private TextView numChecked;

    public InstitutionTeamMemberChooseAdapter(Context context) {
        super(context, R.layout.activity_choose_dy_item);
    }

    public void setNumChecked(TextView numChecked) {
        this.numChecked = numChecked;
    }

    public void setSelectedMembers(List<InstitutionTeamMemberChooseBean> members) {
        // Adds to the existing picks and does not clear them first; a repeated id replaces the
        // earlier bean.
        for (InstitutionTeamMemberChooseBean member : members) selected.put(member.getId(), member);
        notifyDataSetChanged();
    }

    public List<InstitutionTeamMemberChooseBean> getSelectedMembers() {
        return new ArrayList<>(selected.values());
    }

    @Override
    protected void convert(BaseViewHolder helper, final InstitutionTeamMemberChooseBean item) {
        super.convert(helper, item);
        helper.setText(R.id.nick, item.getRealname()).setText(R.id.num_area, item.getArea()).setText(R.id.number, item.getNumber());
        final CheckBox check = helper.itemView.findViewById(R.id.is_check);
        // Turning off clicks on the box lets a tap fall through to the row listener, so the box
        // cannot drift from the map.
        check.setClickable(false);
        check.setChecked(selected.containsKey(item.getId()));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns null only when the id was not picked, so one call both unpicks
                // and tells whether to add. A first tap adds the member; a second tap removes it.
                if (selected.remove(item.getId()) == null) selected.put(item.getId(), item);
                check.setChecked(selected.containsKey(item.getId()));
                // Picked count over all loaded rows; for example, 3 picks among 10 rows shows
                // "3/10".
                if (numChecked != null) numChecked.setText(selected.size() + "/" + mData.size());
            }
        });
        bindImg((ImageView) helper.itemView.findViewById(R.id.head), ApiUrls.getImageUrl(item.getAvator()));
    }

    @Override
    protected void setImageUtilsOption() {
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }
}
