/*
 * Shows a paged list of races from the special race list endpoint, filtered by a race type, a
 * status, an optional date, a search keyword and the session address. The three header labels open
 * a popup list or a date picker once the app bar has collapsed, and each choice updates the filter
 * fields and calls refresh. Pull-to-refresh, an RxBus message, activity results and date-picker
 * cancels also lead to onRefresh, which may first restore the default filters, then calls
 * requestRaceList. showRaceList stores the server's next page and first_get_time for the following
 * request. It also decides whether scrolling can load more.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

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
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.SpecialMRaceListAdapter;
import com.pelranex.dongbaofb.bus.event.EventConstants;
import com.pelranex.dongbaofb.bean.MRaceBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.RaceListResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.enums.RaceStatusEnum;
import com.pelranex.dongbaofb.enums.RaceTypeEnum;
import com.pelranex.dongbaofb.interfaces.MainAppBarLayoutStatusChange;
import com.pelranex.dongbaofb.interfaces.MainAppBarLayoutStatusChangeCallback;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.main.fragment.NewHomeFragment;
import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.ui.race.activity.SpecialRaceInfoActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;
import com.pelranex.dongbaofb.utils.DateTimePickerDialog;
import com.pelranex.dongbaofb.utils.DateUtil;
import com.pelranex.dongbaofb.utils.PopupWindowUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 特殊赛事页
 *
 */
