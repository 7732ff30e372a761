/*
 * Lists the user's insurance records one page at a time from ApiUrls.insuranceListUrl. Tapping a
 * row opens MyInsuranceDetailActivity, and the pay button opens InsuranceWebActivity with the
 * record's payment URL. loadNetData sends the current pageNumber as "p". Its success callback
 * replaces the list when pageNumber is 0 and appends otherwise, then stores the server's
 * next_page. Refresh resets pageNumber to 0, and load-more calls loadNetData again with the stored
 * page.
 */
package com.pelranex.dongbaofb.ui.insurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.MyInsuranceAdapter;
import com.pelranex.dongbaofb.bean.MyInsuranceBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.MyInsuranceResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;

public class MyInsuranceActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyInsuranceAdapter adapter;

    /**
     * Sent as the "p" parameter. 0 marks the first page and makes the response replace the list
     * instead of appending. After each successful load it holds the response's next_page.
     */
    private int pageNumber = 0;

    @Override
    protected void initView() {
        setTitle("我的保险");
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.my_insurance_list);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new MyInsuranceAdapter(this);
        adapter.setOnItemClickListener(this);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The record is fetched by the clicked position from the adapter's current data.
                MyInsuranceBean insurance = (MyInsuranceBean) baseQuickAdapter.getItem(i);
                switch (view.getId()){
                    case R.id.pay:
                        Intent intent = new Intent(MyInsuranceActivity.this, InsuranceWebActivity.class);
                        // Same "range(product)" title format that MyInsuranceDetailActivity uses.
                        intent.putExtra("title", insurance.getInsurance_range() + "(" + insurance.getProduct_name() + ")");
                        // No bind_race extra is sent, so InsuranceWebActivity loads this URL; if
                        // it is empty, that screen falls back to its base URL plus the uid.
                        intent.putExtra("url", insurance.getPaymenturl());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_insurance;
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
                MyInsuranceResponse response = (MyInsuranceResponse) data;
                dismissLoading();
                adapter.loadMoreComplete();
                // A first page, from the initial load or a refresh, replaces any rows already
                // shown.
                if (pageNumber == 0){
                    adapter.setNewData(response.getList());
                }else {
                    adapter.addData(response.getList());
                }
                pageNumber = response.getNext_page();
                // Fewer than 10 rows marks the last page. For example, 7 rows turns load-more off
                // and shows the empty view if the adapter then holds nothing. With 10 or more
                // rows, the load-more listener is registered again.
                if (response.getList().size() < 10) {
                    adapter.setEnableLoadMore(false);
                    if (adapter.getData().size() == 0){
                        showEmptyView();
                    }
                }else adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Runs with the pageNumber stored from the previous response, so it
                        // fetches the following page.
                        loadNetData();
                    }
                }, recyclerView);
            }

            @Override
            public void onLoadError(String msg) {
                // Only hides the loading indicator; rows and pageNumber are left as they were.
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                // Hands the request's subscription to addViewDisposable.
                addViewDisposable(disposable);
            }
        };
        // Options are reset before this request's page, URL and response type are set.
        resetNetOption();
        netOption.mParams.put("p", pageNumber+"");
        netOption.mUrl = ApiUrls.insuranceListUrl;
        // An anonymous TypeReference subclass keeps the nested generic type, so fastjson can parse
        // the response body into MyInsuranceResponse.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<MyInsuranceResponse>>>(){};
        getData(callback);
    }

    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();
        // Reset before loading, so the response is treated as a first page and replaces the list.
        pageNumber = 0;
        loadNetData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intent intent = new Intent(this, MyInsuranceDetailActivity.class);
        Bundle bundle = new Bundle();
        // The key "data" matches what MyInsuranceDetailActivity casts back to MyInsuranceBean.
        bundle.putSerializable("data", (Serializable) baseQuickAdapter.getItem(i));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
