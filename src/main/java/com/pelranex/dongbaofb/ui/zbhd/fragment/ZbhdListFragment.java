/*
 * Shows a paged, filterable list of live events in a swipe-to-refresh RecyclerView and opens an
 * event's schedule when a row is tapped. Three header labels open an anchor-type popup, a status
 * popup and a date picker. Each choice stores a filter field and reloads from page 0. loadList
 * builds the request parameters from these fields, and showList either replaces or appends rows,
 * then stores the next page and first_get_time from the response. showList also resets keywordSet
 * and useDefaultFilters, so a later plain refresh returns to the default filters. Keywords arrive
 * from the parent's search callback or an activity result, and area-change events on RxBus trigger
 * a refresh.
 */
package com.pelranex.dongbaofb.ui.zbhd.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.ZbhdListAdapter;
import com.pelranex.dongbaofb.bus.event.EventConstants;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.ZbhdListResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.enums.AnchorEnum;
import com.pelranex.dongbaofb.enums.ZbhdStatusEnum;
import com.pelranex.dongbaofb.interfaces.MainAppBarLayoutStatusChange;
import com.pelranex.dongbaofb.interfaces.MainAppBarLayoutStatusChangeCallback;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.main.fragment.NewHomeFragment;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleViewerActivity;
import com.pelranex.dongbaofb.utils.DateTimePickerDialog;
import com.pelranex.dongbaofb.utils.DateUtil;
import com.pelranex.dongbaofb.utils.PopupWindowUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播活动列表页fragment
 */
public class ZbhdListFragment extends BaseViewFragment implements DatePickerDialog.OnDateSetListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, NewHomeFragment.FragmentSearchCallback, PopupWindowUtils.onPopupListItemClickListener {

    /**
     * Bound by ZbhdListFragment_ViewBinding from the layout ids; all five view fields are null
     * again after unbind.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    TextView right;

    /**
     * Collapses the host app bar before any filter chooser opens, and is told when that chooser
     * closes; onClick ignores all taps while it is null.
     */
    private MainAppBarLayoutStatusChange appBarChange;

    /**
     * appBarChange is passed by method call, not in the Bundle, so a fragment recreated by the
     * system gets it back from its NewHomeFragment parent in initView2.
     */
    public static ZbhdListFragment newInstance(MainAppBarLayoutStatusChange infoChange) {
        Bundle args = new Bundle();
        ZbhdListFragment fragment = new ZbhdListFragment();
        fragment.setAppBarChange(infoChange);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAppBarChange(MainAppBarLayoutStatusChange appBarChange) {
        this.appBarChange = appBarChange;
    }

    private ZbhdListAdapter adapter;
    /**
     * Sent as the "keyword" parameter only when it is non-empty.
     */
    public String keyword = "";
    private long firstGetTime;

    {
        firstGetTime = System.currentTimeMillis();
    }

    private long lastLoadTime = 0L;
    /**
     * 0 makes showList replace the rows; after each response it holds the server's next page
     * number.
     */
    private int page = 0;
    /**
     * Sent as cate_id; the shown code only ever sets it to "1".
     */
    private String category = "1";
    /**
     * Sent as open_anchor; 0 is the default that onRefresh restores.
     */
    private int anchorType = 0;
    /**
     * Kept as a String because it goes straight into the request parameters; "0" is the default.
     */
    private String status = "0";
    private String address = "";
    private String searchText = "";
    /**
     * Unpadded year-month-day text built in onDateSet; empty means no time filter is sent.
     */
    private String date = "";

    /**
     * 表示keyword被设置过，
     * 新请求时不用被重复设置为""
     */
    private boolean keywordSet = false;

    /**
     * 0: anchorType
     * 1: status
     */
    private int filterType = 0;

    /**
     * when true, onRefresh resets the date, status and anchor filters to their defaults
     */
    private boolean useDefaultFilters = true;

    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_main_refresh_recycler;
    }

    @Override
    public void loadData() {

    }

    /**
     * Resets paging so a recreated view starts again from the first page.
     */
    @Override
    protected void initViews() {
        address = UserSession.INSTANCE.getAddress();
        page = 0;
    }

