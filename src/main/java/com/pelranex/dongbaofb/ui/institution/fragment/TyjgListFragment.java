/*
 * Shows a paged, filterable list of institutions and opens the detail screen for a tapped row.
 * Every load goes through onRefresh, which resets paging and, unless a picker or search just set
 * them, resets the level, type, sort and keyword filters. It then calls loadList, which posts them
 * as request parameters. handleListResponse replaces or appends rows and decides whether another
 * page may be requested. The three header labels open pickers only after the host app bar reports
 * it has collapsed, and the picked value comes back through onItemClick, which records it and
 * refreshes.
 */
package com.pelranex.dongbaofb.ui.institution.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TyjgListAdapter;
import com.pelranex.dongbaofb.bus.event.EventConstants;
import com.pelranex.dongbaofb.bean.TyjgListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TyjgListResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.enums.InstitutionLevelEnum;
import com.pelranex.dongbaofb.enums.TyjgDescEnum;
import com.pelranex.dongbaofb.enums.TyjgTypeEnum;
import com.pelranex.dongbaofb.interfaces.MainAppBarLayoutStatusChange;
import com.pelranex.dongbaofb.interfaces.MainAppBarLayoutStatusChangeCallback;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgActivity;
import com.pelranex.dongbaofb.ui.main.fragment.NewHomeFragment;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;
import com.pelranex.dongbaofb.utils.PopupWindowUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TyjgListFragment extends BaseViewFragment implements View.OnClickListener, NewHomeFragment.FragmentSearchCallback, PopupWindowUtils.onPopupListItemClickListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TyjgListAdapter adapter;
    /**
     * Page number sent as "p". 0 means the first page, whose response replaces the rows. After
     * each response it takes the server's next_page value.
     */
    private int nextPage = 0;
    @BindView(R.id.left) TextView left;
    @BindView(R.id.center) TextView center;
    @BindView(R.id.right) TextView right;
    /**
     * Host callback for collapsing the app bar before a picker opens. It is held only in this
     * field, not in the empty arguments Bundle. While it is null, onClick does nothing.
     */
    private MainAppBarLayoutStatusChange appBarStatusChange;
    /**
     * When true, the next onRefresh puts level, type and sort back to their defaults. onItemClick
     * clears it just before its own refresh so the value just picked survives that one load.
     */
    private boolean filtersReset = true;
    /**
     * Popup for the most recent picker. It is overwritten each time a header label is tapped.
     */
    private PopupWindowUtils popupWindow;

    public void setAppBarStatusChange(MainAppBarLayoutStatusChange appBarStatusChange) {
        this.appBarStatusChange = appBarStatusChange;
    }

    /**
     * The app bar callback is passed by setter, so a fragment built any other way starts with a
     * null appBarStatusChange.
     */
    public static TyjgListFragment newInstance(MainAppBarLayoutStatusChange barStatusChange) {
        Bundle args = new Bundle();
        TyjgListFragment fragment = new TyjgListFragment();
        fragment.setAppBarStatusChange(barStatusChange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView2(View view) {
        // The defaults set here (level 0, type 0, sort "id") are the same values onRefresh
        // restores, so the labels and parameters start in the reset state.
        left.setText("级别");
        levelId = 0;
        left.setOnClickListener(this);
        center.setText("类别");
        typeId = 0;
        center.setOnClickListener(this);
        right.setText("排序");
        sortKey = "id";
        right.setOnClickListener(this);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getContext()));
        adapter = new TyjgListAdapter(getContext());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped bean is passed whole under the "data" extra, so NewTyjgActivity
                // receives the row without a further request.
                TyjgListBean bean = TyjgListFragment.this.adapter.getItem(position);
                Intent intent = new Intent(getActivity(), NewTyjgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Registering under the simple class name lets the home fragment deliver search text to
        // onSearch2. Outside NewHomeFragment no search reaches this list.
        if (getParentFragment() instanceof NewHomeFragment) {
            ((NewHomeFragment) getParentFragment()).registerFragmentCallback(TyjgListFragment.class.getSimpleName(), this);
        }
        // The check avoids registering twice when the view is rebuilt. onDestroyView removes the
        // registration.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    @Override
    public void loadData() {
        // The first load also goes through onRefresh, so it starts at page 0 with the filters in
        // their reset state.
        onRefresh();
    }

    private void loadList() {
        // Success hands the response to handleListResponse. An error turns paging off and marks
        // the load-more footer as failed. An empty result shows the exception view.
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                handleSuccess((TyjgListResponse) data);
            }

            public void handleSuccess(TyjgListResponse data) {
                handleListResponse(data);
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) { // 加载失败
                adapter.setEnableLoadMore(false);
                dismissLoading();
                adapter.loadMoreFail();
                adapter.loadMoreComplete();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                // The request's disposable goes to the fragment's own list, so the fragment can
                // dispose of it along with its other requests.
                TyjgListFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showExceptionView();
            }
        };
        // The parameters are rebuilt on every call. A load-more request therefore carries the same
        // filters as the refresh that began the paging, with only "p" advanced.
        resetRequestParams();
        requestOption.mParams.put("cate_id", "1");
        // type and level go out as strings, with "0" meaning no filter, e.g. typeId 3 becomes "3".
        requestOption.mParams.put("type", typeId + "");
        requestOption.mParams.put("level", levelId + "");
        requestOption.mParams.put("keyword", keyword);
        requestOption.mParams.put("sort", sortKey);
        // The address is sent only when the session address differs from the "全国" value. With that
        // value the request carries no address filter.
        if (!"全国".equals(UserSession.INSTANCE.getAddress())) {
            requestOption.mParams.put("address", UserSession.INSTANCE.getAddress());
        }
        requestOption.mParams.put("p", nextPage);
        requestOption.mUrl = ApiUrls.TYJG_LIST;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyjgListResponse>>>(){};
        request(callback);
    }

    private void handleListResponse(TyjgListResponse data) {
        startTime = data.first_get_time;
        dismissLoading();
        adapter.loadMoreComplete();
        // Load-more is switched back on before the page-size check, which may switch it off again.
        adapter.setEnableLoadMore(true);
        // Page 0 replaces the rows so a refresh drops stale ones. Later pages append.
        if (nextPage == 0) {
            adapter.setNewData(data.list);
        } else {
            adapter.addData(data.list);
        }
        nextPage = data.next_page;
        // A page with fewer than 10 rows is taken as the last page. For example, a first page of
        // 10 rows arms the listener, and a second page of 4 appends to 14 rows and turns load-more
        // off. If the first page has 0 rows, the exception view shows.
        if (data.list.size() < 10) {
            adapter.setEnableLoadMore(false);
            if (adapter.getData().size() == 0) showExceptionView();
        } else {
            // The listener is set again after each full page. It loads the page stored in
            // nextPage.
            BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadList();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String s) {
        // Runs on the main thread. Either event string reloads from page 0 and goes through the
        // same filter reset as a pull-to-refresh.
        if ("EVENT_INSTITUTION_MANAGER_BM_REFRESH".equals(s) || EventConstants.AREA_CHANGED.equals(s)) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // A keyword survives only the first refresh after onSearch2. Any later refresh without a
        // new search clears it.
        if (!keywordChanged) keyword = "";
        if (filtersReset) {
            if (levelId != 0) {
                levelId = 0;
                left.setText("级别");
            }
            if (typeId != 0) {
                typeId = 0;
            }
            // The type label is reset whenever filtersReset is set, even if typeId was already 0.
            center.setText("类别");
            if (!"id".equals(sortKey)) {
                sortKey = "id";
                right.setText("排序");
            }
        }
        // Paging is reset and load-more is disabled before the request, so the response replaces
        // the rows and no load-more fires during the refresh.
        nextPage = 0;
        adapter.setEnableLoadMore(false);
        loadList();
        // The flags are reset only after loadList has put keyword and filters into the parameters,
        // so this request still uses them.
        filtersReset = true;
        keywordChanged = false;
    }

    @Override
    public void refresh() {
        onRefresh();
    }

    /**
     * Set by onSearch2 and cleared at the end of every onRefresh.
     */
    private boolean keywordChanged = false;

    @Override
    public void onSearch2(String keyword) {
        // This only stores the keyword; it does not load anything.
        this.keyword = keyword;
        keywordChanged = true;
    }


    /**
     * Picker kinds compared against pickerType. They are constants so they can serve as switch
     * labels in onItemClick.
     */
    final private int typeCategory = 0;
    final private int levelCategory = 1;
    final private int sortCategory = 2;
    private int typeId = 0;
    private int levelId = 0;
    private String sortKey = "id";
    /**
     * Records which label opened the popup, so onItemClick knows which filter the chosen value
     * belongs to.
     */
    private int pickerType = 0;
    private String keyword = "";
    @Override
    public void onItemClick(String value, int position) {
        switch (pickerType) {
            case typeCategory:
                typeId = TyjgTypeEnum.getId(value);
                center.setText(value);
                break;
            case levelCategory:
                levelId = InstitutionLevelEnum.getInstitutionLevelInt(value);
                left.setText(value);
                break;
            case sortCategory:
                sortKey = TyjgDescEnum.getType(value);
                right.setText(value);
                break;
            default:
                break;
        }
        // Cleared so the refresh below keeps the filter just picked. onRefresh sets it back to
        // true.
        filtersReset = false;
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        // Without the host callback no picker opens, because each popup is shown only from the app
        // bar's onCollapsed.
        if (appBarStatusChange == null) return;
        switch (v.getId()) {
            case R.id.left:
                // pickerType is set before the app bar call, so a selection made later in the
                // popup is routed to the level filter.
                pickerType = levelCategory;
                // The popup is built only when onCollapsed is called. On dismiss the host is told
                // through onPopupWindowDismissListener.
                appBarStatusChange.changeAppBarLayoutStatus(false, new MainAppBarLayoutStatusChangeCallback() {
                    @Override
                    public void onExpanded() {

                    }

                    @Override
                    public void onCollapsed() {
                        List<String> list = new ArrayList<>();
                        if (list.size() == 0) {
                            // Entries follow the enum order, and each name is the text onItemClick
                            // later maps back to an id.
                            for (int i = 0; i < InstitutionLevelEnum.getLength(); i++) {
                                list.add(InstitutionLevelEnum.getInstitutionLevelName(i));
                            }
                        }
                        popupWindow = new PopupWindowUtils.PopupWindowOption(getActivity())
                                .setLayoutManager(new LinearLayoutManager(getActivity()))
                                .setData(list)
                                .setHeightView(null)
                                .setOnDismissListener(new PopupWindowUtils.onPopupDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        appBarStatusChange.onPopupWindowDismissListener();
                                    }
                                })
                                .setListItemClickListener(TyjgListFragment.this)
                                .create();
                        // The popup is anchored to the tapped label.
                        PopupWindowUtils.getInstance().initList(popupWindow).show(v);
                    }
                });
                break;
            case R.id.center:
                pickerType = typeCategory;
                appBarStatusChange.changeAppBarLayoutStatus(false, new MainAppBarLayoutStatusChangeCallback() {
                    @Override
                    public void onExpanded() {

                    }

                    @Override
                    public void onCollapsed() {
                        List<String> list = new ArrayList<>();
                        if (list.size() == 0) {
                            // Type names come from TyjgTypeEnum in index order. TyjgTypeEnum.getId
                            // converts the picked name back in onItemClick.
                            for (int i = 0; i < TyjgTypeEnum.getLength(); i++) {
                                list.add(TyjgTypeEnum.getName(i));
                            }
                        }
                        popupWindow = new PopupWindowUtils.PopupWindowOption(getActivity())
                                .setLayoutManager(new LinearLayoutManager(getActivity()))
                                .setData(list)
                                .setHeightView(null)
                                .setOnDismissListener(new PopupWindowUtils.onPopupDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        appBarStatusChange.onPopupWindowDismissListener();
                                    }
                                })
                                .setListItemClickListener(TyjgListFragment.this)
                                .create();
                        PopupWindowUtils.getInstance().initList(popupWindow).show(v);
                    }
                });
                break;
            case R.id.right:
                pickerType = sortCategory;
                appBarStatusChange.changeAppBarLayoutStatus(false, new MainAppBarLayoutStatusChangeCallback() {
                    @Override
                    public void onExpanded() {

                    }

                    @Override
                    public void onCollapsed() {
                        List<String> list = new ArrayList<>();
                        if (list.size() == 0) {
                            // Sort names come from the enum constants in declaration order.
                            // TyjgDescEnum.getType turns the picked one into the "sort" parameter.
                            for (int i = 0; i < TyjgDescEnum.getLength(); i++) {
                                list.add(TyjgDescEnum.values()[i].getName());
                            }
                        }
                        popupWindow = new PopupWindowUtils.PopupWindowOption(getActivity())
                                .setLayoutManager(new LinearLayoutManager(getActivity()))
                                .setData(list)
                                .setHeightView(null)
                                .setOnDismissListener(new PopupWindowUtils.onPopupDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        appBarStatusChange.onPopupWindowDismissListener();
                                    }
                                })
                                .setListItemClickListener(TyjgListFragment.this)
                                .create();
                        PopupWindowUtils.getInstance().initList(popupWindow).show(v);
                    }
                });
                break;
            default:
                break;
        }
    }

    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tyjg_list;
    }
}
