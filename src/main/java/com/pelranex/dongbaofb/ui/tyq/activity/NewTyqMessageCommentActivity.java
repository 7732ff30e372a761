/*
 * Shows a server-paged list in a pull-to-refresh RecyclerView. loadNetData sends the current page
 * and firstGetTime, and its callback either replaces the rows (page 0) or appends them, then
 * stores next_page and first_get_time from the response for the next call. A full page installs a
 * load-more listener that calls loadNetData again, so scrolling walks forward through pages.
 * onRefresh sets page back to 0 to rebuild from the top.
 */
package com.pelranex.dongbaofb.ui.tyq.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.NewTyqMessageCommentAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.NewTyqMessageCommentResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class NewTyqMessageCommentActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener{
    private SwipeRefreshLayout       refreshLayout;
    private NewTyqMessageCommentAdapter adapter;
    private RecyclerView             recyclerView;
    /**
     * Sent as p on the next request; 0 makes the response replace the list instead of appending to
     * it, and after each success it holds the server's next_page.
     */
    private int                      page;
    /**
     * Holds first_get_time from the latest response and is sent back on every later request,
     * refreshes included; it is 0 only before the first response arrives.
     */
    private long firstGetTime=0;

    public NewTyqMessageCommentActivity() {
        page = 0;
    }

    @Override
    protected void initView()
    {
        setTitle("评论");
        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.tyq_note_list_swipelayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) this.findViewById(R.id.tyq_note_recycleview);
        OwnLinearLayoutManager manager = new OwnLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new NewTyqMessageCommentAdapter(this);
        adapter.bindToRecyclerView(recyclerView);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_tyq_message_comment;
    }

    @Override
    public void loadNetData()
    {
        NetRequestCallbackImp callback= new NetRequestCallbackImp() {
            @Override
            public void onNetStart() { }
            @Override
            public void onLoadSuccess(Object response) {
                handleResponse((NewTyqMessageCommentResponse) response);
            }

            public void handleResponse(NewTyqMessageCommentResponse response)
            {
                // Stored before the rows are handled so that the next load-more or refresh request
                // carries the value from this response.
                firstGetTime=response.first_get_time;
                dismissLoading();
                refreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                // Turned back on here because onRefresh switched it off; the short-page branch
                // below turns it off again when no more pages are expected.
                adapter.setEnableLoadMore(true);
                if(page==0)
                {
                    adapter.setNewData(response.list);
                }
                else
                {
                    adapter.addData(response.list);
                }
                // Taken from the server, not incremented locally: a request with p=0 whose
                // response says next_page 1 makes the next load-more send p=1.
                page=response.next_page;

                // A page with fewer than 10 items is taken as the last one, so load-more is
                // turned off.
                if(response.list.size()<10)
                {
                    adapter.setEnableLoadMore(false);
                    if(adapter.getData().size()==0)
                    {
                        showEmptyView();
                    }
                }
                else
                {
                    // Registered on every full page; the listener reads page only when it fires,
                    // so each trigger fetches the page stored just above.
                    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener=new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadNetData();
                        }
                    };
                    adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
                }
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                refreshLayout.setRefreshing(false);
                showEmptyView();
            }

            @Override
            public void onLoadError(String msg) {
                // Load-more stays off after a failure, so the next request comes from a
                // pull-to-refresh, whose successful response switches it back on.
                adapter.setEnableLoadMore(false);
                dismissLoading();
                refreshLayout.setRefreshing(false);
                adapter.loadMoreFail();
                adapter.loadMoreComplete();
            }

            @Override
            public void addDisposable(Disposable disposable)
            {
                // Passes the request's subscription to the activity's addViewDisposable instead of
                // keeping it in the callback.
                addViewDisposable(disposable);
            }
        };
        //创建通用请求体
        resetNetOption();
        // page and firstGetTime are read while the request is built, so onRefresh and the response
        // handler must update them before this method runs.
        netOption.mParams.put("p", page + "");
        netOption.mParams.put("first_get_time", firstGetTime + "");
        netOption.mUrl = ApiUrls.TYQ_MESSAGE_COMMENT_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<NewTyqMessageCommentResponse>>>(){};
        //进行请求
        getData(callback);
    }


    @Override
    public void onRefresh() {
        // Resetting page makes the next response replace the list; load-more is off until that
        // response turns it back on.
        page = 0;
        adapter.setEnableLoadMore(false);
        loadNetData();
    }
}
