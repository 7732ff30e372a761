/*
 * Lists withdrawal records with pull-to-refresh and paged loading. nextPage is sent as "p": page 0
 * replaces the list, any other page appends to it, and the server's next_page is stored for the
 * next request. A failed load marks load-more as failed. A reply with no data shows the empty view
 * on page 0 and ends paging on later pages. The item click listener does nothing.
 */
package com.pelranex.dongbaofb.ui.user.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TxjlAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TxjlResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

/**
 * 提现记录
 */

public class TxjlActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TxjlAdapter adapter;
    /**
     * Page to request next. A value of 0 means the next response replaces the rows, and after each
     * success it holds the server's next_page.
     */
    private int nextPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txjl;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.txjl));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new TxjlAdapter(this);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {

            }
        });
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void onRefresh() {
        // Starting again from page 0 makes the next response replace the list instead of appending
        // to it.
        nextPage = 0;
        loadNetData();
    }

    @Override
    public void loadNetData() {

        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object object) {
                handleResponse((TxjlResponse) object);
            }

            /**
             * 处理返回数据
             * @param object 提现记录数据
             */
            public void handleResponse(TxjlResponse object) {
                dismissLoading();
                adapter.loadMoreComplete();
                // Page 0 means a fresh load or a refresh, so earlier rows are dropped.
                if (nextPage == 0) {
                    adapter.setNewData(object.getList());
                } else {
                    adapter.addData(object.getList());
                }
                // The next page to request comes from the server's next_page.
                nextPage = object.getNext_page();
                // Fewer than 10 records means the last page, so load-more is switched off. For
                // example, an empty first page leaves no rows and shows the empty view.
                if (object.getList().size() < 10) {
                    adapter.setEnableLoadMore(false);
                    if (adapter.getData().size() == 0) {
                        showEmptyView();
                    }
                } else {
                    // A full page installs a listener that calls loadNetData again with the stored
                    // nextPage.
                    BaseQuickAdapter.RequestLoadMoreListener l = new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadNetData();
                        }
                    };
                    adapter.setOnLoadMoreListener(l, recyclerView);
                }
            }

            @Override
            public void onLoadError(String error) {
                // The load-more spinner is ended as failed so a retry is offered.
                dismissLoading();
                adapter.loadMoreFail();
            }

            @Override
            public void onLoadNoData() {
                // No data on the first page shows the empty view; on later pages paging ends.
                dismissLoading();
                if (nextPage == 0) {
                    showEmptyView();
                } else {
                    adapter.loadMoreEnd(false);
                }
            }

            @Override
            public void addDisposable(Disposable subscription) {
                addViewDisposable(subscription);
            }

            @Override
            public void onNetStart() {

            }
        };
        resetNetOption();
        // The page number goes out as text, for example "0" for a refresh.
        netOption.mParams.put("p", nextPage + "");
        netOption.mUrl = ApiUrls.WITHDRAW_RECORD_LIST;
        // Parsed as a TxjlResponse wrapped in BaseData and BaseModel, and the cast in
        // onLoadSuccess relies on this type.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<TxjlResponse>>>() {
        };
        getData(callback);
    }
}
