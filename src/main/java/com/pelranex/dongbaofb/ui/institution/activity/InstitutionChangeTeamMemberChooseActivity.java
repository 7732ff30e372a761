/*
 * Lists the members of one team and returns the tapped member to the calling activity. The caller
 * supplies institution_id and team_id as extras, and beforeInitView copies them into fields.
 * initView sets a fixed title and wires the adapter and pull-to-refresh. loadNetData sends both
 * ids to the fixed team-member endpoint. A tap finishes with result code 100 and the
 * InstitutionChangeTeamMemberBean under "data".
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.InstitutionChangeTeamMemberChooseAdapter;
import com.pelranex.dongbaofb.bean.InstitutionChangeTeamMemberBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InstitutionChangeTeamMemberChooseActivity extends BaseViewActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout) SwipeRefreshLayout mRefreshLayout;

    private InstitutionChangeTeamMemberChooseAdapter adapter;

    private String institutionId;
    /**
     * Unlike institutionId, teamId is never checked, so whatever the extra holds, null included,
     * goes into the request.
     */
    private String teamId;
    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        institutionId = getIntent().getStringExtra("institution_id");
        teamId = getIntent().getStringExtra("team_id");
    }

    @Override
    protected void initView() {
        setTitle("转出人员选择");
        mRecyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new InstitutionChangeTeamMemberChooseAdapter(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Uses the field adapter; the listener's own adapter parameter shadows it here.
                bundle.putSerializable("data", InstitutionChangeTeamMemberChooseActivity.this.adapter.getItem(position));
                intent.putExtras(bundle);
                // The result code is 100 rather than RESULT_OK (-1), so the caller must check for
                // 100.
                setResult(100, intent);
                finish();
            }
        });
        adapter.bindToRecyclerView(mRecyclerView);
        // Requires the activity, via BaseViewActivity, to implement
        // SwipeRefreshLayout.OnRefreshListener.
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_institution_change_team_member_choose;
    }

    @Override
    public void loadNetData() {
        super.loadNetData();

        NetRequestCallbackImp callbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object object) {
                // Unchecked cast that is valid only while getData passes on the innermost List
                // described by the TypeReference below.
                List<InstitutionChangeTeamMemberBean> list = (List<InstitutionChangeTeamMemberBean>) object;
                handleList(list);
            }

            @Override
            public void onLoadSuccess(String message) {
                super.onLoadSuccess(message);
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                // Hands the adapter null before the empty view is shown, instead of keeping rows
                // from an earlier load.
                handleList(null);
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }
        };

        resetNetOption();
        if (!TextUtils.isEmpty(institutionId)) {
            netOption.mParams.put("institution_id", institutionId);
        }
        netOption.mParams.put("team_id", teamId);
        netOption.mUrl = ApiUrls.INSTITUTION_TEAM_MEMBER_LIST;
        // The anonymous subclass preserves the nested generic type so fastjson can parse the list
        // elements as member beans.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InstitutionChangeTeamMemberBean>>>>(){};
        getData(callbackImp);
    }

    /**
     * Also reached from the no-data path with null. With load-more disabled, one request's result
     * fully replaces the adapter's rows.
     */
    public void handleList(List<InstitutionChangeTeamMemberBean> list) {
        dismissLoading();
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(false);
        adapter.setNewData(list);
    }
}
