/*
 * Shows a paged list of teams in a pull-to-refresh RecyclerView that the user can re-sort with
 * three header buttons or filter by keyword. Every reload goes through onRefresh, which resets the
 * page to 0, and then loadTeamList, which sends the request; showTeamList replaces or appends the
 * rows and stores the next page. A keyword set through onSearch2 and a non-default sort each last
 * for one load only. A successful or empty response clears keywordApplied and sets sortDefault, so
 * the next onRefresh goes back to no keyword and sort "id".
 */
package com.pelranex.dongbaofb.ui.team.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.YdzdListAdapter;
import com.pelranex.dongbaofb.bus.event.EventConstants;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TeamListResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.interfaces.MainAppBarLayoutStatusChange;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.main.fragment.NewHomeFragment;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class YdzdListFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, NewHomeFragment.FragmentSearchCallback {

    private MainAppBarLayoutStatusChange appBarStatusListener;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private YdzdListAdapter adapter;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    TextView right;
    /**
     * Starts at the fragment's creation time and is replaced by the first_get_time of each
     * response. It is sent with every request and is not reset by onRefresh.
     */
    private long firstGetTime = System.currentTimeMillis();
    /**
     * Page to request next. At 0 the response replaces the rows; at any other value it is
     * appended. Taken from the response's next_page.
     */
    private int nextPage = 0;
    public String keyword = "";
    /**
     * Set by onSearch2 and cleared after each successful or empty response, so an applied keyword
     * is kept for the next load and then dropped by the onRefresh after it.
     */
    private boolean keywordApplied = false;

    /**
     * Sent as the sort parameter. onRefresh puts it back to "id" whenever sortDefault is true.
     */
    private String sortField = "id";//member_num//win_num
    /**
     * False only between a sort-button tap and the next successful or empty response.
     */
    private boolean sortDefault = true;

    public void setAppBarStatusListener(MainAppBarLayoutStatusChange appBarStatusListener) {
        this.appBarStatusListener = appBarStatusListener;
    }

    /**
     * The listener is held only in a field; the arguments Bundle stays empty.
     */
    public static YdzdListFragment newInstance(MainAppBarLayoutStatusChange appBarStatusListener) {
        Bundle args = new Bundle();
        YdzdListFragment fragment = new YdzdListFragment();
        fragment.setAppBarStatusListener(appBarStatusListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A keyword that was not applied through onSearch2 is dropped here; onActivityResult
        // applies its keyword through onSearch2 too.
        if (!keywordApplied) {
            keyword = "";
        }
        // Example: tapping 人数 loads with member_num and sortDefault false. Once that page arrives
        // sortDefault is true again, so a later pull-to-refresh reloads by "id". Load-more calls
        // loadTeamList directly and keeps the current sort and keyword.
        if (sortDefault) {
            if (!"id".equals(sortField)) {
                sortField = "id";
            }
        }
        // Page 0 makes showTeamList replace the rows. Load-more stays off until that page arrives,
        // so a scroll cannot ask for a later page in the meantime.
        nextPage = 0;
        adapter.setEnableLoadMore(false);
        loadTeamList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_main_refresh_recycler;
    }

    @Override
    protected void initView2(View view) {
        left.setText("人数");
        left.setOnClickListener(this);
        center.setText("排名");
        sortField = "id";
        center.setOnClickListener(this);
        right.setText("默认");
        right.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new YdzdListAdapter(getActivity());
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeamNavigator.openTeamDetail(YdzdListFragment.this.adapter.getItem(position), getActivity());
            }
        });
        // Registers this fragment as the parent's search callback under the class's simple name,
        // only when the parent is a NewHomeFragment.
        if (getParentFragment() instanceof NewHomeFragment) {
            ((NewHomeFragment) getParentFragment()).registerFragmentCallback(YdzdListFragment.class.getSimpleName(), this);
        }
        // The isRegistered check avoids a second registration when the view is built again;
        // onDestroyView removes it.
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

    protected void loadTeamList() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object response) {
                handleResponse((TeamListResponse) response);
            }

            @Override
            public void addDisposable(Disposable disposable) {
                YdzdListFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                // On page 0 an empty answer clears the list and shows the exception view. On a
                // later page the rows already loaded stay, and load-more is just ended.
                if (nextPage == 0) {
                    adapter.setNewData(null);
                    showExceptionView();
                }
                adapter.loadMoreEnd(false);
                sortDefault = true;
                keywordApplied = false;
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadError(String errorMsg) {
                onLoadFailed();
            }

            /**
             * 展示网络请求返回的结果
             */
            public void handleResponse(TeamListResponse response) {
                dismissLoading();
                showTeamList(response);
            }
        };

        resetRequestParams();
        // cate_id is always "1". The address parameter is left out only when the session address
        // is "全国"; it is read again on every request.
        requestOption.mParams.put("cate_id", "1");
        requestOption.mParams.put("keyword", keyword);
        requestOption.mParams.put("first_get_time", firstGetTime + "");
        requestOption.mParams.put("p", nextPage + "");
        requestOption.mParams.put("sort", sortField);
        if (!"全国".equals(UserSession.INSTANCE.getAddress())) {
            requestOption.mParams.put("address", UserSession.INSTANCE.getAddress());
        }
        requestOption.mUrl = ApiUrls.TEAM_LIST;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<TeamListResponse>>>() {
        };
        request(callback);
    }

    private void showTeamList(TeamListResponse response) {
        firstGetTime = response.getFirst_get_time();
        dismissLoading();
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(true);

        if (nextPage == 0) {
            adapter.setNewData(response.getList());
        } else {
            adapter.addData(response.getList());
        }
        nextPage = response.getNext_page();
        // A page with fewer than 10 rows is taken as the last one, so load-more is switched off,
        // and the exception view is shown if no rows exist at all. Example: page 0 with 7 rows
        // shows 7 rows and no load-more. With 10 rows the load-more listener is set instead.
        if (response.getList().size() < 10) {
            adapter.setEnableLoadMore(false);
            if (adapter.getData().size() == 0) {
                adapter.setNewData(null);
                showExceptionView();
            }
        } else {
            // The listener requests the page held in nextPage, which was just set from this
            // response.
            BaseQuickAdapter.RequestLoadMoreListener mRequestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadTeamList();
                }
            };
            adapter.setOnLoadMoreListener(mRequestLoadMoreListener, recyclerView);
        }
        sortDefault = true;
        keywordApplied = false;
    }

    @Override
    protected void onNoNetwork() {
        super.onNoNetwork();
        adapter.setEnableLoadMore(false);
    }

    /**
     * nextPage and the one-shot flags are left unchanged, so another load-more asks for the same
     * page with the same keyword and sort.
     */
    private void onLoadFailed() {
        adapter.setEnableLoadMore(true);
        dismissLoading();
        adapter.loadMoreFail();
        adapter.loadMoreComplete();
    }

    @Override
    protected void initViews() {
        nextPage = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 0 with action "refresh" reloads. Result 1 with a non-empty "k" extra searches.
        // onSearch2 runs before onRefresh so that keywordApplied is already set and onRefresh
        // keeps the keyword.
        if (resultCode == 0) {
            if (data != null && data.getAction() != null && data.getAction().toString().equals("refresh")) {
                onRefresh();
            }
        } else if (resultCode == 1) {
            if (data != null && !data.getStringExtra("k").equals("")) {
                onSearch2(data.getStringExtra("k"));
                onRefresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    public void onSearch2(String text) {
        this.keyword = text;
        keywordApplied = true;
    }

    /**
     * Reloads from page 0 when an AREA_CHANGED event arrives, so the request carries the session's
     * current address.
     */
    @Subscribe
    public void onEventHandle(String eventName) {
        if (EventConstants.AREA_CHANGED.equals(eventName)) {
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        // 人数 sorts by member_num, 排名 by win_num and 默认 restores the default. Each tap reloads from
        // page 0.
        switch (v.getId()) {
            case R.id.left:
                sortDefault = false;
                sortField = "member_num";
                onRefresh();
                break;
            case R.id.center:
                sortField = "win_num";
                sortDefault = false;
                onRefresh();
                break;
            case R.id.right:
                sortDefault = true;
                onRefresh();
                break;
        }
    }
}
