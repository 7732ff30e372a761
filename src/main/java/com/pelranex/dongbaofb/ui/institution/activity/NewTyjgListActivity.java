/*
 * Shows a paged, pull-to-refresh list of institutions that the user can narrow by a typed keyword
 * and by three popup filters (level, type, sort), and opens a detail screen for a tapped row.
 * Every change of keyword or filter goes through onRefresh, which resets paging, raises
 * requestGeneration and calls loadNetData. loadNetData sends the current keyword, filters, an
 * optional address and the page number. handleListResponse then replaces or appends rows, stores
 * next_page in page, and arms load-more only when a full page arrived. The fields page, keyword,
 * levelId, typeId and sortField are the only source of request parameters, so they must be set
 * before onRefresh runs.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TyjgListAdapter;
import com.pelranex.dongbaofb.bean.TyjgListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TyjgListResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.enums.InstitutionLevelEnum;
import com.pelranex.dongbaofb.enums.TyjgDescEnum;
import com.pelranex.dongbaofb.enums.TyjgTypeEnum;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;
import com.pelranex.dongbaofb.utils.PopupWindowUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NewTyjgListActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PopupWindowUtils.onPopupListItemClickListener {

    private InputMethodManager inputMethodManager;
    private ImageView backButton;
    private ImageView addButton;
    private ImageView searchButton;
    private EditText searchInput;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private TextView levelText;
    private TextView typeText;
    private TextView sortText;
    private LinearLayout contentLayout;
    private TyjgListAdapter adapter;
    private PopupWindowUtils popupWindow;
    /**
     * Sent as "p". A value of 0 makes handleListResponse replace the rows instead of appending
     * them. After each accepted reply it holds the server's next_page.
     */
    private int page = 0;
    /**
     * Raised by every refresh; a response from an earlier refresh is ignored.
     */
    private int requestGeneration = 0;
    private long firstGetTime = System.currentTimeMillis();
    /**
     * A popup selection sets this to false for exactly one onRefresh call. onRefresh sets it back
     * to true after building the request, so pull-to-refresh, search and resume still clear the
     * filters.
     */
    private boolean resetFilter = true;//为true时刷新会重置筛选条件
    private String cateId = "1";
    private int levelId = 0;
    private int typeId = 0;
    private String sortField = "id";
    /**
     * All three popups share onItemClick, so this value is the only thing that tells it whether
     * the picked label is a type, level or sort choice.
     */
    private int popupMode = 0;
    private final int TYPE_MODE = 0, LEVEL_MODE = 1, SORT_MODE = 2;
    private String keyword = "";
    /**
     * This flag is one-shot like resetFilter. A search sets it just before onRefresh, which keeps
     * the typed keyword for that request and then clears the flag, so any other refresh empties
     * the search box.
     */
    private boolean keywordSubmitted = false;//标记是否通过搜索提交关键字 否的话需要清空搜索数据
    /**
     * Stays true until the first reply is handled, so onResume does not refresh before the first
     * list has arrived.
     */
    private boolean firstLoad = true;

    @Override
    protected void initView() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        backButton = findViewById(R.id.base_back);
        backButton.setOnClickListener(this);
        addButton = findViewById(R.id.base_add);
        addButton.setOnClickListener(this);
        swipeRefreshLayout = findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new TyjgListAdapter(this);
        adapter.bindToRecyclerView(recyclerView);
        contentLayout = findViewById(R.id.linearLayout);
        levelText = findViewById(R.id.left);
        levelText.setOnClickListener(this);
        typeText = findViewById(R.id.center);
        typeText.setOnClickListener(this);
        sortText = findViewById(R.id.right);
        sortText.setOnClickListener(this);
        searchInput = findViewById(R.id.search);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only the search action or the Enter key submits. The event is null for plain editor
        // actions, hence the null check. Other actions return false and keep the default handling.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //隐藏软键盘
                    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = searchInput.getText().toString();
                    keywordSubmitted = true;
                    //发送请求
                    onRefresh();
                    return true;
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TyjgListBean tyjgListBean = NewTyjgListActivity.this.adapter.getItem(position);
                Intent intent = new Intent(NewTyjgListActivity.this, NewTyjgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", tyjgListBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        searchButton = findViewById(R.id.search_btn);
        searchButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tyjg_list;
    }

    @Override
    public void loadNetData() {
        // The generation is captured when the request is built. Load-more calls do not raise
        // requestGeneration, so their replies pass the check. Example: refresh A runs with
        // generation 1, then a filter pick starts refresh B with 2, then A's reply arrives and is
        // dropped, so it cannot overwrite B's rows or set page from a stale next_page.
        final int generation = requestGeneration;
        NetRequestCallbackImp callbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object object) {
                if (generation != requestGeneration) return;
                handleResponse((TyjgListResponse) object);
            }

            public void handleResponse(TyjgListResponse response) {
                handleListResponse(response);
            }

            @Override
            public void onLoadError(String error) {
                swipeRefreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(false);
                dismissLoading();
                adapter.loadMoreFail();
                adapter.loadMoreComplete();
            }

            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadSuccess(String s) {
                super.onLoadSuccess(s);
                dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
            }
        };
        resetNetOption();
        netOption.mParams.put("cate_id", "1");
        netOption.mParams.put("type", typeId + "");
        netOption.mParams.put("keyword", keyword);
        netOption.mParams.put("sort", sortField);
        netOption.mParams.put("level", levelId);
        if (!"全国".equals(UserSession.INSTANCE.getAddress())) {//地址为全国时不传地址
            netOption.mParams.put("address", UserSession.INSTANCE.getAddress());
        }
        netOption.mParams.put("p", page);
        netOption.mUrl = ApiUrls.TYJG_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyjgListResponse>>>() {
        };
        getData(callbackImp);
    }

    /**
     * Applies an accepted reply: it stops the indicators, replaces or appends rows depending on
     * whether page was still 0, then advances page and decides whether more pages can be loaded.
     */
    private void handleListResponse(TyjgListResponse response) {
        firstGetTime = response.first_get_time;
        dismissLoading();
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(true);
        if (page == 0) {
            adapter.setNewData(response.list);
        } else {
            adapter.addData(response.list);
        }
        page = response.next_page;
        // Fewer than 10 rows counts as the last page. Example: page 0 returns 7 rows, so load-more
        // ends; with 0 rows and an empty adapter, the empty view appears instead. With 10 rows and
        // next_page 1, page becomes 1, and the next scroll to the bottom requests p=1, whose rows
        // are appended.
        if (response.list.size() < 10) {
            adapter.loadMoreEnd(false);
            if (adapter.getData().size() == 0) {
                showEmptyView();
            }
        } else {
            // The listener calls loadNetData directly, not onRefresh, so the generation and
            // filters stay unchanged and the request uses the page just stored.
            BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadNetData();
                }
            };
            adapter.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);

        }
        firstLoad = false;
    }

    @Override
    protected void onNoNetwork() {
        super.onNoNetwork();
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh() {
        //隐藏软键盘
        inputMethodManager.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Unless a search just set keywordSubmitted, the keyword and the search box are cleared,
        // so picking a filter or pulling to refresh drops an earlier search.
        if (!keywordSubmitted) {
            keyword = "";
            searchInput.setText("");
        }

        // A search also lands here with resetFilter true, so submitting a keyword restores the
        // default level, type and sort along with their captions.
        if (resetFilter) {
            if (levelId != 0) {
                levelId = 0;
                levelText.setText("级别");
            }
            if (typeId != 0) {
                typeId = 0;
                typeText.setText("类别");
            }
            if (!"id".equals(sortField)) {
                sortField = "id";
                sortText.setText("排序");
            }
        }
        // Raising the generation and setting page to 0 before loadNetData makes this request fetch
        // the first page and makes replies to earlier requests stale.
        requestGeneration++;
        page = 0;
        // Load-more stays off until handleListResponse turns it back on, so a scroll during the
        // refresh cannot request a page of the old list.
        adapter.setEnableLoadMore(false);
        loadNetData();
        // Both one-shot flags are restored only after loadNetData has read the keyword and filters
        // prepared above.
        resetFilter = true;
        keywordSubmitted = false;
    }

    @Override
    public void onClick(View view) {
        // dataList starts as null on every click, so each popup case builds its label list from
        // its enum each time.
        List<String> dataList = null;
        switch (view.getId()) {
            case R.id.search_btn: {
                keyword = searchInput.getText().toString();
                keywordSubmitted = true;
                onRefresh();
                break;
            }
            case R.id.base_back: {
                finish();
                break;
            }
            case R.id.base_add: {
                // Without a session token the user is sent to login. Otherwise the editor opens in
                // add mode, and onResume refreshes the list on return.
                if (TextUtils.isEmpty(UserSession.INSTANCE.getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivityForResult(new Intent(this, NewInstitutionInfoEditActivity.class).putExtra("is_add", true), 0);
                }
                break;
            }
            case R.id.center: {
                popupMode = TYPE_MODE;
                if (dataList == null) dataList = new ArrayList<>();
                if (dataList.size() == 0) {
                    for (int i = 0; i < TyjgTypeEnum.getLength(); i++) {
                        dataList.add(TyjgTypeEnum.getName(i));
                    }
                }
                popupWindow = new PopupWindowUtils.PopupWindowOption(this)
                        .setLayoutManager(new LinearLayoutManager(this))
                        .setData(dataList)
                        .setHeightView(null)
                        .setListItemClickListener(this)
                        .create();
                PopupWindowUtils.getInstance().initList(popupWindow).show(typeText);
                break;
            }
            case R.id.left: {
                popupMode = LEVEL_MODE;
                if (dataList == null) dataList = new ArrayList<>();
                if (dataList.size() == 0) {
                    for (int i = 0; i < InstitutionLevelEnum.getLength(); i++) {
                        dataList.add(InstitutionLevelEnum.getInstitutionLevelName(i));
                    }
                }
                popupWindow = new PopupWindowUtils.PopupWindowOption(this)
                        .setLayoutManager(new LinearLayoutManager(this))
                        .setData(dataList)
                        .setHeightView(null)
                        .setListItemClickListener(this)
                        .create();
                PopupWindowUtils.getInstance().initList(popupWindow).show(levelText);
                break;
            }
            case R.id.right: {
                popupMode = SORT_MODE;
                if (dataList == null) dataList = new ArrayList<>();
                if (dataList.size() == 0) {
                    for (int i = 0; i < TyjgDescEnum.getLength(); i++) {
                        dataList.add(TyjgDescEnum.values()[i].getName());
                    }
                }
                popupWindow = new PopupWindowUtils.PopupWindowOption(this)
                        .setLayoutManager(new LinearLayoutManager(this))
                        .setData(dataList)
                        .setHeightView(null)
                        .setListItemClickListener(this)
                        .create();
                PopupWindowUtils.getInstance().initList(popupWindow).show(sortText);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the first load, every return to this screen refreshes. Because the one-shot flags
        // are back to their defaults, this also clears the keyword and all three filters.
        if (!firstLoad)
            onRefresh();
    }

    @Override
    public void onItemClick(String equipmentName, int tag) {
        switch (popupMode) {
            case TYPE_MODE: {
                typeId = TyjgTypeEnum.getId(equipmentName);
                typeText.setText(equipmentName);
                break;
            }
            case LEVEL_MODE: {
                levelId = InstitutionLevelEnum.getInstitutionLevelInt(equipmentName);
                levelText.setText(equipmentName);
                break;
            }
            case SORT_MODE: {
                sortField = TyjgDescEnum.getType(equipmentName);
                sortText.setText(equipmentName);
                break;
            }
            default:
                break;
        }
        // Cleared so that the onRefresh below keeps the filter just chosen. It still clears the
        // keyword, because keywordSubmitted is false.
        resetFilter = false;
        onRefresh();
    }
}
