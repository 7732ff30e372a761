/*
 * Shows the applicant selection screen with a fixed title and its own layout, and does no work
 * before the view is built.
 */
package com.pelranex.dongbaofb.ui.insurance.activity;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

public class ChooseApplicantActivity extends BaseViewActivity {
    @Override
    protected void initView() {
        setTitle("选择投保人");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_applicant;
    }

    @Override
    protected void beforeInitView() {

    }
}
