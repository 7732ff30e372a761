/*
 * Shows the signed-in user's races as a paged list with pull-to-refresh and load-more. onRefresh
 * resets the page to 0 and calls loadRaceList. Each response supplies first_get_time and
 * next_page, which are stored and sent with the next request. loadData is empty, so loading starts
 * only through onRefresh. Tapping a race opens either the special or the normal race-info screen,
 * and a result with the "refresh" action reloads the list.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.MRaceListAdapter;
import com.pelranex.dongbaofb.bean.MRaceBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.MyRaceListResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.ui.race.activity.SpecialRaceInfoActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class MyRaceListFragment extends BaseViewFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    MRaceListAdapter adapter;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Starts at the fragment's creation time and is replaced by the server's first_get_time after
     * each response. It is sent back as "first_get_time".
     */
    private long firstGetTime = System.currentTimeMillis();
    /**
     * Page 0 means the first page, which replaces the list. Later values come from the response's
     * next_page, not from a counter.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_recycler;
    }

    @Override
    public void onRefresh() {
        // Resetting the page to 0 makes showRaceList replace the list rather than append to it.
        page = 0;
        loadRaceList();
    }

    private void loadRaceList() {
        NetRequestCallbackImp refresh = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object object) {
                handleResponse((MyRaceListResponse) object);
            }

            @Override
            public void addDisposable(Disposable d) {
                MyRaceListFragment.this.addDisposable(d);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadNoData() {
                MyRaceListFragment.this.dismissLoading();
                MyRaceListFragment.this.adapter.setNewData(null);
                MyRaceListFragment.this.showExceptionView();
            }

            public void handleResponse(MyRaceListResponse temp) {
                showRaceList(temp);

            }

            @Override
            public void onLoadError(String message) {
                MyRaceListFragment.this.showLoadFailure();
            }
        };
        resetRequestParams();

        // Without a session token no request is sent.
        if (TextUtils.isEmpty(UserSession.INSTANCE.getToken())) {
            return;
        }
        requestOption.mParams.put("first_get_time", "" + firstGetTime);
        requestOption.mParams.put("p", "" + page);
        // The category id is always "1" for this list.
        requestOption.mParams.put("cate_id", "1");

        requestOption.mUrl = ApiUrls.MY_RACE_LIST;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<MyRaceListResponse>>>() {
        };
        request(refresh);

    }

    private void showRaceList(MyRaceListResponse response) {
        dismissLoading();
        // firstGetTime is saved before the page is handled, so the next load-more request sends
        // the server's value.
        firstGetTime = response.getRace_list().getFirst_get_time();
        adapter.loadMoreComplete();

        // The first page replaces the rows, and an empty first page shows the exception view.
        // Later pages are appended.
        if (page == 0) {
            if (response.getRace_list().getList().size() == 0) {
                adapter.setNewData(null);
                showExceptionView();
            } else {
                hideExceptionView();
                adapter.setNewData(response.getRace_list().getList());
            }
        } else {
            adapter.addData(response.getRace_list().getList());
        }
        // The next page number comes from the server's next_page, not from a counter.
        page = response.getRace_list().getNext_page();
        // A page of fewer than 10 items counts as the last one, so load-more is turned off. A full
        // page re-registers the load-more listener. For example, 10 items keep load-more on, and
        // the next scroll requests page next_page.
        if (response.getRace_list().getList().size() < 10) {
            adapter.setEnableLoadMore(false);
        } else {
            BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    MyRaceListFragment.this.loadRaceList();
                }
            };
            adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        }

    }

    /**
     * Left empty because loading is driven by onRefresh and the load-more listener.
     */
    @Override
    public void loadData() {

    }

    @Override
    protected void onNoNetwork() {
        super.onNoNetwork();
        // Turns off load-more so it does not keep firing while there is no network.
        adapter.setEnableLoadMore(false);
    }

    @Override
    protected void initView2(View view) {
        // This fragment handles the swipe through its onRefresh override.
        refreshLayout.setOnRefreshListener(this);
        adapter = new MRaceListAdapter(getActivity());
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MRaceBean item = MyRaceListFragment.this.adapter.getItem(position);
                // Taps do nothing without a session token.
                if (TextUtils.isEmpty(UserSession.INSTANCE.getToken())) {
                    return;
                }
                // A race whose is_special is "1" opens the special info screen. Any other race
                // opens the normal screen, and both get the race id under "id".
                if (item.getIs_special().equals("1")) {
                    Intent intent = new Intent(getActivity(), SpecialRaceInfoActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), RaceInfoActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }

            }
        });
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

    /**
     * Marks the load-more attempt as failed and turns load-more off.
     */
    private void showLoadFailure() {
        adapter.setEnableLoadMore(false);
        dismissLoading();
        adapter.loadMoreFail();
        adapter.loadMoreComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 is Activity.RESULT_CANCELED. A returned Intent whose action is
        // "refresh" reloads the list from page 0.
        if (resultCode == 0) {
            if (data != null) {
                if (data.getAction() != null) {
                    if (data.getAction().toString().equals("refresh")) {
                        onRefresh();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
