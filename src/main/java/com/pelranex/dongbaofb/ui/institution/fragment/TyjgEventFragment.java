/*
 * Lists an institution's events in a pull-to-refresh recycler. loadData sends the host
 * NewTyjgActivity's institution id with model "events" to the institution info URL. The callback
 * replaces or appends the adapter's data, or shows the exception view when nothing comes back.
 * Tapping an event opens SpecialRaceInfoActivity or RaceInfoActivity with the event id, and
 * pulling down resets page to 0 and reloads.
 */
package com.pelranex.dongbaofb.ui.institution.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TyjgEventAdapter;
import com.pelranex.dongbaofb.bean.TyjgEventBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.ui.race.activity.SpecialRaceInfoActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 赛事页面
 */
public class TyjgEventFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * A value of 0 makes showEvents replace the list, and any other value makes it append.
     * onRefresh is the only place that sets it.
     */
    private int page = 0;
    private TyjgEventAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    @Override
    protected void initView2(View fragmentContentView) {
        refreshLayout = (SwipeRefreshLayout) fragmentContentView.findViewById(R.id.refresh_swipe);
        refreshLayout.setOnRefreshListener(this);

        adapter = new TyjgEventAdapter(getActivity());
        recyclerView = (RecyclerView) fragmentContentView.findViewById(R.id.refresh_recycler);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getContext()));
        // Attaching the adapter to the recycler here lets later setNewData and addData calls
        // redraw the list directly.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the field, so the field is named
                // explicitly. An is_special of "1" opens the special race page, and any other
                // value, such as "0", opens the normal one. A null is_special throws here.
                if (TyjgEventFragment.this.adapter.getItem(position).getIs_special().equals("1")) {
                    Intent intent = new Intent(getActivity(), SpecialRaceInfoActivity.class);
                    intent.putExtra("id", TyjgEventFragment.this.adapter.getItem(position).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), RaceInfoActivity.class);
                    intent.putExtra("id", TyjgEventFragment.this.adapter.getItem(position).getId());
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public void loadData() {
        NetRequestCallbackImp<List<TyjgEventBean>> eventCallback = new NetRequestCallbackImp<List<TyjgEventBean>>() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(List<TyjgEventBean> data) {
                showEvents(data);
            }

            @Override
            public void addDisposable(Disposable disposable) {
                TyjgEventFragment.this.addDisposable(disposable);
            }

            private void showEvents(List<TyjgEventBean> beans) {
                // The loading view and refresh spinner are cleared before the data changes, so
                // they stop even when the list is empty.
                dismissLoading();
                refreshLayout.setRefreshing(false);

                // On a first load or refresh with page 0, three beans replace the old rows. With
                // page 1 they would be added after the existing rows.
                if (page == 0) {
                    adapter.setNewData(beans);
                } else {
                    adapter.addData(beans);
                }

            }

            @Override
            public void onLoadError(String errorMessage) {
                // Load-more is turned back on here after onRefresh turned it off, and then marked
                // as failed and finished, so the adapter leaves its loading state.
                adapter.setEnableLoadMore(true);
                dismissLoading();
                refreshLayout.setRefreshing(false);
                adapter.loadMoreFail();
                adapter.loadMoreComplete();
            }

            // This overload receives only a message with no list, so after the base handling the
            // exception view is shown in place of rows.
            @Override
            public void onLoadSuccess(String message) {
                super.onLoadSuccess(message);
                dismissLoading();
                refreshLayout.setRefreshing(false);
                showExceptionView();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                refreshLayout.setRefreshing(false);
                showExceptionView();
            }
        };
        // Old parameters are cleared before the new ones are added. The cast throws
        // ClassCastException if the fragment is hosted by any activity other than NewTyjgActivity.
        resetRequestParams();
        requestOption.mParams.put("institution_id", ((NewTyjgActivity) getActivity()).mInstitutionId);
        requestOption.mParams.put("model", "events");
        requestOption.mUrl = ApiUrls.INSTITUTION_INFO_URL;
        // The anonymous subclass keeps the full nested generic type, so fastjson can parse
        // BaseModel, then BaseData, then a list of TyjgEventBean.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<TyjgEventBean>>>>() {
        };
        request(eventCallback);

    }

    @Override
    public void onRefresh() {
        page = 0;
        // Load-more is turned off while the refresh request runs. In this file it is re-enabled
        // only by onLoadError.
        adapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tyjg_event;
    }

}
