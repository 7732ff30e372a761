/*
 * Lists the teams offered for an institution and returns the tapped one to the caller. loadNetData
 * fetches INSTITUTION_TEAM_LIST for the institution_id extra and hands the list to the adapter. A
 * tap puts that MTeamBean under data, sets result code 100 and finishes. The create-team button
 * either goes through TeamNavigator when the session has no uid or opens NewTeamInfoEditActivity.
 * A 200 result from there reloads the list.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.InstitutionTeamChooseAdapter;
import com.pelranex.dongbaofb.bean.MTeamBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TeamListResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.team.activity.NewTeamInfoEditActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class InstitutionTeamChooseActivity extends BaseViewActivity {
    /**
     * Filled by InstitutionTeamChooseActivity_ViewBinding from rv_list and create_team.
     */
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.create_team)
    LinearLayout mCreateTeam;

    private InstitutionTeamChooseAdapter teamAdapter;
    private String institutionId;

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        institutionId = getIntent().getStringExtra("institution_id");
    }

    @Override
    protected void initView() {
        setTitle("球队注册");

        mRecyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        teamAdapter = new InstitutionTeamChooseAdapter(this);
        // bindToRecyclerView attaches the adapter to the list, so no separate setAdapter call is
        // made.
        teamAdapter.bindToRecyclerView(mRecyclerView);
        teamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MTeamBean teamBean = teamAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", teamBean);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // Result code 100 with the bean under data; the apply screen reads that key in its
                // team branch.
                setResult(100, intent);
                finish();
            }
        });

        mCreateTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no uid in the session the edit screen is not opened, and TeamNavigator is
                // used instead.
                if (TextUtils.isEmpty(UserSession.INSTANCE.getUid())) {
                    TeamNavigator.navigate(InstitutionTeamChooseActivity.this);
                } else {
                    // Opens the editor with is_add set and request code 0; its result comes back
                    // to onActivityResult.
                    startActivityForResult(new Intent(InstitutionTeamChooseActivity.this, NewTeamInfoEditActivity.class).putExtra("is_add", true), 0);
                }
            }
        });
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                // The response holds the teams in getList, which is cast to an ArrayList here.
                ArrayList<MTeamBean> beans = (ArrayList<MTeamBean>) ((TeamListResponse) data).getList();
                showTeams(beans);
            }

            private void showTeams(ArrayList<MTeamBean> list) {
                teamAdapter.setNewData(list);
                dismissLoading();
            }


            @Override
            public void onLoadSuccess(String message) {
                super.onLoadSuccess(message);
                dismissLoading();
            }

            @Override
            public void onLoadError(String message) {
                // Errors and empty replies only hide the loading indicator; the list keeps
                // whatever it showed before.
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {
            }
        };

        resetNetOption();
        netOption.mUrl = ApiUrls.INSTITUTION_TEAM_LIST;
        netOption.mParams.put("institution_id", institutionId);
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<TeamListResponse>>>() {
        };

        getData(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 200 triggers a reload; any other code leaves the list as it is.
        if (200 == resultCode) {
            loadNetData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_institution_team_choose;
    }
}
