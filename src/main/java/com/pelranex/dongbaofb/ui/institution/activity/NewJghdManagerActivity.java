/*
 * Activity that only sets its title; getLayoutId returns 0, so no layout resource is given.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

public class NewJghdManagerActivity extends BaseViewActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        setTitle("机构活动管理");
    }
}
