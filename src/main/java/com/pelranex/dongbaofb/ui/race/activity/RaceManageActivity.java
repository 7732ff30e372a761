/*
 * Acts as a menu for managing one race, whose MRaceBean arrives in the "ARG_RACE_BEAN" extra and
 * is passed on, whole or by id, to the screen each entry opens. Several entries branch on
 * is_particular: "1" opens XZFLActivity with a "from" tag naming the entry, "0" opens that entry's
 * own screen, and any other value opens nothing. The activity listens on RxBus from initView until
 * onDestroy and marks the held bean as having awards when an awards-change event arrives.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MRaceBean;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

public class RaceManageActivity extends BaseViewActivity implements View.OnClickListener {

    private MRaceBean raceBean;
    private TextView manageButton;
    private Boolean enabled = true;

    @Override
    protected void beforeInitView() {
        raceBean = (MRaceBean) getIntent().getSerializableExtra("ARG_RACE_BEAN");
    }

    @Override
    protected void initView() {
        setTitle("赛事管理");
        manageButton = (TextView) findViewById(R.id.scgl);
        manageButton.setOnClickListener(this);
        // Registration is guarded, so this instance is subscribed at most once; onDestroy removes
        // it with the same check.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_race_manage;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    public void OnBackClick(View v) {
        finish();
    }

    public void OnSsGl1Click(View v) {
        Intent intent = new Intent(this, NewRaceInfoEditActivity.class);
        intent.putExtra("raceId", raceBean.getId());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super.onBackPressed, so the refresh event goes out as the screen closes;
        // only the system back button posts it, not OnBackClick.
        RxBus.getDefault().post("EVENT_RACE_REFRESH");
    }

    public void OnSsGl2Click(View v) {
        startActivity(new Intent(this, SsggActivity.class).putExtra("id", raceBean.getId()));
    }

    public void OnSsGl3Click(View v) {
        startActivity(new Intent(this, RaceTeamApplyManageActivity.class).putExtra("ARG_RACE_BEAN", raceBean));
    }

    public void OnSsGl5Click(View v) {
        if (raceBean.getIs_particular().equals("1")) {
            startActivity(new Intent(this, XZFLActivity.class).putExtra("from", "OnSsGl5Click").putExtra("id", raceBean.getId()));
        } else if (raceBean.getIs_particular().equals("0")) {
            startActivity(new Intent(this, SsjsglActivity.class).putExtra("id", raceBean.getId()));
        }
    }

    public void OnSsGl6Click(View v) {
        if (raceBean.getIs_particular().equals("1")) {
            // is_gr is true for any entry_type other than "1", in both branches.
            startActivity(new Intent(this, XZFLActivity.class).putExtra("from", "OnSsGl6Click").putExtra("ARG_RACE_BEAN", raceBean).putExtra("is_gr", !raceBean.getEntry_type().equals("1")));
        } else if (raceBean.getIs_particular().equals("0")) {
            startActivity(new Intent(this, SsglbjActivity.class).putExtra("ARG_RACE_BEAN", raceBean).putExtra("is_gr", !raceBean.getEntry_type().equals("1")));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scgl:
                // Same routing as the other entries: "1" opens the category picker tagged with
                // this entry's name, "0" opens the editor directly.
                if (raceBean.getIs_particular().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ARG_RACE_BEAN", raceBean);
                    startActivity(new Intent(RaceManageActivity.this, XZFLActivity.class).putExtra("from", "HdssItemActivity").putExtras(bundle));
                } else if (raceBean.getIs_particular().equals("0")) {
                    startActivity(new Intent(RaceManageActivity.this, ScglActivity.class).putExtra("ARG_RACE_BEAN", raceBean));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String event) {
        // Only the awards-change event is handled; it updates the bean held here, so screens
        // opened from this menu afterwards receive is_awards as 1.
        if ("EVENT_RACE_AWARDS_CHANGE".equals(event)) {
            raceBean.setIs_awards(1);
        }
    }
}
