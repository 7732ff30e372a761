/*
 * Shows a list of teams fetched from a server path named by the caller, and returns the tapped
 * team to that caller. beforeInitView copies the intent extras into fields. initView sets the
 * title and wires the list adapter and pull-to-refresh. loadNetData builds the request from those
 * fields and hands a callback to getData. Each callback outcome except onNetStart and
 * addDisposable leads to dismissLoading. A tap finishes the activity with result code 100 and the
 * chosen InstitutionChangeTeamBean under the "data" key.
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
import com.pelranex.dongbaofb.adapter.InstitutionChangeTeamChooseAdapter;
import com.pelranex.dongbaofb.bean.InstitutionChangeTeamBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InstitutionChangeTeamChooseActivity extends BaseViewActivity {
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout) SwipeRefreshLayout mRefreshLayout;

    /**
     * The title and the endpoint both come from the intent, so this screen lists teams from
     * whichever URL the caller passes. apiPath is assigned to netOption.mUrl without any check.
     */
    private String title;
    private String apiPath;
    private String institutionId;

    private InstitutionChangeTeamChooseAdapter adapter;
    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        title = getIntent().getStringExtra("title");
        apiPath = getIntent().getStringExtra("api");
        institutionId = getIntent().getStringExtra("institution_id");
    }

    @Override
    protected void initView() {
        setTitle(title);
        mRecyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new InstitutionChangeTeamChooseAdapter(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Reads the item through the field adapter, because inside this listener the
                // callback's own adapter parameter shadows it.
                bundle.putSerializable("data",InstitutionChangeTeamChooseActivity.this.adapter.getItem(position));
                intent.putExtras(bundle);
                // Callers must test for 100, not Activity.RESULT_OK (-1), to receive the chosen
                // team.
                setResult(100,intent);
                finish();
            }
        });
        adapter.bindToRecyclerView(mRecyclerView);
        // Passing this only compiles because the activity, through BaseViewActivity, is a
        // SwipeRefreshLayout.OnRefreshListener.
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_institution_change_team_choose;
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
                // Unchecked cast: it holds only while getData delivers the innermost List named in
                // the TypeReference set below.
                List<InstitutionChangeTeamBean> list = (List<InstitutionChangeTeamBean>) object;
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
                handleList(null);
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }
        };

        resetNetOption();
        // institution_id is sent only when the extra is non-empty; a null or "" id leaves the
        // parameter out of the request.
        if (!TextUtils.isEmpty(institutionId)) {
            netOption.mParams.put("institution_id", institutionId);
        }
        netOption.mUrl = apiPath;
        // The anonymous subclass keeps the full nested generic type at runtime, so fastjson knows
        // the list's element type; a plain class literal would lose it.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InstitutionChangeTeamBean>>>>(){};
        getData(callbackImp);
    }

    /**
     * Shared by the success and no-data paths. Load-more is switched off, so the list shows
     * exactly what one request returned and replaces any earlier rows.
     */
    public void handleList(List<InstitutionChangeTeamBean> list) {
        dismissLoading();
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(false);
        adapter.setNewData(list);
    }
}
