/*
 * Shows the applicant list screen with a fixed title and layout, and reads the InsuranceBean
 * passed as the "data" extra before the view is built; nothing else here uses it.
 */
package com.pelranex.dongbaofb.ui.insurance.activity;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InsuranceBean;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

public class InsuranceApplicantListActivity extends BaseViewActivity {

    private InsuranceBean insuranceBean;

    @Override
    protected void beforeInitView() {
        insuranceBean = (InsuranceBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        setTitle("投保人");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_applicant_list;
    }
}
