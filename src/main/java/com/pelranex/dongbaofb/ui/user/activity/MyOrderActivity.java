/*
 * Shows the user's orders in a list with pull-to-refresh and paged loading. From each row the
 * order can be paid with Alipay or opened for insurance purchase. loadNetData asks for the page
 * held in nextPage. Its callback replaces the list when that page is 0 and appends otherwise,
 * stores the server's next page, and turns load-more on or off by the size of the page. onRefresh
 * starts again from page 0, and onResume calls it on every resume after the first successful
 * response.
 */
package com.pelranex.dongbaofb.ui.user.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.MyOrderAdapter;
import com.pelranex.dongbaofb.bean.MyOrderBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.MyOrderResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.insurance.activity.InsuranceWebActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;
import com.pelranex.dongbaofb.utils.AliPayUtils;

import io.reactivex.disposables.Disposable;

/**
 * 我的订单页面
 */

public class MyOrderActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MyOrderAdapter adapter;
    /**
     * Page number sent as "p". A value of 0 makes the next response replace the list, and any
     * other value makes it append. After each success it is overwritten with the server's
     * next_page.
     */
    private int nextPage = 0;
    /**
     * Stays true until the first successful response, so onResume does not reload before then.
     * After that, every resume refreshes from page 0.
     */
    private boolean firstLoad = true;

    @Override
    protected void initView() {
        setTitle("我的订单");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new MyOrderAdapter(this);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myorder;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load is not started here, and resumes before the first success also reload
        // nothing.
        if (!firstLoad) {
            onRefresh();
        }
    }

    @Override
    public void loadNetData() {

        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object obj) {
                handleResponse((MyOrderResponse) obj);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
                // Ending the load-more state lets a later scroll request again. nextPage is
                // unchanged on error, so that retry asks for the same page.
                adapter.loadMoreComplete();
            }

            @Override
            public void addDisposable(Disposable subscription) {
                addViewDisposable(subscription);
            }

            @Override
            public void onNetStart() {

            }

            /**
             * 处理数据
             *
             * @param response
             */
            public void handleResponse(MyOrderResponse response) {
                dismissLoading();
                adapter.loadMoreComplete();
                // Page 0 means a fresh load or a refresh, so the old rows are dropped instead of
                // being kept ahead of the new ones.
                if (nextPage == 0) {
                    adapter.setNewData(response.getList());
                } else {
                    adapter.addData(response.getList());
                }
                // The page to request next comes from the server rather than from a local counter.
                nextPage = response.getNext_page();
                // A page of fewer than 10 items is taken as the last one. For example, 7 items
                // switch load-more off. If the list holds nothing after this response, the empty
                // view is shown.
                if (response.getList().size() < 10) {
                    adapter.setEnableLoadMore(false);
                    if (adapter.getData().size() == 0) {
                        showEmptyView();
                    }
                } else {
                    // A full page installs a listener that calls loadNetData again, which then
                    // sends the stored nextPage.
                    BaseQuickAdapter.RequestLoadMoreListener l = new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadNetData();
                        }
                    };
                    adapter.setOnLoadMoreListener(l, recyclerView);
                }
                // From here on, onResume will trigger onRefresh.
                if (firstLoad) {
                    firstLoad = false;
                }
            }
        };
        resetNetOption();
        // The page goes out as text; for example, a refresh sends p="0".
        netOption.mParams.put("p", nextPage + "");
        netOption.mUrl = ApiUrls.MY_ORDER_LIST;
        // The response is parsed as a MyOrderResponse wrapped in BaseData and BaseModel, and the
        // cast in onLoadSuccess relies on this type.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<MyOrderResponse>>>() {
        };
        getData(callback);
    }

    @Override
    public void onRefresh() {
        nextPage = 0;
        // Load-more stays off while page 0 is fetched. handleResponse installs the load-more
        // listener again only when a full page arrives.
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();
        loadNetData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.qwzf:
                // Without sign data no payment is started; a message is shown and the click ends
                // here.
                if (TextUtils.isEmpty(((MyOrderBean) adapter.getItem(position)).getPay_data().getSign_data())) {
                    showMessage("支付信息错误或为空");
                    return;
                }

                AliPayUtils aliPayUtils = new AliPayUtils(this);
                // The order's sign data is handed to AliPayUtils. A successful payment refreshes
                // from page 0 so the paid order is fetched again, while a failure only shows the
                // message it reports.
                aliPayUtils.pay(((MyOrderBean) adapter.getItem(position)).getPay_data().getSign_data(), new AliPayUtils.onPayCallback() {
                    @Override
                    public void onPaySuccess() {
                        showMessage("支付完成");
                        onRefresh();
                    }

                    @Override
                    public void onPayFailed(String msg) {
                        showMessage(msg);
                    }
                });
                break;
            case R.id.bxgm:
                // The insurance page is opened with the order's title plus a suffix as its title,
                // bind_race set to true, and the order's race and team ids.
                MyOrderBean myOrderBean = (MyOrderBean) adapter.getItem(position);
                Intent intent = new Intent(MyOrderActivity.this, InsuranceWebActivity.class);
                intent.putExtra("title", myOrderBean.getTitle() + "保险购买");
                intent.putExtra("bind_race", true);
                intent.putExtra("race_id", myOrderBean.getRace_id());
                intent.putExtra("team_id", myOrderBean.getTeam_id());
                startActivity(intent);
                break;
        }
    }
}
