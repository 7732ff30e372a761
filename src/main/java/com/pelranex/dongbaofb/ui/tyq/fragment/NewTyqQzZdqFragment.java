/*
 * Shows the second paged circle list, fetched from the same circle note list endpoint with type 2
 * and the same adapter, with a follow toggle on each row. Initial loads, pull-to-refresh,
 * load-more and resumes after the first successful load all call loadList. loadList sends page and
 * first_get_time and updates both from each successful reply. A row's follow tap stores its state
 * callback and circle id, and followCircle sends the toggle. Its reply updates that row, or shows
 * a toast, and reloads from page 0.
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

public class NewTyqQzZdqFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener,NewTyqQzSsqAdapter.onSqjrClickListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private NewTyqQzSsqAdapter adapter;
    /**
     * Sent as p, where 0 makes the reply replace the list and any other value appends to it. It is
     * set from next_page on success and back to 0 by onRefresh.
     */
    private int page=0;
    /**
     * Starts as the creation time in milliseconds, then takes first_get_time from each successful
     * reply, which the next request sends back.
     */
    private long firstGetTime=System.currentTimeMillis();
    /**
     * Set by sqjrClick and read by followCircle's reply to change the tapped row's follow state.
     */
    private NewTyqSqjrStateChange stateChange;
    private String circleId;
    private int loadCount2=0;
    /**
     * 是否是第一次加载数据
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
        // Once a list has loaded, each return to this fragment reloads it from page 0.
        if (!firstLoad){
            this.onRefresh();
        }
    }

    /**
     * 数据请求
     */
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
                // The spinner and the pull-to-refresh indicator are stopped before the new rows
                // are applied.
                dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
                // Page 0 comes from a first load or a refresh and replaces all rows; later pages
                // are appended.
                if (page==0){
                    adapter.setNewData(response.list);
                }else {
                    adapter.addData(response.list);
                }
                // This must follow the page==0 check, since it advances page to the reply's
                // next_page.
                page=response.next_page;
                // A reply with fewer than 10 rows ends paging. For example, with 4 rows load-more
                // goes off, and if the adapter holds nothing the exception view appears. At 10 or
                // more rows, a listener is registered that loads the page just stored.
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

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadError(String msg) {
                // After a failure, load-more stays off until a refresh or a later success enables
                // it. loadMoreComplete ends the footer's loading state.
                adapter.setEnableLoadMore(false);
                dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
            }

            @Override
            public void addDisposable(Disposable rxSubscription) {
                NewTyqQzZdqFragment.this.addDisposable(rxSubscription);
            }
        };

        // requestOption is refilled for each request, so the reset comes before the params are
        // put.
        resetRequestParams();
        requestOption.mParams.put("uid", UserSession.INSTANCE.getUid());
        // This type value is the only request field that differs from the type 1 list fragment.
        requestOption.mParams.put("type","2");
        requestOption.mParams.put("p",""+page);
        requestOption.mParams.put("first_get_time",""+firstGetTime);
        requestOption.mUrl= ApiUrls.circleNoteList;
        requestOption.mTypeReference=new TypeReference<BaseModel<BaseData<NewTyqQzSsqResponse>>>(){};
        request(callbackImp);
    }

    /**
     * 点击事件
     */
    @Override
    public void sqjrClick(NewTyqQzSsqBean mainBean, NewTyqSqjrStateChange stateChange) {
        // Kept in fields for followCircle's reply. A second tap before that reply arrives makes
        // the reply update the later row.
        this.stateChange=stateChange;
        circleId= mainBean.getId();
        followCircle();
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

            // Empty; the reply is read as text in the String overload below.
            @Override
            public void onLoadSuccess(Object o) {

            }

            @Override
            public void onLoadSuccess(String stringResult) {
                super.onLoadSuccess(stringResult);
                dismissLoading();
                // Only the exact unfollow and follow success texts change the row through
                // stateChange. Any other text becomes a toast.
                if ("取消关注成功".equals(stringResult)){
                    stateChange.ChangeState("取消关注成功");

                }else if ("关注成功".equals(stringResult)){
                    stateChange.ChangeState("关注成功");
                }else {
                    showToast(stringResult);
                }
                // Reloads from page 0 after any reply.
                onRefresh();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable rxSubscription) {
                NewTyqQzZdqFragment.this.addDisposable(rxSubscription);
            }
        };
        resetRequestParams();
        requestOption.mParams.put("uid",UserSession.INSTANCE.getUid());
        requestOption.mParams.put("circle_id",circleId);
        requestOption.mUrl=ApiUrls.circleFollow;
        requestOption.mTypeReference=new TypeReference<BaseModel<BaseData>>(){};
        request(callbackImp);
    }

    //下啦刷新
    @Override
    public void onRefresh() {
        // Going back to page 0 makes the reply replace all rows. Load-more stays off until that
        // reply enables it again.
        page=0;
        adapter.setEnableLoadMore(false);
        loadList();
    }
    @Override
    protected int getLayoutId(){
        return R.layout.fragment_tyq_qz_zdq;
    }


}
