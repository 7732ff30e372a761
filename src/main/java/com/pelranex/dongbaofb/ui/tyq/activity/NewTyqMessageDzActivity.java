/*
 * Pages through a server list in a pull-to-refresh RecyclerView, with the same flow as the comment
 * list but a different endpoint, layout and row type. Each request sends page and firstGetTime;
 * the response replaces the rows when page is 0 and appends them otherwise, and then supplies
 * next_page and first_get_time for the following request. A full page of 10 or more rows hooks up
 * load-more, which calls loadNetData again; onRefresh starts over from page 0.
 */
package com.pelranex.dongbaofb.ui.tyq.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.NewTyqMessageDzAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.NewTyqMessageDzResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class NewTyqMessageDzActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener{
    private SwipeRefreshLayout       refreshLayout;
    private NewTyqMessageDzAdapter adapter;
    private RecyclerView             recyclerView;
    /**
     * Next page to request; 0 means the next response rebuilds the list, and each successful
     * response overwrites it with next_page.
     */
    private int                      page;
    /**
     * Echoes the server's first_get_time back on each request after the first; it starts at 0.
     */
    private long firstGetTime=0;

    public NewTyqMessageDzActivity() {
        page = 0;
    }

    @Override
    protected void initView()
    {
        setTitle("点赞");
        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.tyq_note_list_swipelayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) this.findViewById(R.id.tyq_note_recycleview);
        OwnLinearLayoutManager manager = new OwnLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new NewTyqMessageDzAdapter(this);
        adapter.bindToRecyclerView(recyclerView);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_tyq_message_dz;
    }

    @Override
    public void loadNetData()
    {
        NetRequestCallbackImp callback= new NetRequestCallbackImp() {
            @Override
            public void onNetStart() { }
            @Override
            public void onLoadSuccess(Object response) {
                handleResponse((NewTyqMessageDzResponse) response);
            }

            public void handleResponse(NewTyqMessageDzResponse response)
            {
                // Saved first so the following request, whether load-more or refresh, sends back
                // what this response returned.
                firstGetTime=response.first_get_time;
                dismissLoading();
                refreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                // Needed because onRefresh disabled load-more; the check on the page size below
                // may disable it again.
                adapter.setEnableLoadMore(true);
                if(page==0)
                {
                    adapter.setNewData(response.list);
                }
                else
                {
                    adapter.addData(response.list);
                }
                // For example, if the server answers p=0 with next_page 1, the next
                // scroll-triggered load sends p=1.
                page = response.next_page;

                // Fewer than 10 rows is read as the last page: load-more is turned off, and the
                // empty view appears only when the adapter holds no rows at all, so a short final
                // page after earlier pages keeps the list visible.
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
                    // Installed anew on every full page; it calls loadNetData, which sends
                    // whatever page holds at that moment.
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
                // After an error, load-more stays off until a refresh succeeds and re-enables it.
                adapter.setEnableLoadMore(false);
                dismissLoading();
                refreshLayout.setRefreshing(false);
                adapter.loadMoreFail();
                adapter.loadMoreComplete();
            }

            @Override
            public void addDisposable(Disposable disposable)
            {
                addViewDisposable(disposable);
            }
        };
        //创建通用请求体
        resetNetOption();
        // Both values must already be updated by the previous response or by onRefresh, because
        // they are read right here.
        netOption.mParams.put("p", page + "");
        netOption.mParams.put("first_get_time", firstGetTime + "");
        netOption.mUrl = ApiUrls.TYQ_MESSAGE_DZ_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<NewTyqMessageDzResponse>>>(){};
        //进行请求
        getData(callback);
    }


    @Override
    public void onRefresh() {
        // Page 0 makes the coming response replace the rows; load-more is off until that response
        // switches it on again.
        page = 0;
        adapter.setEnableLoadMore(false);
        loadNetData();
    }
}
