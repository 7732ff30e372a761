/*
 * Shows a management menu for one race, passed in through newInstance and read back in initData.
 * The four options each start a screen with that race's data and then dismiss the dialog; the
 * cancel icon only dismisses it. Product management goes through the category chooser or goes
 * direct, depending on is_particular.
 */
package com.pelranex.dongbaofb.ui.race.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MRaceBean;
import com.pelranex.dongbaofb.ui.base.dialog.BaseViewDialogFragment;
import com.pelranex.dongbaofb.ui.race.activity.RaceManageActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceTeamApplyManageActivity;
import com.pelranex.dongbaofb.ui.race.activity.SscpglActivity;
import com.pelranex.dongbaofb.ui.race.activity.XZFLActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.AnchorManagerActivity;

/**
 * 赛事管理
 */

public class RaceManagerDialog extends BaseViewDialogFragment implements View.OnClickListener {

    /**
     * Set in initData from the "data" argument; every open* method reads it.
     */
    public MRaceBean race;

    /**
     * The bean goes into the fragment arguments, which Android restores when the fragment is
     * recreated, rather than into a field.
     */
    public static RaceManagerDialog newInstance(MRaceBean bean) {
        Bundle bundle = new Bundle();
        RaceManagerDialog dialog = new RaceManagerDialog();
        bundle.putSerializable("data", bean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_manager_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        race = (MRaceBean) getArguments().getSerializable("data");
    }

    @Override
    protected void initView(View v) {
        ((TextView) v.findViewById(R.id.cpgl)).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.zbgl)).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.ssgl)).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.bmgl)).setOnClickListener(this);
        ((ImageView) v.findViewById(R.id.cancel)).setOnClickListener(this);
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    public void onClick(View v) {
        // Each menu option starts its screen first and then dismisses; cancel does nothing but
        // dismiss.
        switch (v.getId()) {
            case R.id.cpgl:
                openProductManager();
                dismiss();
                break;
            case R.id.zbgl:
                openAnchorManager();
                dismiss();
                break;
            case R.id.ssgl:
                openRaceManager();
                dismiss();
                break;
            case R.id.bmgl:
                openTeamApplyManager();
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public void openAnchorManager() {
        Intent it = new Intent(getActivity(), AnchorManagerActivity.class);
        // Only the race id is sent, under the key "race_id".
        it.putExtra("race_id", race.getId());
        startActivity(it);
    }

    public void openProductManager() {
        // "1" sends the user to XZFLActivity with "from" = "OnSsGl2Click", where each category
        // opens SscpglActivity with its relation_race_id. "0" opens SscpglActivity directly with
        // the race id. Any other value opens nothing.
        if (race.getIs_particular().equals("1")) {
            startActivity(new Intent(getActivity(), XZFLActivity.class).putExtra("from", "OnSsGl2Click")
                    .putExtra("id",race.getId()));
        } else if (race.getIs_particular().equals("0")) {
            startActivity(new Intent(getActivity(), SscpglActivity.class).putExtra("id",race.getId()));
        }
    }

    public void openRaceManager() {
        // Entry types "1" and "2" build the same intent; any other value starts nothing.
        if (race.getEntry_type().equals("1")) {
            startActivity(new Intent(getActivity(), RaceManageActivity.class).putExtra("ARG_RACE_BEAN", race).putExtra("is_particular",race.getIs_particular()));
        } else if (race.getEntry_type().equals("2")) {
            startActivity(new Intent(getActivity(), RaceManageActivity.class).putExtra("ARG_RACE_BEAN",race).putExtra("is_particular",race.getIs_particular()));
        }
    }

    public void openTeamApplyManager() {
        // The whole race bean is forwarded under the same "ARG_RACE_BEAN" key that XZFLActivity
        // reads.
        startActivity(new Intent(getActivity(), RaceTeamApplyManageActivity.class).putExtra("ARG_RACE_BEAN", race));
    }
}
