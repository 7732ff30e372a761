/*
 * Shows a paged list of circles that the user can follow or unfollow, fetched from the circle note
 * list endpoint with type 1. loadData, pull-to-refresh and every resume after the first successful
 * load all go through loadList. loadList sends the current page and first_get_time, and each
 * successful reply moves both forward. A follow tap from the adapter stores that row's state
 * callback and circle id in fields. followCircle then sends the toggle, updates the row from the
 * reply text and reloads from page 0.
 */
package com.pelranex.dongbaofb.ui.tyq.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.NewTyqQzSsqAdapter;
import com.pelranex.dongbaofb.adapter.NewTyqSqjrStateChange;
import com.pelranex.dongbaofb.bean.NewTyqQzSsqBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.NewTyqQzSsqResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class NewTyqQzSsqFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener ,NewTyqQzSsqAdapter.onSqjrClickListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private NewTyqQzSsqAdapter adapter;
    /**
     * Page number sent as p. At 0 the next reply replaces the adapter data, and at any other value
     * it is appended. Each successful reply overwrites it with next_page, and onRefresh sets it
     * back to 0.
     */
    private int page=0;
    /**
     * Starts as the fragment's creation time in milliseconds. Each successful reply overwrites it
     * with first_get_time, so later requests send the server's value back.
     */
    private long firstGetTime=System.currentTimeMillis();
    /**
     * Row callback from the latest follow tap, which followCircle's reply calls to show the new
     * state.
     */
    private NewTyqSqjrStateChange stateChange;
    private String circleId;

    /**
     * Stays true until the first successful load. While it is true, onResume does not refresh, so
     * the first fetch is left to loadData.
     */
    private boolean firstLoad=true;

    @Override
    protected void initView2(View view) {

        swipeRefreshLayout=view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView=view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getContext()));
        adapter=new NewTyqQzSsqAdapter(getContext());
        adapter.setSqjrListener(this);
        adapter.bindToRecyclerView(recyclerView);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Once a load has succeeded, every return to this fragment reloads the list from page 0.
        if (!firstLoad){
            this.onRefresh();
        }
    }

    @Override
    public void loadData() {
        loadList();
    }


    public void loadList(){
        NetRequestCallbackImp callbackImp= new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }
            @Override
            public void onLoadSuccess(Object o) {
                NewTyqQzSsqResponse response= (NewTyqQzSsqResponse) o;
                firstGetTime=response.first_get_time;
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
                // Page 0 means a first load or a refresh, so the list is replaced; any later page
                // is appended to what is already shown.
                if (page==0){
                    adapter.setNewData(response.list);
                }else {
                    adapter.addData(response.list);

                }
                // This has to stay after the page==0 check above, because it moves page on to the
                // reply's next_page.
                page=response.next_page;
                // Fewer than 10 rows counts as the last page. For example, 7 rows turns load-more
                // off, and if the adapter is then empty the exception view is shown. With 10 or
                // more rows, a listener is registered that calls loadList for the page just
                // stored.
                if (response.list.size()<10){
                    adapter.setEnableLoadMore(false);
                    if (adapter.getData().size()==0){
                        showExceptionView();
                    }
                }else {
                    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadList();
                        }
                    },recyclerView);
                }
                firstLoad=false;
                dismissLoading();
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadError(String msg) {
                // After a failure, load-more stays off until a refresh or a later success turns it
                // back on. loadMoreComplete clears the footer's loading state.
                adapter.setEnableLoadMore(false);
                dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
            }

            @Override
            public void addDisposable(Disposable rxSubscription) {
                NewTyqQzSsqFragment.this.addDisposable(rxSubscription);
            }
        };

        // requestOption is filled again by every request this fragment builds, so the reset comes
        // before the params are put.
        resetRequestParams();
        requestOption.mParams.put("uid", UserSession.INSTANCE.getUid());
        requestOption.mParams.put("type","1");
        requestOption.mParams.put("p",""+page);
        requestOption.mParams.put("first_get_time",""+firstGetTime);
        requestOption.mUrl= ApiUrls.circleNoteList;
        requestOption.mTypeReference=new TypeReference<BaseModel<BaseData<NewTyqQzSsqResponse>>>(){};
        request(callbackImp);
    }

    /**
     * 关注或取消关注
     */
    private void followCircle(){
        NetRequestCallbackImp callbackImp=new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }
            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            // Left empty; the reply is handled as text in the String overload below.
            @Override
            public void onLoadSuccess(Object o) {

            }

            @Override
            public void onLoadSuccess(String stringResult) {
                super.onLoadSuccess(stringResult);
                dismissLoading();
                // Only the exact unfollow and follow success texts change the tapped row through
                // stateChange. Any other reply text is shown as a toast.
                if ("取消关注成功".equals(stringResult)){
                    stateChange.ChangeState("取消关注成功");

                }else if ("关注成功".equals(stringResult)){
                    stateChange.ChangeState("关注成功");
                }else {
                    showToast(stringResult);
                }
                // Reloads the list from page 0 after every reply, success or not.
                onRefresh();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable rxSubscription) {
                NewTyqQzSsqFragment.this.addDisposable(rxSubscription);
            }
        };
        resetRequestParams();
        requestOption.mParams.put("uid",UserSession.INSTANCE.getUid());
        requestOption.mParams.put("circle_id",circleId);
        requestOption.mUrl=ApiUrls.circleFollow;
        requestOption.mTypeReference=new TypeReference<BaseModel<BaseData>>(){};
        request(callbackImp);
    }


    @Override
    public void onRefresh() {
        // Starting again at page 0 makes the reply replace the list. Load-more stays off until
        // that reply turns it back on.
        page=0;
        adapter.setEnableLoadMore(false);
        loadList();
    }
    @Override
    protected int getLayoutId(){
        return R.layout.fragment_tyq_qz_ssq;
    }

    @Override
    public void sqjrClick(NewTyqQzSsqBean mainBean, NewTyqSqjrStateChange stateChange) {
        // Both values are kept in fields because followCircle's reply reads them. If a second tap
        // comes before the first reply arrives, that reply updates the later row.
        this.stateChange=stateChange;
        circleId= mainBean.getId();
        followCircle();
    }
}
