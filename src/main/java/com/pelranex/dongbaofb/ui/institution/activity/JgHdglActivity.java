/*
 * Shows an institution's activity list in pages, with pull-to-refresh, load-more, a button to
 * create a new entry and taps that open a detail screen. loadNetData sends the page number in
 * nextPage and the firstGetTime from the last response. setRaceList replaces the list when that
 * page is 0, appends otherwise, then stores the server's next page. A page under 10 items turns
 * load-more off, and a full page installs a listener that calls loadNetData again. onRefresh
 * resets nextPage to 0 and turns load-more off first, so a refresh reloads from the start.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.MRaceListAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.JgHdglResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.race.activity.NewRaceInfoEditActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.ui.race.activity.SpecialRaceInfoActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

/**
 * 赛事管理
 */

public class JgHdglActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Its spinner is stopped in the success, error and no-data callbacks, so a failed refresh does
     * not keep spinning.
     */
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MRaceListAdapter adapter;
    /**
     * 0 means the first page; after each response it holds the server's next_page value.
     */
    private int nextPage = 0;
    /**
     * Stored from each response and sent back with the next request.
     */
    private long firstGetTime;
    private String institutionId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hdss;
    }

    @Override
    protected void beforeInitView() {
        // The creation screen gets this as institution_id, and every list request sends it.
        institutionId = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        setTitle("活动管理");
        // A logged-out user is sent to the login screen instead of the creation screen.
        setRightImg(R.drawable.add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // an empty token means no user is logged in
                if (UserSession.INSTANCE.getToken().equals(""))
                    startActivity(new Intent(JgHdglActivity.this, LoginActivity.class));
                else
                {
                    Intent intent = new Intent(JgHdglActivity.this, NewRaceInfoEditActivity.class);
                    intent.putExtra("institution_id",institutionId);
                    startActivity(intent);
                }

            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.recycler);
        OwnLinearLayoutManager linearLayoutManager = new OwnLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MRaceListAdapter(this);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // An is_special value of "1" opens the special detail screen and any other value
                // opens the regular one; both get the item's id.
                if ((JgHdglActivity.this.adapter.getItem(position).getIs_special()).equals("1")){
                    Intent intent = new Intent(JgHdglActivity.this, SpecialRaceInfoActivity.class);
                    intent.putExtra("id", (JgHdglActivity.this.adapter.getItem(position).getId()));
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(JgHdglActivity.this, RaceInfoActivity.class);
                    intent.putExtra("id", (JgHdglActivity.this.adapter.getItem(position).getId()));
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Public with a View argument so it can serve as a click handler; it only closes the screen.
     */
    public void OnBackClick(View v) {
        finish();
    }


    @Override
    public void onRefresh() {
        // Load-more is switched off during the reload; firstGetTime is not reset, so the request
        // sends the value from the last response.
        nextPage = 0;
        adapter.setEnableLoadMore(false);
        loadNetData();
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp<JgHdglResponse> callback = new NetRequestCallbackImp<JgHdglResponse>() {
            @Override
            public void onLoadSuccess(JgHdglResponse data) {
                setRaceList(data);
            }

            public void setRaceList(JgHdglResponse bean) {
                // Saved before the list changes so the next request, including a load-more, sends
                // it back.
                firstGetTime = bean.getRace_list().getFirst_get_time();
                // Page 0 means a fresh load or a refresh, so the list is replaced; any other page
                // appends.
                if (nextPage == 0) {
                    adapter.setNewData(bean.getRace_list().getList());
                } else {
                    adapter.addData(bean.getRace_list().getList());
                }
                nextPage = bean.getRace_list().getNext_page();
                // Fewer than 10 items counts as the last page: 7 items turns load-more off, and
                // the empty view shows if the list is empty overall; 10 items keeps paging on.
                if (bean.getRace_list().getList().size() < 10) {
                    adapter.setEnableLoadMore(false);
                    if (adapter.getData().size() == 0)
                        showEmptyView();
                } else {
                    BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadNetData();
                        }
                    };
                    // Installed again after every full page; each load-more call uses the nextPage
                    // stored above.
                    adapter.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
                }
                dismissLoading();
                // Stops the pull-to-refresh spinner whether the load was a refresh or a load-more.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadError(String errMsg) {
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        resetNetOption();
        netOption.mParams.put("cate_id", "1");
        netOption.mParams.put("institution_id", institutionId);
        // Page and time are sent as strings; on the first request they are "0" and "0".
        netOption.mParams.put("p", nextPage + "");
        netOption.mParams.put("first_get_time", firstGetTime + "");
        netOption.mUrl = ApiUrls.INSTITUTION_RACE_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<JgHdglResponse>>>() {
        };
        getData(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes only when the result code is 0 and the returned intent carries the action
        // "refresh"; a null intent skips the check.
        if (resultCode == 0&&data != null)
            if (data.getAction() != null && data.getAction().toString().equals("refresh")) onRefresh();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
