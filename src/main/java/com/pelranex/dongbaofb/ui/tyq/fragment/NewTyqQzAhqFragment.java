package com.pelranex.dongbaofb.ui.tyq.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.NewTyqQzAhqAdapter;
import com.pelranex.dongbaofb.adapter.NewTyqSqjrStateChange;
import com.pelranex.dongbaofb.bean.NewTyqQzAhqBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.NewTyqQzAhqResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class NewTyqQzAhqFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener, NewTyqQzAhqAdapter.onSqjrClickListener {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private NewTyqQzAhqAdapter adapter;
    private int page = 0;    //  分页
    private long firstGetTime = System.currentTimeMillis();  //   分页
    private String circleId;
    private boolean firstLoad = true;
    private NewTyqSqjrStateChange stateChange;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tyq_qz_ahq;
    }

    @Override
    protected void initView2(View view) {
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_recyclerview_tyzq);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getContext()));
        adapter = new NewTyqQzAhqAdapter(getContext());
        adapter.setSqjrListener(this);
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstLoad)
            onRefresh();
    }

    @Override
    public void loadData() {
        loadList();
    }


    public void loadList() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object result) {
                onListLoaded((NewTyqQzAhqResponse) result);
            }

            @Override
            public void addDisposable(Disposable d) {
                NewTyqQzAhqFragment.this.addDisposable(d);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onLoadError(String errorMsg) {
                adapter.setEnableLoadMore(false);
                dismissLoading();
                swipeRefresh.setRefreshing(false);
                adapter.loadMoreComplete();
            }

            public void onListLoaded(NewTyqQzAhqResponse newTyqQzAhqResponse) {
                firstGetTime = newTyqQzAhqResponse.first_get_time;
                dismissLoading();
                swipeRefresh.setRefreshing(false);
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
                if (page == 0) {
                    adapter.setNewData(newTyqQzAhqResponse.list);
                } else {
                    adapter.addData(newTyqQzAhqResponse.list);
                }
                page = newTyqQzAhqResponse.next_page;
                // Fewer than a full page means there is nothing more to load
                if (newTyqQzAhqResponse.list.size() < 10) {
                    adapter.setEnableLoadMore(false);
                    if (adapter.getData().size() == 0) {
                        showExceptionView();
                    }
                } else {
                    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadList();
                        }
                    }, recyclerView);
                }
                firstLoad = false;
            }
        };
        resetRequestParams();
        requestOption.mParams.put("uid", UserSession.INSTANCE.getUid());
        requestOption.mParams.put("type", "3");
        requestOption.mParams.put("p", "" + page);
        requestOption.mParams.put("first_get_time", "" + firstGetTime);
        requestOption.mUrl = ApiUrls.TYQ_LIST_URL;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<NewTyqQzAhqResponse>>>() {
        };
        request(netRequestCallbackImp);
    }

    private void toggleFollow() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object result) {

            }

            @Override
            public void addDisposable(Disposable d) {
                NewTyqQzAhqFragment.this.addDisposable(d);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String successMsg) {
                super.onLoadSuccess(successMsg);
                dismissLoading();
                if ("取消关注成功".equals(successMsg)) {
                    stateChange.ChangeState("取消关注成功");
                } else if ("关注成功".equals(successMsg)) {
                    stateChange.ChangeState("关注成功");

                } else {
                    showToast(successMsg);
                }
                onRefresh();
            }
        };
        resetRequestParams();
        requestOption.mParams.put("uid", UserSession.INSTANCE.getUid());
        requestOption.mParams.put("circle_id", circleId);
        requestOption.mUrl = ApiUrls.circleFollow;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        request(netRequestCallbackImp);

    }


    @Override
    public void onRefresh() {
        page = 0;
        adapter.setEnableLoadMore(false);
        loadList();
    }

    @Override
    public void sqjrClick(NewTyqQzAhqBean bean, NewTyqSqjrStateChange stateChange) {
        this.stateChange = stateChange;
        this.circleId = bean.getId();
        toggleFollow();
    }
}
