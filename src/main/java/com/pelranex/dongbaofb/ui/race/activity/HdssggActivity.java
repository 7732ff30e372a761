/*
 * Shows a pull-to-refresh, paged list of notices for the race id from the "id" extra, and two
 * read-only fields with a notice's title and content. The fields are filled from the first item of
 * the first non-empty page after a refresh, and from any item the user taps. Paging depends on two
 * values returned by the server: next_page becomes the next "p", and first_get_time is sent back
 * with each request. Load-more is switched on only after a page of at least ten items. Back
 * finishes the screen unless step is 3; in that case it restores the list title and sets step to
 * 0.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.HdssggAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.HdssggResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

/**
 * @describe：[公告列表，点击条目显示标题和内容]
 */
public class HdssggActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener {

    private InputMethodManager inputMethodManager;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HdssggAdapter adapter;
    private EditText titleEditText;
    private EditText contentEditText;

    private String raceId;
    private long firstGetTime;
    /**
     * Holds the page to request next. Zero means the response replaces the list instead of adding
     * to it.
     */
    private int nextPage = 0;
    /**
     * Set to 1 once a page has filled the detail fields, so later pages do not overwrite a tapped
     * item.
     */
    private int initialized = 0;
    private int step = 0;

    @Override
    protected void beforeInitView() {
        raceId = getIntent().getStringExtra("id");
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.ssggs), view -> {
            inputMethodManager.hideSoftInputFromWindow(titleEditText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (step == 3) {
                setTitle(getResources().getString(R.string.ssggs));
                step = 0;
            } else {
                finish();
            }
        });

        refreshLayout = findViewById(R.id.swipe_layout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new HdssggAdapter(this);
        adapter.bindToRecyclerView(recyclerView);

        titleEditText = findViewById(R.id.title);
        // The title is disabled, while the content field stays enabled but has no key listener.
        // Both are read-only, and only the content field still takes touch.
        titleEditText.setEnabled(false);
        titleEditText.setHint("");
        contentEditText = findViewById(R.id.content);
        contentEditText.setKeyListener(null);
        contentEditText.setHint("");

        // The lambda's adapter parameter hides the field, so this.adapter is used to read the
        // item.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            titleEditText.setText(this.adapter.getItem(position).title);
            contentEditText.setText(this.adapter.getItem(position).content);
        });
    }

    @Override
    public void onRefresh() {
        // firstGetTime is not reset here, so a refresh sends the last time the server returned.
        initialized = 0;
        nextPage = 0;
        // Load-more is switched off during the reload and is set up again only when a full page
        // comes back.
        adapter.setEnableLoadMore(false);
        loadNetData();
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object objData) {
                handleResponse((HdssggResponse) objData);
            }

            public void handleResponse(HdssggResponse hdssggResponse) {
                dismissLoading();
                refreshLayout.setRefreshing(false);
                firstGetTime = hdssggResponse.getFirst_get_time();
                // An empty first page leaves initialized at 0, so the next page with items still
                // fills the fields.
                if (initialized == 0 && !hdssggResponse.getList().isEmpty()) {
                    // Skipped for an empty page, which has no top item to show.
                    titleEditText.setText(hdssggResponse.getList().get(0).title);
                    contentEditText.setText(hdssggResponse.getList().get(0).content);
                    initialized = 1;
                }
                // For example, after a refresh p is 0 and the list is replaced. If the server then
                // returns next_page 1, the next load-more sends p=1 and its items are appended.
                if (nextPage == 0) {
                    adapter.setNewData(hdssggResponse.getList());
                } else {
                    adapter.addData(hdssggResponse.getList());
                    adapter.loadMoreComplete();
                }

                nextPage = hdssggResponse.getNext_page();

                // A page with fewer than ten items counts as the last one. For example, 7 items
                // switch load-more off, while 10 attach the listener that fetches the next page.
                if (hdssggResponse.getList().size() < 10) {
                    adapter.setEnableLoadMore(false);
                } else {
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
            public void onLoadError(String errMsg) {
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void addDisposable(Disposable disposable) {
            }
        };

        resetNetOption();
        // Both values go out as strings. Before the first response firstGetTime is 0, so the first
        // request sends "0".
        netOption.mParams.put("p", nextPage + "");
        netOption.mParams.put("first_get_time", firstGetTime + "");
        netOption.mParams.put("id", raceId);
        netOption.mUrl = ApiUrls.HDSSGG_LIST_URL;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<HdssggResponse>>>() {
        };

        getData(netRequestCallback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ssgg;
    }
}
