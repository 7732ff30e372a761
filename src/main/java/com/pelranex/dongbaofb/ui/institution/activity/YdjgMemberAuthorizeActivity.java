/*
 * Sets the title from the sqgl string and adds one YdjgMemberNormalFragment, built from the "id"
 * extra, into content_layout.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.institution.fragment.YdjgMemberNormalFragment;

/**
 * 授权管理 of an institution: its members (YdjgMemberNormalFragment), where the creator's rights are handed on.
 */
public class YdjgMemberAuthorizeActivity extends BaseViewActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydjg_member_authorize;
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.sqgl));
        // The id goes straight from the intent into newInstance, so a missing extra reaches the
        // fragment as null.
        getSupportFragmentManager().beginTransaction().add(R.id.content_layout,
                YdjgMemberNormalFragment.newInstance(getIntent().getStringExtra("id"))).commit();
    }
}
