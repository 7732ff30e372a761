/*
 * Shows a paged list of teams with pull-to-refresh and load-more, and returns the tapped team to
 * the caller with result code 1. A toolbar add button opens NewTeamInfoEditActivity when the
 * session has a uid, or LoginActivity when the uid is empty. loadNetData sends the current page
 * and firstGetTime to YDZD_LIST. Each response sets firstGetTime and the next page: page 0
 * replaces the rows, while later pages append. onRefresh resets page to 0 and turns off load-more
 * until a full page of 10 rows comes back.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.GetYdzdAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.GetYdzdResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.race.activity.HdssSearchActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class GetYdzdActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener {


    private GetYdzdAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;

    /**
     * 0 means the next response replaces the list. Any other value is the next page reported by
     * the server, and its results are appended.
     */
    private int page = 0;
    /**
     * Starts at 0, is then taken from every response and is sent back with each later request,
     * including after a refresh, since onRefresh does not reset it.
     */
    private long firstGetTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_ydzd;
    }

    @Override
    protected void initView() {
        setTitle("选择球队");
        setRightImg(R.drawable.add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnAddZdClick(view);
            }
        });

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);

        swipeRefresh.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new GetYdzdAdapter(this);

        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's data list at the tapped position and
                // returned with result code 1 whatever its content.
                InfoBean data = (InfoBean) adapter.getData().get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setAction("is_get");
                bundle.putSerializable("ARG_TEAM_BEAN", data);


                intent.putExtras(bundle);
                setResult(1, intent);
                finish();
            }
        });


    }

    public void OnAddZdClick(View view) {
        // An empty uid counts as logged out. Login is started without a request code, while the
        // edit screen is started for a result with request code 0 and "is_add" set to true.
        if (UserSession.INSTANCE.getUid().equals("")) {
            startActivity(new Intent(GetYdzdActivity.this, LoginActivity.class));
        } else {
            startActivityForResult(new Intent(GetYdzdActivity.this, NewTeamInfoEditActivity.class).putExtra("is_add", true), 0);
        }

    }

    public void OnAddSearchClick(View view) {
        // Opens the search screen for a result with request code 1, separate from the add screen's
        // code 0.
        startActivityForResult(new Intent(GetYdzdActivity.this, HdssSearchActivity.class), 1);
    }

    @Override
    public void onRefresh() {
        page = 0;
        // Load-more is switched off during a refresh, so a scroll cannot start a request for a
        // later page while page is back at 0.
        adapter.setEnableLoadMore(false);
        loadNetData();
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object response) {
                showResponse((GetYdzdResponse) response);
            }

            public void showResponse(GetYdzdResponse ydzdResponse) {
                dismissLoading();
                swipeRefresh.setRefreshing(false);
                // For example, page 0 returns 10 rows and next_page 1: the rows are replaced, page
                // becomes 1 and load-more is armed. A later answer of 4 rows is appended and
                // load-more turns off.
                firstGetTime = ydzdResponse.getFirst_get_time();
                if (page == 0) {
                    adapter.setNewData(ydzdResponse.getList());
                } else {
                    adapter.addData(ydzdResponse.getList());
                    adapter.loadMoreComplete();
                }
                page = ydzdResponse.getNext_page();
                // 少于一页时不再加载更多
                if (ydzdResponse.getList().size() < 10) {
                    adapter.setEnableLoadMore(false);
                } else {
                    // After every full page the listener is registered again. It calls
                    // loadNetData, which sends the page value updated above.
                    BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadNetData();
                        }
                    };
                    adapter.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
                }
            }

            @Override
            public void onLoadError(String errorMessage) {
                dismissLoading();
                swipeRefresh.setRefreshing(false);
                // Only a later page has a load-more footer to mark as failed. page keeps its
                // value, so a retry asks for the same page.
                if (page != 0) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                swipeRefresh.setRefreshing(false);
                if (page != 0) {
                    // loadMoreEnd(false) marks that no later page exists. On page 0 nothing
                    // changes and the current rows stay.
                    adapter.loadMoreEnd(false);
                }
            }
        };
        resetNetOption();
        // Both values are sent as strings. On the first load they are "0" and "0".
        netOption.mParams.put("p", page + "");
        netOption.mParams.put("first_get_time", firstGetTime + "");
        netOption.mUrl = ApiUrls.YDZD_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<GetYdzdResponse>>>() {
        };
        getData(netRequestCallbackImp);
    }
}
