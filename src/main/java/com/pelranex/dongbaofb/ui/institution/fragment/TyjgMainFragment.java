/*
 * Shows one institution's home feed of news rows and opens a tapped row in a WebActivity with
 * sharing turned on. loadData posts the institution id taken from the host NewTyjgActivity
 * together with "model" = "index". The success callback replaces the whole list, and each callback
 * path stops the refresh spinner and dismisses the loading view. Pull-to-refresh turns off
 * load-more and then runs the same loadData.
 */
package com.pelranex.dongbaofb.ui.institution.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TyjgMainAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TyjgMainResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgActivity;
import com.pelranex.dongbaofb.ui.webmix.activity.WebActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class TyjgMainFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private LinearLayout newsLayout;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TyjgMainAdapter adapter;
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tyjg_main;
    }

    @Override
    protected void initView2(View view) {
        newsLayout = view.findViewById(R.id.ttxw_layout);
        newsLayout.setOnClickListener(this);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getContext()));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter = new TyjgMainAdapter(getContext());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The detail URL is built from the row id, and the row's title and content go
                // along as the page title and share text.
                intent.putExtra("url", ApiUrls.newsDetailUrl(TyjgMainFragment.this.adapter.getItem(position).getId()));
                intent.putExtra("title", TyjgMainFragment.this.adapter.getItem(position).getTitle());
                intent.putExtra("shareContent", TyjgMainFragment.this.adapter.getItem(position).getContent());
                intent.putExtra("isShare", true);
                startActivity(intent);
            }
        });
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void loadData() {
        // Success replaces all rows with news_list. Fewer than 10 rows turns load-more off, and 0
        // rows shows the exception view. Error, no-data and string success each stop the spinner
        // so it cannot stay visible.
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                handleSuccess((TyjgMainResponse) data);
            }

            public void handleSuccess(TyjgMainResponse data) {
                dismissLoading();
                refreshLayout.setRefreshing(false);
                adapter.setNewData(data.news_list);
                if (data.news_list.size() < 10) {
                    adapter.setEnableLoadMore(false);
                    if (adapter.getData().size() == 0) showExceptionView();
                }
            }

            @Override
            public void onLoadError(String error) { // 加载失败
                adapter.setEnableLoadMore(true);
                dismissLoading();
                refreshLayout.setRefreshing(false);
                adapter.loadMoreFail();
                adapter.loadMoreComplete();
            }

            @Override
            public void onLoadSuccess(String s) {
                super.onLoadSuccess(s);
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                TyjgMainFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                refreshLayout.setRefreshing(false);
                showExceptionView();
            }
        };
        resetRequestParams();
        // The host activity must be a NewTyjgActivity, because its mInstitutionId is read directly
        // through a cast.
        requestOption.mParams.put("institution_id", ((NewTyjgActivity) getActivity()).mInstitutionId);
        requestOption.mParams.put("model", "index");
        requestOption.mUrl = ApiUrls.TYJG_MAIN;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyjgMainResponse>>>(){};
        request(callback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ttxw_layout:
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off before loadData, so no page request runs while the list is being
        // replaced.
        page = 0;
        adapter.setEnableLoadMore(false);
        loadData();
    }
}
