/*
 * Shows a paged list of comments for either a battle or a venue, chosen by intent extras, with
 * pull-to-refresh and scroll-to-load-more. beforeInitView reads the extras and initView wires the
 * refresh layout, the list and nickname taps. loadNetData sends the page index and first_get_time
 * to one of two endpoints. Its callback replaces or appends the list based on nextPage, then
 * stores the server's next page and time for the following request. onRefresh sets nextPage back
 * to 0 and turns off load-more before reloading.
 */
package com.pelranex.dongbaofb.ui.webmix.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.AllCommentsAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.AllCommentsResponse;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class AllCommentsActivity extends BaseViewActivity {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private AllCommentsAdapter adapter;
    private String commentId; // 评论Id，可能是比赛Id,可能是场馆Id
    /**
     * Chooses both the endpoint and the parameter key (battle_id or venue_id) in loadNetData; when
     * the extra is absent it defaults to false, so the venue endpoint is used.
     */
    private boolean isFightComments; // 是否是比赛的评论
    /**
     * Starts at 0, so the first request sends "0"; after that it takes the value from each
     * response, and onRefresh does not reset it.
     */
    private long firstGetTime;
    private int nextPage = 0; // 如果是上拉加载，这个值应该大于0。

    @Override
    protected void beforeInitView() {
        isFightComments = getIntent().getBooleanExtra(
                "is_fight_comments", false);
        commentId = getIntent().getStringExtra(
                "comment_id");
    }

    @Override
    protected void initView() {
        setTitle("全部评论");
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(
                R.id.view_swiper);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new AllCommentsAdapter(this);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter,
                            View view, int position) {
                        // Only taps on the nickname view navigate; the item at position is cast to
                        // InfoBean to read mid.
                        if (view.getId() == R.id.commemt_nick) {
                            TeamNavigator.openUserProfile(
                                    ((InfoBean) adapter
                                            .getData()
                                            .get(position)).mid,
                                    AllCommentsActivity.this);
                        }
                    }
                });
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                handleResponse((AllCommentsResponse) data);
            }

            private void handleResponse(AllCommentsResponse response) {
                dismissLoading();
                firstGetTime = response.getFirst_get_time();
                // A value of 0 marks the first load or a refresh, so the list is replaced;
                // otherwise the new page is appended and the adapter is told the load-more cycle
                // has finished.
                if (nextPage == 0) {
                    adapter.setNewData(response.getList());
                } else {
                    adapter.addData(response.getList());
                    adapter.loadMoreComplete();
                }
                // Updated only after the branch above, so that branch still sees the page that was
                // just requested.
                nextPage = response.getNext_page();
                // Treats 10 as the page size: a reply with 7 items is taken as the last page,
                // while a reply with 10 registers the listener again, so scrolling calls
                // loadNetData with the updated nextPage.
                if (response.getList().size() < 10) {
                    // 如果传回来的数据不够一页显示的数量时则关闭自动加载
                    adapter.setEnableLoadMore(false);
                } else {
                    // 打开自动加载数据功能
                    BaseQuickAdapter.RequestLoadMoreListener
                            requestLoadMoreListener =
                            new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    loadNetData();
                                }
                            };
                    adapter.setOnLoadMoreListener(requestLoadMoreListener,
                            recyclerView);
                }
            }

            @Override
            public void onLoadError(String message) {
                // The list, nextPage and firstGetTime stay as they were, so a later request asks
                // for the same page again.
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

            // 无需处理
            @Override
            public void onLoadSuccess(String message) {

            }

            @Override
            public void onNetStart() {

            }
        };
        resetNetOption();
        // Both values are sent as strings; for example, nextPage 2 becomes "2".
        netOption.mParams.put("p", nextPage + "");
        netOption.mParams.put("first_get_time", firstGetTime + "");
        // The two branches differ only in the id key and the URL; both parse the same response
        // type.
        if (isFightComments) {
            netOption.mParams.put("battle_id", commentId);
            netOption.mUrl = ApiUrls.ALL_BATTLE_COMMENTS;
            netOption.mTypeReference =
                    new TypeReference<BaseModel<BaseData<AllCommentsResponse>>>() {
                    };
            getData(callback);
        } else {
            netOption.mParams.put("venue_id", commentId);
            netOption.mUrl = ApiUrls.ALL_VENUE_COMMENTS;
            netOption.mTypeReference =
                    new TypeReference<BaseModel<BaseData<AllCommentsResponse>>>() {
                    };
            getData(callback);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allcomments;
    }

    @Override
    public void onRefresh() {
        // 重置索引
        nextPage = 0;
        // Load-more stays off until handleResponse checks the list size; registering the listener
        // there turns it back on.
        adapter.setEnableLoadMore(false);
        loadNetData();
    }
}
