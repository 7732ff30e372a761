/*
 * Lists the schedules of one race for anchor management and opens a schedule's anchor info on
 * click. A single request sends the race id from the intent, and bindRaceList either replaces or
 * extends the adapter list depending on nextPage. nextPage then takes the next_page value from the
 * response, and onRefresh resets it to 0. Leaving the screen with back posts a refresh event on
 * the RxBus.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.AnchorRaceListAdapter;
import com.pelranex.dongbaofb.bean.AnchorRaceBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.AnchorRaceResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

//主播管理
public class AnchorManagerActivity extends BaseViewActivity implements
        SwipeRefreshLayout.OnRefreshListener, AnchorRaceListAdapter.newOnNewItemClickListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private AnchorRaceListAdapter adapter;

    /**
     * Read from the "race_id" extra and sent as the "rid" parameter.
     */
    private String raceId;
    /**
     * Chooses in bindRaceList whether a response replaces the list (0) or is appended. It holds
     * next_page from the last response and is set back to 0 by onRefresh.
     */
    private int nextPage = 0;


    @Override
    protected void beforeInitView() {
        raceId = getIntent().getStringExtra("race_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_manager;
    }

    @Override
    protected void initView() {
        setTitle("主播管理");

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sr_refresh);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new AnchorRaceListAdapter(this);
        adapter.setNewOnItemClickListener(this);
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void loadNetData() {
        // Error and no-data results only stop the indicators; the current list and the empty view
        // are left as they were.
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
                bindRaceList((AnchorRaceResponse) data);
            }

            @Override
            public void onLoadSuccess(String msg) {

            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        resetNetOption();
        netOption.mParams.put("rid", raceId);
        netOption.mUrl = ApiUrls.ANCHOR_RACE_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<AnchorRaceResponse>>>(){};
        getData(callback);
    }


    public void bindRaceList(AnchorRaceResponse data) {

        // The load-more state, the loading indicator and the refresh spinner are all cleared
        // before the data is applied, whichever branch runs.
        adapter.loadMoreComplete();
        dismissLoading();
        refreshLayout.setRefreshing(false);

        // Example: the first load or a refresh has nextPage 0, so setNewData replaces the list. If
        // that response sets next_page to 2, the next bind appends with addData.
        if (nextPage == 0) {
            List dynamicModelList = new ArrayList<>();
            // The items are copied one by one into a new list; a null getList() would throw a
            // NullPointerException here.
            for (int i = 0; i < data.getList().size(); i++) {
                dynamicModelList.add(data.getList().get(i));
            }
            adapter.setNewData(dynamicModelList);
        } else {
            List dynamicModelList = new ArrayList<>();
            for (int i = 0; i < data.getList().size(); i++) {
                dynamicModelList.add(data.getList().get(i));
            }
            adapter.addData(dynamicModelList);
        }

        // The empty view is hidden first and shown again only if the adapter holds no rows after
        // this bind, together with a prompt to create a schedule first.
        hideEmptyView();
        if(adapter.getData().size()==0) {
            showEmptyView();
            showMessage("请先创建赛程");
        }

        nextPage = data.getNext_page();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is posted after super.onBackPressed, and RxBus subscribers listening for
        // "EVENT_RACE_REFRESH" can reload their data.
        RxBus.getDefault().post("EVENT_RACE_REFRESH");
    }

    @Override
    public void onRefresh() {
        // Resetting nextPage to 0 makes the next bind replace the list instead of appending to it.
        nextPage = 0;
        adapter.setEnableLoadMore(false);
        dismissLoading();
        loadNetData();
    }

    @Override
    public void onClick(int type, MultiItemEntity data) {
        // Only type 1 opens a screen; any other type is ignored.
        switch (type) {
            case 1:
                AnchorRaceBean item = (AnchorRaceBean) data;
                java.lang.Class intentClass = AnchorInfoActivity.class;
                Intent intent = new Intent(this,intentClass);
                // The row's id becomes the "schedule_id" extra, which AnchorInfoActivity reads in
                // beforeInitView.
                intent.putExtra("schedule_id",item.getId());
                startActivity(intent);
                break;
        }
    }



}