    /**
     * Restores the default labels and filters, binds the adapter, and links the fragment to its
     * parent and RxBus.
     */
    @Override
    protected void initView2(View rootView) {
        left.setText("直播");
        category = "1";
        left.setOnClickListener(this);
        center.setText("状态");
        status = "0";
        center.setOnClickListener(this);
        right.setText("日期");
        date = "";
        right.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new ZbhdListAdapter(getActivity());
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Uses the fragment's adapter field, because the callback parameter of the same
                // name shadows it.
                InfoBean model = ZbhdListFragment.this.adapter.getItem(i);
                Intent intent = new Intent(getActivity(), ScheduleViewerActivity.class);
                intent.putExtra("schedule_id", model.id);
                startActivity(intent);
            }
        });
        // Registering under the class's simple name lets the parent deliver onSearch2 and refresh;
        // the parent also stands in for appBarChange when none was passed in.
        if (getParentFragment() instanceof NewHomeFragment) {
            NewHomeFragment fragmentManager = (NewHomeFragment) getParentFragment();
            fragmentManager.registerFragmentCallback(ZbhdListFragment.class.getSimpleName(), this);
            if (appBarChange == null) appBarChange = fragmentManager;
        }
        // The guard avoids registering twice when the view is rebuilt; onDestroyView undoes it.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops bus events from reaching the fragment after its bound views are
        // gone.
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    /**
     * Restarts from page 0. The date, status and anchor filters are cleared only when
     * useDefaultFilters is true, and the keyword survives only when keywordSet is true. Load-more
     * stays off until showList decides from the page size.
     */
    @Override
    public void onRefresh() {
        page = 0;
        if (useDefaultFilters) {
            if (!TextUtils.isEmpty(date)) {
                date = "";
            }
            right.setText("日期");
            if (!"0".equals(status)) {
                status = "0";
            }
            center.setText("状态");
            if (anchorType != 0) {
                anchorType = 0;
            }
            left.setText("直播");
        }
        if (!keywordSet) {
            keyword = "";
        }
        lastLoadTime = 0L;
        adapter.setEnableLoadMore(false);
        loadList();
    }
    /**
     * Builds one request from the current filter fields; the same method serves the first page and
     * every load-more page.
     */
    protected void loadList() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void addDisposable(Disposable disposable) {
                ZbhdListFragment.this.addDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object requestModel) {
                handleResponse((ZbhdListResponse) requestModel);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
                showLoadError();
            }

            /**
             * 每次请求list数据成功后调用
             */
            public void handleResponse(ZbhdListResponse response) {
                dismissLoading();
                showList(response);
            }
        };
        // Parameters are rebuilt on each call; keyword, address and time are added only when they
        // have values.
        resetRequestParams();
        requestOption.mParams.put("cate_id", category);
        if (!TextUtils.isEmpty(keyword)) {
            requestOption.mParams.put("keyword", keyword);
        }
        requestOption.mParams.put("status", status);
        requestOption.mParams.put("open_anchor", anchorType + "");
        // The address is read from the session at request time, so an area change takes effect on
        // the next load; it is omitted when the session value is "全国".
        if (!"全国".equals(UserSession.INSTANCE.getAddress())) {
            requestOption.mParams.put("address", UserSession.INSTANCE.getAddress());
        }
        if (!TextUtils.isEmpty(date)) {
            // Sends the value from DateUtil.toTimeStamp divided by 1000, as a decimal string.
            requestOption.mParams.put("time", (DateUtil.toTimeStamp(date) / 1000L) + "");
        }
        requestOption.mParams.put("p", page + "");
        requestOption.mParams.put("first_get_time", firstGetTime + "");
        requestOption.mUrl = ApiUrls.ZBHD_LIST;
        // The anonymous subclass keeps the full nested generic type for fastjson, and the callback
        // then receives the ZbhdListResponse.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<ZbhdListResponse>>>() {
        };

        request(callback);
    }

    /**
     * Page 0 replaces the rows and later pages append to them. A page with fewer than 10 rows ends
     * paging: with 7 rows load-more is switched off, while with 10 rows a load-more listener is
     * attached. An empty adapter at that point shows the exception view.
     */
    private void showList(ZbhdListResponse response) {
        firstGetTime = response.getFirst_get_time();
        adapter.loadMoreComplete();

        if (page == 0) {
            adapter.setNewData(response.getList());
        } else {
            adapter.addData(response.getList());
        }

        page = response.getNext_page();

        if (response.getList().size() < 10) {
            adapter.setEnableLoadMore(false);
            if (adapter.getData().size() == 0) {
                showExceptionView();
            }
        } else {
            // Reattached after each full page; when it fires, loadList requests the page number
            // just stored from the response.
            BaseQuickAdapter.RequestLoadMoreListener mRequestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadList();
                }
            };
            adapter.setOnLoadMoreListener(mRequestLoadMoreListener, recyclerView);

        }

        // A keyword or a non-default filter lasts until a load succeeds; the next plain refresh
        // then falls back to the defaults.
        keywordSet = false;
        useDefaultFilters = true;
    }

    /**
     * Switching off load-more stops the footer from requesting further pages while there is no
     * network.
     */
    @Override
    protected void onNoNetwork() {
        super.onNoNetwork();
        adapter.setEnableLoadMore(false);
    }

    private void showLoadError() {
        dismissLoading();
        adapter.setEnableLoadMore(true);
        adapter.loadMoreFail();
        adapter.loadMoreComplete();
        // A failed first page clears the data, so the adapter has no rows instead of a stale list;
        // a failed later page keeps the rows already shown.
        if (page == 0) adapter.setNewData(null);
    }


    /**
     * resultCode 0 with the action "refresh" reloads the list. resultCode 1 with a non-empty "k"
     * extra stores the keyword and sets keywordSet first, so that onRefresh keeps it. Every result
     * is passed on to super afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 0) {
            if (data != null && data.getAction() != null) {
                if (data.getAction().toString().equals("refresh")) {
                    onRefresh();
                }
            }
        } else if (resultCode == 1) {
            if (data != null && !data.getStringExtra("k").equals("")) {
                keyword = data.getStringExtra("k");
                keywordSet = true;
                onRefresh();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, hence the +1.
        date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        right.setText(date);
        page = 0;
        // Loads directly without calling onRefresh, so the keyword and the other filters stay as
        // they are.
        useDefaultFilters = false;
        loadList();
    }

    /**
     * Shared entry point for the parent, the popup selection and bus events; it performs a full
     * onRefresh.
     */
    @Override
    public void refresh() {
        onRefresh();
    }

    /**
     * Only stores the keyword; nothing is requested until the next onRefresh, which keeps it
     * because keywordSet is true.
     */
    @Override
    public void onSearch2(String str) {
        keyword = str;
        keywordSet = true;
    }

    /**
     * filterType, set by onClick, decides which filter the chosen label maps to. The label text is
     * mapped back through the enum and position is not read. useDefaultFilters is cleared so that
     * the refresh keeps the new choice rather than resetting it.
     */
    @Override
    public void onItemClick(String result, int position) {
        switch (filterType) {
            case 0:
                anchorType = AnchorEnum.getAnchorInt(result);
                left.setText(result);
                break;
            case 1:
                status = ZbhdStatusEnum.getId(result) + "";
                center.setText(result);
                break;
            default:
                break;
        }
        useDefaultFilters = false;
        refresh();
    }

    /**
     * Reacts only to AREA_CHANGED; every other string posted on the bus is ignored.
     */
    @Subscribe
    public void onEventHandle(String id) {
        if (EventConstants.AREA_CHANGED.equals(id)) {
            refresh();
        }
    }

    /**
     * Each header first asks appBarChange to collapse the app bar and opens its chooser only in
     * onCollapsed; closing the chooser reports back through onPopupWindowDismissListener.
     */
    @Override
    public void onClick(View v) {

        if (appBarChange == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.right:
                /*
                 * 时间
                 */
                appBarChange.changeAppBarLayoutStatus(false, new MainAppBarLayoutStatusChangeCallback() {
                    @Override
                    public void onCollapsed() {
                        DateTimePickerDialog.getInstance().setOnDateSetListener(ZbhdListFragment.this);
                        DateTimePickerDialog.getInstance().setDialogDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                appBarChange.onPopupWindowDismissListener();
                            }
                        });
                        // Cancelling the picker runs onRefresh, which clears the date label and
                        // filters while useDefaultFilters is true.
                        DateTimePickerDialog.getInstance().setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                onRefresh();
                            }
                        });
                        DateTimePickerDialog.getInstance().showDatePickerDialog(getContext());
                    }

                    @Override
                    public void onExpanded() {

                    }
                });
                break;
            case R.id.left:
                // Recorded before the popup opens so that onItemClick knows which list the chosen
                // label came from.
                filterType = 0;
                appBarChange.changeAppBarLayoutStatus(false, new MainAppBarLayoutStatusChangeCallback() {
                    @Override
                    public void onCollapsed() {
                        List<String> data = new ArrayList<>();
                        if (data.size() == 0) {
                            // Options follow AnchorEnum index order, from 0 up to getLength() - 1.
                            for (int i = 0; i < AnchorEnum.getLength(); i++) {
                                data.add(AnchorEnum.getAnchorName(i));
                            }
                        }
                        PopupWindowUtils option = new PopupWindowUtils.PopupWindowOption(getActivity())
                                .setLayoutManager(new LinearLayoutManager(getActivity()))
                                .setData(data)
                                .setListItemClickListener(ZbhdListFragment.this)
                                .setHeightView(null)
                                .setOnDismissListener(new PopupWindowUtils.onPopupDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        if (appBarChange != null) {
                                            appBarChange.onPopupWindowDismissListener();
                                        }
                                    }
                                })
                                .create();
                        PopupWindowUtils.getInstance().initList(option).show(v);
                    }

                    @Override
                    public void onExpanded() {
                    }
                });
                break;
            case R.id.center:
                // Marks the status list, so a choice is stored in status through
                // ZbhdStatusEnum.getId.
                filterType = 1;
                appBarChange.changeAppBarLayoutStatus(false, new MainAppBarLayoutStatusChangeCallback() {
                    @Override
                    public void onCollapsed() {
                        List<String> data = new ArrayList<>();
                        if (data.size() == 0) {
                            for (int i = 0; i < ZbhdStatusEnum.getLength(); i++) {
                                data.add(ZbhdStatusEnum.getName(i));
                            }
                        }
                        PopupWindowUtils option = new PopupWindowUtils.PopupWindowOption(getActivity())
                                .setLayoutManager(new LinearLayoutManager(getActivity()))
                                .setData(data)
                                .setHeightView(null)
                                .setOnDismissListener(new PopupWindowUtils.onPopupDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        appBarChange.onPopupWindowDismissListener();
                                    }
                                })
                                .setListItemClickListener(ZbhdListFragment.this)
                                .create();
                        PopupWindowUtils.getInstance().initList(option).show(v);
                    }

                    @Override
                    public void onExpanded() {
                    }
                });
                break;
            default:
                break;
        }
    }
}
