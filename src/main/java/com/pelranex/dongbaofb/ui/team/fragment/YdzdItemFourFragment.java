/*
 * Shows a team's schedule as a paged list. The nextPage field carries the paging state: 0 means
 * the response replaces the list, and any other value appends to it, after which nextPage takes
 * the server's next_page. A swipe refresh or a "EVENT_TEAM_REFRESH" RxBus event sets nextPage back
 * to 0. A load-more listener is installed only after a full page arrives. Tapping a row opens the
 * match, and tapping a team avatar opens TeamInfoActivity for that team.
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
import com.pelranex.dongbaofb.adapter.YdzdItemFourAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.YdzdItemFourResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

/**
 * @Notes球队数据赛程
 */
public class YdzdItemFourFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private YdzdItemFourAdapter adapter;
    /**
     * Sent as the "p" parameter. Because bindResponse replaces it with the server's next_page, the
     * request after a full page asks for whatever page the server named.
     */
    private int nextPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.ydzd_fragment_item_four;
    }

    @Override
    protected void initView2(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getActivity()));
        adapter = new YdzdItemFourAdapter(getActivity());
        // Rows are InfoBean items, and the match is opened by the row's id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfoBean item = (InfoBean) adapter.getItem(position);
                TeamNavigator.openMatch(getActivity(), item.id);
            }
        });
        // Picks the team by which avatar was tapped. Taps on any other child view do nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                InfoBean item = (InfoBean) adapter.getItem(position);
                int id = view.getId();
                if (id == R.id.team1_avator) {
                    startActivity(new Intent(getActivity(), TeamInfoActivity.class).putExtra("id", item.team1_id));
                } else if (id == R.id.team2_avator) {
                    startActivity(new Intent(getActivity(), TeamInfoActivity.class).putExtra("id", item.team2_id));
                }
            }
        });
        adapter.bindToRecyclerView(recyclerView);
        //开启RxBus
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String eventName) {
        if ("EVENT_TEAM_REFRESH".equals(eventName)) {
            // Reset before loading so that the response replaces the list instead of appending to
            // it.
            nextPage = 0;
            loadData();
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
                bindResponse((YdzdItemFourResponse) object);
            }

            @Override
            public void addDisposable(Disposable disposable) {
                YdzdItemFourFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadError(String msg) {
                // A failed request marks the pending load-more as failed and switches load-more
                // off until the next successful response switches it on again.
                showLoadFailure();
            }


            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            // Completes any pending load-more and switches load-more back on first. The page-size
            // check below then decides whether it stays on.
            private void bindResponse(YdzdItemFourResponse response) {
                dismissLoading();
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
                // Tests nextPage before it is overwritten two lines down, so it still holds the
                // page that was just requested.
                if (nextPage == 0) {
                    adapter.setNewData(response.getList());
                } else {
                    adapter.addData(response.getList());
                }
                nextPage = response.getNext_page();
                // 分页
                if (response.getList().size() < 10) {
                    // A page shorter than 10 items counts as the last one. For example, 25 items
                    // arrive as 10, 10 and 5, and load-more ends after the third page. If the
                    // first page is empty, the adapter holds nothing and the exception view is
                    // shown.
                    adapter.setEnableLoadMore(false);
                    if (adapter.getData().size() == 0) {
                        showExceptionView();
                    }
                } else {
                    // A new listener is set after every full page. It calls loadData again, which
                    // reads the nextPage already updated above.
                    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadData();
                        }
                    };
                    adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
                }
            }
        };

        //发起请求前，重置请求参数
        resetRequestParams();
        //初始化请求参数
        requestOption.mParams.put("model", "schedule");
        requestOption.mParams.put("id", ((TeamInfoActivity) getActivity()).getId());
        // The page number is sent as a string.
        requestOption.mParams.put("p", nextPage + "");


        requestOption.mUrl = ApiUrls.TEAM_INFO;

        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<YdzdItemFourResponse>>>() {
        };

        request(netRequestCallbackImp);
    }

    private void showLoadFailure() {
        adapter.setEnableLoadMore(false);
        dismissLoading();

        adapter.loadMoreFail();
        adapter.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // Switches load-more off so that a scroll-triggered page request cannot interleave with
        // the reload from page 0.
        adapter.setEnableLoadMore(false);
        nextPage = 0;
        loadData();
    }

}
