/*
 * Hosts the member list fragment for the institution id passed as "id" and links to the member
 * application screen, reloading when that screen returns.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.institution.fragment.YdjgMemberNormalFragment;
import com.pelranex.dongbaofb.ui.team.activity.TeamMemberEntryApplyActivity;

public class NewTyjgMemberPersonActivity extends BaseViewActivity {

    private String institutionId;

    @Override
    protected void beforeInitView() {
        institutionId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        setTitle("机构成员管理");
        YdjgMemberNormalFragment fragment = YdjgMemberNormalFragment.newInstance(institutionId);
        getSupportFragmentManager().beginTransaction().add(R.id.content_layout, fragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydjg_member_person;
    }

    /**
     * Public with a single View parameter, the signature that layout onClick attributes call. It
     * opens the application screen flagged as an institution application.
     */
    public void OnYdzdSettingFiveApplyClick(View view) {
        startActivityForResult(new Intent(this, TeamMemberEntryApplyActivity.class)
                .putExtra("id", institutionId).putExtra("is_apply", true).putExtra("is_ydjg", true), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts on result code 0, the value of Activity.RESULT_CANCELED. It reloads data and posts
        // the string event on the default RxBus before the superclass handles the result.
        if (resultCode == 0) {
            loadNetData();
            RxBus.getDefault().post("EVENT_INSTITUTION_MANAGER_BM_REFRESH");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
