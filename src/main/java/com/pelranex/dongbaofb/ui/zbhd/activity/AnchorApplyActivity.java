/*
 * Shows the anchor applications for one schedule in three groups (pending, approved, refused) and
 * lets the user approve or refuse each applicant. The schedule id from the launching intent goes
 * into every request made here: the list fetch and both the agree and refuse calls. bindResponse
 * turns the list response into three group rows whose sub-items are the applicants, and hands them
 * to the adapter as one list. An approve or refuse click posts that applicant's id, and a success
 * message leads to onRefresh, which fetches the list again.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.AnchorApplyListAdapter;
import com.pelranex.dongbaofb.bean.AnchorApplyItemBean;
import com.pelranex.dongbaofb.bean.AnchorApplyListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.AnchorApplyResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

//主播申请列表
public class AnchorApplyActivity extends BaseViewActivity implements
        SwipeRefreshLayout.OnRefreshListener, AnchorApplyListAdapter.newOnItemChildClickListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private AnchorApplyListAdapter adapter;
    /**
     * Read from the "schedule_id" extra; getStringExtra gives null when the launcher did not set
     * it.
     */
    private String scheduleId;

    @Override
    protected void beforeInitView() {
        scheduleId = getIntent().getStringExtra("schedule_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_apply;
    }

    @Override
    protected void initView() {
        setTitle("主播申请列表");

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sr_refresh);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        // The adapter reports clicks on views inside a row through this listener, which lands in
        // onItemChildClick.
        adapter = new AnchorApplyListAdapter(this);
        adapter.setNewOnItemChildClickListener(this);
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void loadNetData() {
        // Only onLoadSuccess(Object) fills the list. The error and no-data paths just stop the
        // pull-to-refresh spinner and the loading indicator, and no-data also shows the empty
        // view.
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {
                
            }

            @Override
            public void onLoadSuccess(Object data) {
                bindResponse((AnchorApplyResponse) data);
            }

            @Override
            public void onLoadSuccess(String msg) {

            }

            @Override
            public void onLoadError(String msg) {
                refreshLayout.setRefreshing(false);
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                refreshLayout.setRefreshing(false);
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        // netOption is the one option object that every request in this activity fills, so it is
        // reset before this request sets its params, url and response type.
        resetNetOption();
        netOption.mParams.put("schedule_id", scheduleId);
        netOption.mUrl = ApiUrls.ANCHOR_APPLY_LIST;
        // The anonymous TypeReference subclass keeps the full generic type, so fastjson can parse
        // the body as BaseModel of BaseData of AnchorApplyResponse, the type the success callback
        // casts to.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<AnchorApplyResponse>>>(){};
        getData(callback);
    }



    /**
     * Builds the three group rows in a fixed order: pending, approved, refused. Each row carries
     * its count as text, a title and its applicant list as sub-items.
     */
    public void bindResponse(AnchorApplyResponse data) {
        List<MultiItemEntity> list = new ArrayList<>();

        AnchorApplyListBean waitPassApply = new AnchorApplyListBean();
        AnchorApplyListBean passApply = new AnchorApplyListBean();
        AnchorApplyListBean refusedApply = new AnchorApplyListBean();

        // Concatenating with an empty string turns the count into text, so a pending_num of 3
        // becomes "3".
        waitPassApply.setmNum(""+data.getPending_num());
        waitPassApply.setmTitle("等待审核的主播");
        waitPassApply.setSubItems(data.getPending());

        passApply.setmNum(""+data.getAgree_num());
        passApply.setmTitle("已审核通过的主播");
        passApply.setSubItems(data.getAgree());

        refusedApply.setmNum(""+data.getRefuse_num());
        refusedApply.setmTitle("已拒绝的主播");
        refusedApply.setSubItems(data.getRefuse());

        list.add(waitPassApply);
        list.add(passApply);
        list.add(refusedApply);

        // setNewData replaces the adapter contents rather than appending, so each reload shows
        // only the latest response.
        adapter.setNewData(list);
        // The spinner and loading indicator are stopped only after the new data is in place.
        refreshLayout.setRefreshing(false);
        dismissLoading();

    }

    @Override
    public void onRefresh() {
        // Resets the adapter's load-more state and then fetches again. The agree and refuse
        // callbacks also call this method to reload after a change.
        adapter.loadMoreComplete();
        loadNetData();
    }

    @Override
    public void onItemChildClick(View view, MultiItemEntity data) {
        int id = view.getId();
        // Only the approve and refuse button ids start a request; clicks on any other child view
        // are ignored.
        switch (id) {
            case R.id.tv_passe:
                passApply(data);
                break;
            case R.id.tv_refuse:
                refuseApply(data);
                break;
        }
    }

    private void passApply(MultiItemEntity data) {
        // The clicked entity is cast to AnchorApplyItemBean to read its id; any other
        // MultiItemEntity type would throw ClassCastException here.
        final AnchorApplyItemBean itemBean = (AnchorApplyItemBean) data;

        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {

            }

            // The agree result arrives as a message. After showing it, onRefresh reloads the list
            // so the three groups match the new state.
            @Override
            public void onLoadSuccess(String msg) {
                showMessage(msg);
                onRefresh();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        resetNetOption();
        netOption.mParams.put("schedule_id",scheduleId);
        // The server needs both ids: the schedule the application belongs to and the application
        // itself.
        netOption.mParams.put("apply_id",itemBean.getId());
        netOption.mUrl = ApiUrls.ANCHOR_APPLY_AGREE;

        // There is no payload type here, because success for this call is reported through the
        // message callback.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>(){};
        getData(callback);
    }

    /**
     * Follows the same flow as passApply, but posts to the refuse endpoint.
     */
    private void refuseApply(MultiItemEntity data) {
        final AnchorApplyItemBean itemBean = (AnchorApplyItemBean) data;

        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {

            }

            @Override
            public void onLoadSuccess(String msg) {
                // Shows the server's message and reloads the list, as after an approval.
                showMessage(msg);
                onRefresh();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        resetNetOption();
        netOption.mParams.put("schedule_id",scheduleId);
        netOption.mParams.put("apply_id",itemBean.getId());
        netOption.mUrl = ApiUrls.ANCHOR_APPLY_REFUSE;

        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>(){};
        getData(callback);
    }


}
