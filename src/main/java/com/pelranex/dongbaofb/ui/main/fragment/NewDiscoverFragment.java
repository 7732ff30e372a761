/*
 * Shows the discover screen as a set of tappable entries, and onClick opens a separate screen for
 * each one. The btn_ydbx entry first checks for a user id and sends anyone without one to
 * LoginActivity. The btn_zdph entry opens the generic BaseLoadFragmentActivity with a fragment
 * class and a title passed as extras. The btn_tysc and btn_yddr entries only show a toast, and the
 * fragment fetches no data of its own.
 */
package com.pelranex.dongbaofb.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.base.activity.BaseLoadFragmentActivity;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgListActivity;
import com.pelranex.dongbaofb.ui.insurance.activity.InsuranceWebActivity;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.stadium.activity.NewStadiumListActivity;
import com.pelranex.dongbaofb.ui.team.fragment.TeamRankListFragment;

public class NewDiscoverFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{

    /**
     * Each entry view is kept only so initView2 can attach this fragment as its click listener.
     */
    private RelativeLayout tyjgButton;
    private LinearLayout ydcgLayout;
    private LinearLayout ydbxLayout;
    private LinearLayout tyscLayout;
    private LinearLayout zdphLayout;
    private LinearLayout yddrLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_discover;
    }

    @Override
    protected void initView2(View view) {

        tyjgButton = view.findViewById(R.id.btn_tyjg);
        tyjgButton.setOnClickListener(this);
        ydcgLayout = view.findViewById(R.id.btn_ydcg);
        ydcgLayout.setOnClickListener(this);
        ydbxLayout = view.findViewById(R.id.btn_ydbx);
        ydbxLayout.setOnClickListener(this);
        tyscLayout = view.findViewById(R.id.btn_tysc);
        tyscLayout.setOnClickListener(this);
        zdphLayout = view.findViewById(R.id.btn_zdph);
        zdphLayout.setOnClickListener(this);
        yddrLayout = view.findViewById(R.id.btn_yddr);
        yddrLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Ids that are not listed fall through with no action, because there is no default branch.
        switch (v.getId()) {
            case R.id.btn_tyjg:
                startActivity(new Intent(getActivity(), NewTyjgListActivity.class));
                break;
            case R.id.btn_ydcg:
                startActivity(new Intent(getActivity(), NewStadiumListActivity.class));
                break;
            case R.id.btn_ydbx:
                // TextUtils.isEmpty treats a null uid as empty, so a missing session also leads to
                // the login screen.
                if(!TextUtils.isEmpty(UserSession.INSTANCE.getUid())) {
                    startActivity(new Intent(getActivity(), InsuranceWebActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.btn_tysc:
                // Shows a toast and opens no screen; btn_yddr below does the same.
                showToast("功能暂未开发~~");
                break;
            case R.id.btn_zdph:
                // BaseLoadFragmentActivity receives TeamRankListFragment's class as a Serializable
                // under the key fragment_info and the title text under the key title.
                Intent intent_ph = new Intent(getActivity(), BaseLoadFragmentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("fragment_info", TeamRankListFragment.class);
                intent_ph.putExtras(bundle);
                intent_ph.putExtra("title", "球队排行");
                startActivity(intent_ph);
                break;
            case R.id.btn_yddr:
                showToast("功能暂未开发~~");
                break;
        }
    }


    /**
     * Left empty because every entry opens another screen, so nothing is fetched here.
     */
    @Override
    public void loadData() {

    }

}
