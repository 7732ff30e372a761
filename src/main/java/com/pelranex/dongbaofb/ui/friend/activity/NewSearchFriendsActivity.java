/*
 * Searches users by a typed keyword and shows the results in a paged list with pull-to-refresh and
 * load-more. Submitting from the title's right text saves the trimmed keyword, resets nextPage to
 * 0 and calls initPageData, which sends the keyword and page and hands the UserResponse to
 * fillResults. fillResults replaces the list on page 0 and appends on later pages. It also stores
 * the server's next_page and either ends load-more or registers a listener that calls initPageData
 * again. Refreshing re-runs the saved keyword from page 0.
 */
package com.pelranex.dongbaofb.ui.friend.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.NewSearchFriendsAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.UserResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class NewSearchFriendsActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener {

    private EditText keywordInput;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private NewSearchFriendsAdapter adapter;

    //搜索关键字
    private String keyword;

    //搜索类型，0按关键字搜索
    private int searchMode = 0;

    //当前加载下一页
    private int nextPage = 0;

    //输入法
    private InputMethodManager inputMethodManager;

    private UserSession dataSource;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_friends;
    }

    @Override
    protected void beforeInitView() {
        // The input method manager is kept for the back and submit handlers, which hide the
        // keyboard before acting.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        dataSource = UserSession.INSTANCE;
    }

    /**
     * 重载分页请求，显示数据
     */
    private void initPageData() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {

            @Override
            public void onLoadSuccess(Object t) {
                fillResults((UserResponse) t);
            }

            public void fillResults(UserResponse getRechargeRecordsResult) {
                dismissLoading();
                refreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);

                // At this point nextPage is still the page just requested, so 0 means a new search
                // or a refresh, and the data is replaced.
                if (nextPage == 0) {
                    adapter.setNewData(getRechargeRecordsResult.list);
                } else {
                    adapter.addData(getRechargeRecordsResult.list);
                }
                // The next request uses the page number the server returns, not a local count.
                nextPage = getRechargeRecordsResult.next_page;
                // Fewer than 10 results is taken as the last page. For example, page 0 with 10
                // users and next_page 1 registers load-more; scrolling then requests p=1, and if
                // that returns 4 users they are appended and load-more ends.
                if (getRechargeRecordsResult.list.size() < 10) {
                    adapter.loadMoreEnd(false);
                    // The empty view appears only when the whole list has no users, not just this
                    // page.
                    if (adapter.getData().size() == 0) {
                        showEmptyView();
                    }
                } else {
                    BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            initPageData();
                        }
                    };
                    adapter.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
                }
                dismissLoading();
            }

            @Override
            public void onLoadError(String message) {
                // Errors and empty responses only stop the spinners and leave the current list in
                // place.
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadSuccess(String message) {
                super.onLoadSuccess(message);
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

        };
        resetNetOption();
        // Mode 0 sends the keyword and page as "keyword" and "p". Mode 3 requests USER_LIST with
        // neither.
        if (searchMode == 0) {
            netOption.mParams.put("keyword", keyword);
            netOption.mParams.put("p", nextPage + "");
            netOption.mUrl = ApiUrls.SEARCH_USERS;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<UserResponse>>>(){};
            getData(netRequestCallbackImp);
        } else if (searchMode == 3) {
            netOption.mUrl = ApiUrls.USER_LIST;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<UserResponse>>>(){};
            getData(netRequestCallbackImp);
        }
    }

    public void OnBackClick(View view) {
        // Hides the soft keyboard using the input's window token before finishing.
        inputMethodManager.hideSoftInputFromWindow(keywordInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        finish();
    }

    @Override
    protected void initView() {
        keywordInput = (EditText) findViewById(R.id.keyword);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new NewSearchFriendsAdapter(this);
        adapter.bindToRecyclerView(recyclerView);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        refreshLayout.setOnRefreshListener(this);
        setTitle("搜索");
        setRightText(getResources().getString(R.string.tj), new View.OnClickListener() {
            @Override
            public void onClick(View v){
                inputMethodManager.hideSoftInputFromWindow(keywordInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                keyword = keywordInput.getText().toString().trim();
                // An empty keyword after trimming shows a message and sends no request.
                if (!keyword.equals("")) {
                    searchMode = 0;
                    nextPage = 0;
                    initPageData();
                } else {
                    showMessage("关键字未填");
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        nextPage = 0;
        // Load-more is disabled while refreshing so that a load-more does not start during the
        // page 0 reload. fillResults enables it again.
        adapter.setEnableLoadMore(false);
        initPageData();
    }
}
