/*
 * Lists the user's teams in a pull-to-refresh recycler view, and tapping a row opens that team's
 * detail. A refresh sets page to 0 and posts cate_id "1" and p to the team list URL, expecting a
 * list of MTeamBean back. A success replaces the whole adapter list; no data or a plain string
 * response empties the list and shows the exception view. loadData is empty, so the list loads
 * only on pull-to-refresh or when an activity result carries the "refresh" action. The fragment
 * registers with RxBus while its view exists and unregisters in onDestroyView.
 */
package com.pelranex.dongbaofb.ui.team.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.YdzdListAdapter;
import com.pelranex.dongbaofb.bean.MTeamBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyYdzdListFragment extends BaseViewFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private YdzdListAdapter adapter;

    /**
     * Page number sent as "p"; onRefresh sets it to 0 before each request.
     */
    private int page = 0;

    @Override
    public void loadData() {

    }

    @Override
    public void onRefresh() {
        page = 0;
        requestList();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_recycler;
    }
    @Override
    protected void initView2(View view) {
        refreshLayout.setOnRefreshListener(this);
        adapter = new YdzdListAdapter(getActivity());
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the fragment's typed adapter field rather than the callback's
                // raw adapter parameter, so no cast to MTeamBean is needed.
                TeamNavigator.openTeamDetail(MyYdzdListFragment.this.adapter.getItem(position), getActivity());
            }
        });


        // The check keeps a recreated view from registering the same fragment twice; onDestroyView
        // undoes it.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }
    protected void requestList() {
        NetRequestCallbackImp listCallbackImp = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {


            }

            @Override
            public void onLoadSuccess(Object object) {
                // The cast relies on the result having the ArrayList<MTeamBean> shape named in the
                // TypeReference below; any other payload throws ClassCastException here.
                List<MTeamBean> data = (List<MTeamBean>) object;
                handleList(data);

            }

            @Override
            public void addDisposable(Disposable disposable) {
                MyYdzdListFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                // Setting null empties the adapter, so rows from an earlier load are not left
                // behind the exception view.
                adapter.setNewData(null);
                showExceptionView();

            }

            public void handleList(List<MTeamBean> list) {
                setListData(list);
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String response) {
                super.onLoadSuccess(response);
                dismissLoading();
                adapter.setNewData(null);
                showExceptionView();
            }

            @Override
            public void onLoadError(String msg) {
                // An error keeps the current rows and only marks load-more as failed.
                showLoadError();
            }
        };
        // Parameters are reset first, then cate_id "1" and the current page are added, so every
        // request carries exactly these on top of the reset state.
        resetRequestParams();
        requestOption.mParams.put("cate_id", "1");

        requestOption.mParams.put("p", page + "");
        requestOption.mUrl = ApiUrls.MY_TEAM_LIST_URL;

        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<ArrayList<MTeamBean>>>>() {
        };
        request(listCallbackImp);
    }

    /**
     * Replaces the whole list instead of appending and turns load-more back on; handleList calls
     * dismissLoading again after this returns.
     */
    private void setListData(List<MTeamBean> list) {
        dismissLoading();

        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(true);
        adapter.setNewData(list);

    }

    @Override
    protected void onNoNetwork() {
        super.onNoNetwork();
        // Without a network, load-more is switched off so the list stops asking for more rows.
        adapter.setEnableLoadMore(false);
    }

    private void showLoadError() {


        // Load-more is enabled before loadMoreFail so the adapter can show its failed-load footer,
        // then loadMoreComplete ends the loading state.
        adapter.setEnableLoadMore(true);
        dismissLoading();
        adapter.loadMoreFail();
        adapter.loadMoreComplete();

    }


    //返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is Activity.RESULT_CANCELED; the list reloads only when that code comes
        // with an Intent whose action is "refresh", e.g. code 0 with action "refresh" reloads,
        // code -1 does not.
        if (resultCode == 0) {
            if (data != null && data.getAction()!=null && data.getAction().toString().equals("refresh")) {
                onRefresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