public class SpecialRaceListFragment extends BaseViewFragment implements
        DatePickerDialog.OnDateSetListener, SwipeRefreshLayout.OnRefreshListener
        , View.OnClickListener, NewHomeFragment.FragmentSearchCallback, PopupWindowUtils.onPopupListItemClickListener {

    private String cateId;
    private MRaceBean raceBean;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;//下拉刷新布局
    @BindView(R.id.left)
    TextView left;//赛制
    @BindView(R.id.center)
    TextView center;//状态
    @BindView(R.id.right)
    TextView right;//日期

    private SpecialMRaceListAdapter adapter;
    private MainAppBarLayoutStatusChange appBarStatusListener;

    public void setAppBarStatusListener(MainAppBarLayoutStatusChange appBarStatusListener) {
        this.appBarStatusListener = appBarStatusListener;
    }

    /**
     * Status filter sent as "status"; 0 is the default that a default-filter refresh restores,
     * other values come from RaceStatusEnum in onItemClick.
     */
    private int status = 0;
    /**
     * Starts as the creation time, is sent as "first_get_time" with every request and is replaced
     * by the server's value after each successful load.
     */
    private long firstGetTime = System.currentTimeMillis();
    /**
     * Page sent as "p"; 0 makes showRaceList replace the list rather than append, and after each
     * load it holds the server's next_page.
     */
    private int page = 0;
    /**
     * While false, onRefresh clears keyword, so a typed search survives only the one refresh that
     * follows it; showRaceList sets it back to false.
     */
    private boolean keywordChanged = false;//搜索框文字已更改
    /**
     * Cleared by a popup or date choice so the refresh that follows keeps the new filters;
     * showRaceList sets it back to true, so a later refresh under NewHomeFragment restores the
     * defaults.
     */
    private boolean useDefaultFilters = true;//使用默认筛选条件
    private String address = "";//地址条件

    public String keyword = "";
    /**
     * initView2 overwrites this with "1", the value onRefresh treats as the default.
     */
    private String raceType = "0";
    private String date = "";
    /**
     * Decides which filter onItemClick updates; only the two popup tabs set it, the date picker
     * reports through onDateSet instead.
     */
    private int pickerTab = 0;//0赛制 1状态
    private String raceId;

    /**
     * The race id travels in the arguments under "race_id", which initViews reads back; the app
     * bar listener is held in a field instead.
     */
    public static SpecialRaceListFragment newInstance(MainAppBarLayoutStatusChange mainAppBarLayoutStatusChange, String raceId) {
        Bundle args = new Bundle();
        args.putString("race_id", raceId);
        SpecialRaceListFragment fragment = new SpecialRaceListFragment();
        fragment.setAppBarStatusListener(mainAppBarLayoutStatusChange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        if (args != null) {
            raceBean = (MRaceBean) args.getSerializable("ARG_RACE_BEAN");
            cateId = args.getString("CATE_ID", cateId);
            raceId = args.getString("race_id");
        }
        address = UserSession.INSTANCE.getAddress();
        page = 0;
    }

    /**
     * Sets default labels and filter values, wires the adapter, and registers with a
     * NewHomeFragment parent under this class's simple name so that its search text reaches
     * onSearch2.
     */
    @Override
    protected void initView2(View view) {
        left.setText("赛制");
        raceType = "1";
        left.setOnClickListener(this);
        center.setText("状态");
        status = 0;
        center.setOnClickListener(this);
        right.setText("日期");
        date = "";
        right.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        adapter = new SpecialMRaceListAdapter(getActivity());
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MRaceBean bean = SpecialRaceListFragment.this.adapter.getItem(position);
                // Items whose is_special is "1" open SpecialRaceInfoActivity; every other value
                // opens RaceInfoActivity, and both receive the race id as "id".
                if (bean.getIs_special().equals("1")) {
                    Intent intent = new Intent(getActivity(), SpecialRaceInfoActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), RaceInfoActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                }
            }
        });
        if (getParentFragment() instanceof NewHomeFragment) {
            ((NewHomeFragment) getParentFragment()).registerFragmentCallback(SpecialRaceListFragment.class.getSimpleName(), this);
        }
        // The view can be created again after onDestroyView has unregistered, so registration is
        // checked first to avoid subscribing twice.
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

    /**
     * Receives every String posted on the default RxBus; only REFRESH_RACE_LIST reloads the list.
     */
    @Subscribe
    public void onEventHandle(String msg) {
        if (EventConstants.REFRESH_RACE_LIST.equals(msg)) {
            refresh();
        }
    }

    @Override
    public void loadData() {
        requestRaceList();
    }

    @Override
    public void onRefresh() {//下拉刷新事件监听
        if (!keywordChanged) {
            keyword = "";//keyword置空
        }
        // The defaults are restored only for a fragment hosted in NewHomeFragment and only when
        // the last shown result was not produced by a filter choice.
        if (useDefaultFilters) {
            if (getParentFragment() instanceof NewHomeFragment) {//主动刷新时用默认条件
                if (!TextUtils.isEmpty(date)) {
                    date = "";
                    right.setText("日期");
                }
                if (status != 0) {
                    status = 0;
                    center.setText("状态");
                }
                if (!"1".equals(raceType)) {
                    raceType = "1";
                    left.setText("赛制");
                }
            }
        }
        // Page 0 makes the result replace the list. Load-more is disabled so that scrolling cannot
        // request another page while this one is pending. showRaceList attaches the listener again
        // when a full page arrives.
        page = 0;//page置0
        adapter.setEnableLoadMore(false);
        requestRaceList();
    }

    private void requestRaceList() {
        // Success goes through handleResponse to showRaceList. Errors go to showLoadError. No-data
        // only hides loading and leaves the list and load-more state as they were.
        NetRequestCallbackImp<RaceListResponse> requestCallback = new NetRequestCallbackImp<RaceListResponse>() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(RaceListResponse raceListResponse) {
                handleResponse(raceListResponse);
            }

            @Override
            public void addDisposable(Disposable disposable) {
                // Hands each request's disposable to the fragment's own addDisposable.
                SpecialRaceListFragment.this.addDisposable(disposable);
            }

            public void handleResponse(RaceListResponse raceListResponse) {
                dismissLoading();
                showRaceList(raceListResponse);
            }

            @Override
            public void onLoadError(String desc) {
                dismissLoading();
                showLoadError();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }
        };
        // Runs before the puts below, so this request's parameters are added to whatever state
        // resetRequestParams leaves.
        resetRequestParams();
        requestOption.mParams.put("race_id", raceId);
        //搜索框的关键词
        requestOption.mParams.put("keyword", keyword);
        //第一次请求的时间戳
        requestOption.mParams.put("first_get_time", "" + firstGetTime);
        requestOption.mParams.put("status", status);
        //赛制
        requestOption.mParams.put("race_type", "" + RaceTypeEnum.getraceTypeInt(left.getText().toString()));

        requestOption.mParams.put("p", "" + page);
        // cate_id is always sent as "1", whatever initViews read from the arguments.
        requestOption.mParams.put("cate_id", "1");
        //日期转为秒级时间戳，date为空时不传
        if (!TextUtils.isEmpty(date)) {
            // DateUtil.toTimeStamp gives milliseconds, and dividing by 1000 yields seconds; for
            // example 86,400,000 ms becomes 86,400.
            requestOption.mParams.put("time", "" + DateUtil.toTimeStamp(date) / 1000);
        }

        //地址（筛选用）
        if (!"全国".equals(UserSession.INSTANCE.getAddress())) {
            requestOption.mParams.put("address", UserSession.INSTANCE.getAddress());
        }

        requestOption.mUrl = ApiUrls.SPECIAL_RACE_LIST;
        // Tells fastjson to parse the body as BaseModel<BaseData<RaceListResponse>> so the
        // callback receives a RaceListResponse.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<RaceListResponse>>>() {
        };
        request(requestCallback);
    }

    private void showRaceList(RaceListResponse raceListResponse) {
        firstGetTime = raceListResponse.getRace_list().getFirst_get_time();

        adapter.loadMoreComplete();
        // On page 0 the adapter's data is replaced; on any later page the new items are appended.
        if (page == 0) {
            adapter.setNewData(raceListResponse.getRace_list().getList());
        } else {
            adapter.addData(raceListResponse.getRace_list().getList());
        }
        page = raceListResponse.getRace_list().getNext_page();
        // A page of fewer than 10 items counts as the last one. With 7 items load-more stays off.
        // If the adapter then holds no items at all, the exception view is shown. With exactly 10
        // the listener is attached, and an empty next page turns load-more off.
        if (raceListResponse.getRace_list().getList().size() < 10) {
            adapter.setEnableLoadMore(false);
            if (adapter.getData().size() == 0) {
                showExceptionView();
            }
        } else {
            // The load-more listener is only attached while full pages keep coming. It goes back
            // through loadData, which calls requestRaceList with the page the server
            // returned.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadData();
                }
            }, recyclerView);
        }
        // Both flags are restored only after a successful list. A failed request keeps a typed
        // keyword and filter choices for the next refresh.
        keywordChanged = false;
        useDefaultFilters = true;
        dismissLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_main_refresh_recycler;
    }

    @Override
    protected void onNoNetwork() {
        super.onNoNetwork();
        // Without a network no further pages are requested from scrolling.
        adapter.setEnableLoadMore(false);
    }

    private void showLoadError() {
        // Load-more is disabled, then marked failed and completed, so a failed page does not retry
        // on its own; a later refresh re-enables it through showRaceList.
        adapter.setEnableLoadMore(false);
        dismissLoading();
        adapter.loadMoreFail();
        adapter.loadMoreComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 with action "refresh" reloads using the current flags. Result code 1 with
        // a non-empty "k" extra runs a search for that keyword, which onRefresh keeps because
        // keywordChanged is set.
        if (resultCode == 0) {
            if (data != null && data.getAction() != null && data.getAction().toString().equals("refresh")) {
                onRefresh();
            }
        } else if (resultCode == 1) {
            if (data != null && !data.getStringExtra("k").equals("")) {
                keyword = data.getStringExtra("k");
                keywordChanged = true;
                onRefresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    public void onSearch2(String content) {
        keyword = content;
        keywordChanged = true;
    }

    @Override
    public void onItemClick(String content, int position) {
        // With pickerTab 0 the chosen text sets both raceType and the left label; with pickerTab 1
        // it sets status through RaceStatusEnum and the center label.
        switch (pickerTab) {
            case 0://赛制
                raceType = RaceTypeEnum.getraceTypeInt(content) + "";
                left.setText(content);//刷新赛制筛选条件
                break;
            case 1://状态
                status = RaceStatusEnum.getRaceStatusInt(content);
                center.setText(content);//刷新状态筛选条件
                break;
        }
        // Marks the filters as chosen so the refresh below does not restore the defaults.
        useDefaultFilters = false;
        refresh();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months start at 0, hence the +1; month 0 and day 5 give "year-1-5", and
        // requestRaceList converts that text into seconds.
        date = year + "-" + (month + 1) + "-" + day;
        right.setText(date);
        page = 0;
        useDefaultFilters = false;
        refresh();
    }

    @Override
    public void onClick(final View view) {
        // Each filter first asks the listener to collapse the app bar and opens its picker only in
        // onCollapsed; with no listener set, the click does nothing.
        switch (view.getId()) {
            case R.id.left://赛制
                pickerTab = 0;
                if (appBarStatusListener != null) {
                    appBarStatusListener.changeAppBarLayoutStatus(false, new MainAppBarLayoutStatusChangeCallback() {
                        @Override
                        public void onExpanded() {
                        }

                        @Override
                        public void onCollapsed() {
                            List<String> items = new ArrayList<>();
                            if (items.size() == 0) {
                                // Popup labels come from each RaceTypeEnum constant's raceTypeInt
                                // mapped back to its name, in enum order, so onItemClick can map
                                // the chosen text back.
                                for (int i = 0; i < RaceTypeEnum.getLength(); i++) {
                                    items.add(RaceTypeEnum.getraceTypeName(RaceTypeEnum.values()[i].raceTypeInt));
                                }
                            }
                            PopupWindowUtils popupWindow = new PopupWindowUtils.PopupWindowOption(getActivity())
                                    .setLayoutManager(new LinearLayoutManager(getActivity()))
                                    .setData(items)
                                    .setListItemClickListener(SpecialRaceListFragment.this)
                                    .setHeightView(null)
                                    .setOnDismissListener(new PopupWindowUtils.onPopupDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            // Tells the listener the popup has closed, whether or
                                            // not an item was chosen.
                                            appBarStatusListener.onPopupWindowDismissListener();
                                        }
                                    })
                                    .create();
                            PopupWindowUtils.getInstance().initList(popupWindow).show(view);
                        }
                    });
                }
                break;
            case R.id.center://状态
                pickerTab = 1;
                if (appBarStatusListener != null) {
                    appBarStatusListener.changeAppBarLayoutStatus(false, new MainAppBarLayoutStatusChangeCallback() {
                        @Override
                        public void onExpanded() {
                        }

                        @Override
                        public void onCollapsed() {
                            List<String> items = new ArrayList<>();
                            if (items.size() == 0) {
                                // Status labels are looked up by index 0 up to getLength() - 1, so
                                // each entry's position equals the int passed to
                                // getRaceStatusName.
                                for (int i = 0; i < RaceStatusEnum.getLength(); i++) {
                                    items.add(RaceStatusEnum.getRaceStatusName(i));
                                }
                            }
                            PopupWindowUtils popupWindow = new PopupWindowUtils.PopupWindowOption(getActivity())
                                    .setLayoutManager(new LinearLayoutManager(getActivity()))
                                    .setData(items)
                                    .setListItemClickListener(SpecialRaceListFragment.this)
                                    .setHeightView(null)
                                    .setOnDismissListener(new PopupWindowUtils.onPopupDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            appBarStatusListener.onPopupWindowDismissListener();
                                        }
                                    })
                                    .create();
                            PopupWindowUtils.getInstance().initList(popupWindow).show(view);
                        }
                    });
                }
                break;
            case R.id.right://日期
                if (appBarStatusListener != null) {
                    appBarStatusListener.changeAppBarLayoutStatus(false, new MainAppBarLayoutStatusChangeCallback() {
                        @Override
                        public void onExpanded() {
                        }

                        @Override
                        public void onCollapsed() {
                            // The date dialog is a shared instance, so all three listeners are set
                            // again before every showing.
                            DateTimePickerDialog.getInstance().setOnDateSetListener(SpecialRaceListFragment.this);
                            DateTimePickerDialog.getInstance().setDialogDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    appBarStatusListener.onPopupWindowDismissListener();
                                }
                            });
                            DateTimePickerDialog.getInstance().setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // Cancelling reloads through onRefresh. With useDefaultFilters
                                    // true under NewHomeFragment, this also clears the date,
                                    // status and race type back to their defaults.
                                    onRefresh();//取消时刷新
                                }
                            });
                            DateTimePickerDialog.getInstance().showDatePickerDialog(getContext());
                        }
                    });
                }
                break;
        }
    }

}
