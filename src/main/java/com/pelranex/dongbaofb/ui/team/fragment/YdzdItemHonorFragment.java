/*
 * Lists the team's honors from one unpaged request. Each row opens RaceInfoActivity for that
 * honor's race_id. A swipe refresh or a "EVENT_TEAM_REFRESH" RxBus event reloads the whole list.
 * Every callback outcome shown here (list success, message success, error, no data) dismisses the
 * loading indicator and stops the swipe spinner, so neither is left running.
 */
package com.pelranex.dongbaofb.ui.team.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.YdzdItemHonorAdapter;
import com.pelranex.dongbaofb.bean.HonorBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Notes 赛事荣誉页面
 */
public class YdzdItemHonorFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private YdzdItemHonorAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ydzd_item_honor;
    }

    @Override
    protected void initView2(View view) {
        refreshLayout =  view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerView =  view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getContext()));
        // The adapter is created before initListener, which sets its click listener and would fail
        // on a null adapter.
        adapter = new YdzdItemHonorAdapter();
        adapter.bindToRecyclerView(recyclerView);
        initListener();
        //开启RxBus
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    public void loadData() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object object) {
                // An unchecked cast. The element type comes from the List<HonorBean> type
                // reference set at the end of loadData.
                bindHonors((List<HonorBean>) object);
            }

            private void bindHonors(List<HonorBean> list) {
                dismissLoading();
                refreshLayout.setRefreshing(false);
                // Replaces the whole list, since this page has no paging.
                adapter.setNewData(list);
            }

            @Override
            public void addDisposable(Disposable disposable) {
                YdzdItemHonorFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            // Covers the overload that delivers only a message. It keeps the base behaviour and
            // then clears both indicators.
            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }
        };

        //发起请求前，重置请求参数
        resetRequestParams();
        //初始化请求参数
        requestOption.mParams.put("model", "honor");
        // Requires the host to be TeamInfoActivity for this cast.
        requestOption.mParams.put("id", ((TeamInfoActivity) getActivity()).getId());




        requestOption.mUrl = ApiUrls.TEAM_DATA;

        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<HonorBean>>>>() {
        };

        request(netRequestCallbackImp);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), RaceInfoActivity.class);
                // Reads through the fragment's typed adapter field instead of the raw listener
                // parameter, so race_id is available without a cast.
                intent.putExtra("id",YdzdItemHonorFragment.this.adapter.getItem(position).race_id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String eventName) {
        if ("EVENT_TEAM_REFRESH".equals(eventName)) {
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        // Switches load-more off before reloading the single list.
        adapter.setEnableLoadMore(false);
        loadData();
    }
}
