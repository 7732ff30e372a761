/*
 * Offers management actions for one institution, each opening another screen for that institution.
 * beforeInitView reads a TyjgListBean from the "info" extra, and every click handler reads info.
 * The activity must therefore be started with that extra, or the handlers throw
 * NullPointerException. The handlers are public and take a single View, the signature that
 * android:onClick layout attributes require.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgListBean;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.race.activity.SsjsglTwoActivity;
import com.pelranex.dongbaofb.ui.team.activity.YdzdSettingTwoActivity;

public class InstitutionManageActivity extends BaseViewActivity {

    private TyjgListBean info;

    @Override
    protected void beforeInitView() {
        info = (TyjgListBean) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void initView() {
        setTitle("机构管理");
    }

    public void OnBackClick(View v){
        finish();
    }

    public void OnSsGl1Click(View v){
        // Opens the info editor in edit mode (is_add false) for this institution's id.
        startActivity(new Intent(this, NewInstitutionInfoEditActivity.class)
                .putExtra("is_add", false)
                .putExtra("id", info.getId()));
    }

    public void OnSsGl2Click(View v){
        // Started for a result with request code 0, passing only the id.
        startActivityForResult(new Intent(this, YdjgMemberAuthorizeActivity.class).putExtra("id",info.getId()),0);
    }

    public void OnSsGl5Click(View v){
        startActivity(new Intent(this, SsjsglTwoActivity.class).putExtra("title","机构图片").putExtra("id",info.getId()).putExtra("is_ydjg",true));
    }

    public void OnSsGl6Click(View v){
        Intent intent = new Intent(this, YdzdSettingTwoActivity.class);
        Bundle bundle = new Bundle();
        // This screen receives the whole bean under "inf", not just the id, together with is_ydjg
        // true.
        bundle.putSerializable("inf",info);
        intent.putExtras(bundle);
        intent.putExtra("is_ydjg",true);
        startActivity(intent);
    }

    public void OnSsGl7Click(View v){
        TeamNavigator.navigate(info.getId(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_institution_manage;
    }
}
