/*
 * Instantiates the fragment by class name and gives it the whole Intent extras as arguments, so
 * callers put the fragment's own arguments in the same Intent; a missing "fragment_info" extra
 * throws at getName.
 */
package com.pelranex.dongbaofb.ui.base.activity;

import android.support.v4.app.Fragment;

import com.pelranex.dongbaofb.R;

/**
 * Shows one fragment under a title: the fragment class comes as "fragment_info" and the title as "title".
 */
public class BaseLoadFragmentActivity extends BaseViewActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"));
        Class<?> fragmentClass = (Class<?>) getIntent().getSerializableExtra("fragment_info");
        Fragment fragment = Fragment.instantiate(this, fragmentClass.getName(), getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.base_fragment, fragment).commit();
    }
}
