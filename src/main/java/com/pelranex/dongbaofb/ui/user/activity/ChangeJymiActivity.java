/*
 * Lists paged records from ApiUrls.JYMX_URL in a JymxAdapter. onRefresh resets page to 0 and calls
 * loadNetData, which sends "p" and "first_get_time". The callback replaces the data on page 0 or
 * appends it on later pages, then stores next_page and first_get_time. A page with at least 10
 * entries installs a load-more listener that calls loadNetData again with the stored page.
 */
package com.pelranex.dongbaofb.ui.user.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.JymxAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.JymxResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class ChangeJymiActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener {

    private JymxAdapter adapter;
    private int page = 0;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Starts at the long default of 0, so the first request sends "0"; each response then
     * overwrites it.
     */
    private long firstGetTime;

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.jymx));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new JymxAdapter(this);
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void onRefresh() {
        // Page 0 makes the callback replace the adapter data. Load-more is switched off so the
        // footer cannot fire a request for the old page during the reload.
        page = 0;
        adapter.setEnableLoadMore(false);
        loadNetData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_jymx;
    }


    @Override
    public void loadNetData() {
        NetRequestCallbackImp requestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object result) {
                renderResponse((JymxResponse) result);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            public void renderResponse(JymxResponse jymxResponse) {
                dismissLoading();

                // Stored before the null check, so a response without a list still updates it.
                firstGetTime = jymxResponse.getFirst_get_time();

                // When the list is null, page 0 empties the adapter and shows the empty view. A
                // later page returns with the data, page and load-more state left unchanged.
                if (jymxResponse.getList() == null) {
                    if (page == 0) {
                        adapter.setNewData(null);
                        showEmptyView();
                    }
                    return;
                }

                if (page == 0)
                    adapter.setNewData(jymxResponse.getList().bill_list);
                else
                    adapter.addData(jymxResponse.getList().bill_list);

                // Example: after page 0 returns next_page 1, the next load-more request sends p=1.
                page = jymxResponse.getNext_page();

                // Fewer than 10 bill entries marks the last page. Example: 4 entries turn
                // load-more off, and the empty view appears only if the adapter holds no rows at
                // all.
                if (jymxResponse.getList().bill_list.size() < 10) {
                    adapter.setEnableLoadMore(false);

                    if (adapter.getData().size() == 0) {
                        showEmptyView();
                    }
                } else {
                    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadNetData();
                        }
                    };
                    adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
                    // The footer is reset to complete only in this full-page branch, after the
                    // listener is installed.
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onLoadError(String errorMsg) {
                // On error the footer shows a failure. Because page is not advanced, a retry asks
                // for the same page.
                dismissLoading();
                adapter.loadMoreFail();
            }

            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }

            // This callback uses the Object overload above; the String overload is left empty.
            @Override
            public void onLoadSuccess(String result) {

            }
        };

        resetNetOption();
        netOption.mParams.put("p", page + "");
        netOption.mParams.put("first_get_time", firstGetTime + "");
        netOption.mUrl = ApiUrls.JYMX_URL;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<JymxResponse>>>() {
        };
        getData(requestCallbackImp);
    }
}
