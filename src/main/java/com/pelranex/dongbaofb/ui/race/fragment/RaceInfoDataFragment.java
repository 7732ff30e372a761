/*
 * Placeholder race tab that inflates the race_info_data layout but binds no views and loads no
 * data.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

import android.view.View;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;

public class RaceInfoDataFragment extends BaseViewFragment {

    @Override
    protected void initView2(View view) {
    }

    @Override
    public void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.race_info_data;
    }
}
