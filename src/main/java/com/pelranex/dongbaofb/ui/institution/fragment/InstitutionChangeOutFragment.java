/*
 * Inflates the shared pull-to-refresh list layout and then shows the base fragment's exception
 * view in place of content. loadData sends no request.
 */
package com.pelranex.dongbaofb.ui.institution.fragment;

import android.view.View;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;

public class InstitutionChangeOutFragment extends BaseViewFragment {
    @Override
    protected void initView2(View fragmentContentView) {
        showExceptionView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_recycler;
    }

    @Override
    public void loadData() {

    }

}
