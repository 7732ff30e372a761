/*
 * Lists races page by page under three filters: race type, status and date, shown on the left,
 * center and right header labels. The list reloads on pull-to-refresh, on a filter choice, on a
 * search keyword from the parent or from an activity result, and on an area change posted to
 * RxBus. Each filter tap first asks the host app bar to collapse, then opens a popup list or a
 * date dialog. A choice updates the filter and its label, clears isFromHome, and refresh resets to
 * page 0 and calls requestRaceList. handleRaceList replaces or appends adapter data depending on
 * pageIndex, then stores the server's next page and first_get_time for the following request. The
 * keepKeyword and isFromHome flags affect a single load: onRefresh reads them and a successful
 * handleRaceList puts them back to their defaults.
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
import com.pelranex.dongbaofb.adapter.MRaceListAdapter;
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

public class RaceListFragment extends BaseViewFragment implements DatePickerDialog
  .OnDateSetListener,
  SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, NewHomeFragment
    .FragmentSearchCallback, PopupWindowUtils.onPopupListItemClickListener {
  @BindView(R.id.recycler) RecyclerView recyclerView;
  @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
  @BindView(R.id.left) TextView left;
  @BindView(R.id.center) TextView center;
  @BindView(R.id.right) TextView right;
  /**
   * Zero is the unfiltered status. onRefresh restores 0 together with the center label's default
   * text.
   */
  private int statusFilter = 0;
  private MRaceListAdapter raceAdapter;
  /**
   * Starts at the fragment's creation time and is then replaced by each response's first_get_time.
   * It is sent as first_get_time with every request.
   */
  private long firstGetTime = System.currentTimeMillis();
  /**
   * Zero means the next response replaces the list, and any other value means it is appended.
   * After each successful response this holds the server's next_page.
   */
  private int pageIndex = 0;
  /**
   * Set by onSearch2 and onActivityResult so the next onRefresh keeps keyword instead of clearing
   * it. handleRaceList sets it back to false.
   */
  private boolean keepKeyword = false;
  /**
   * While true, an onRefresh inside NewHomeFragment resets all three filters. Picking a type,
   * status or date sets it to false for one load.
   */
  private boolean isFromHome = true;
  private String address = "";
  private String cateId;
  public String keyword = "";
  private MainAppBarLayoutStatusChange appBarListener;
  private MRaceBean raceBean;

  public void setAppBarListener(MainAppBarLayoutStatusChange appBarListener) {
    this.appBarListener = appBarListener;
  }

  /**
   * @param appBarListener 控制homeFragment的 appbalayout的展开收缩
   * @return 新的实例
   */
  public static RaceListFragment newInstance(MainAppBarLayoutStatusChange appBarListener) {
    // The listener is kept only in a field, not in the Bundle. A fragment re-created by the system
    // from its arguments therefore has none, and the three filter taps then do nothing because of
    // their null checks.
    RaceListFragment fragment = new RaceListFragment();
    fragment.setAppBarListener(appBarListener);
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_main_refresh_recycler;
  }

  @Override
  protected void initViews() {
    // newInstance supplies an empty Bundle, so raceBean stays null and cateId keeps its null
    // default.
    Bundle bundle = getArguments();
    if (bundle != null) {
      raceBean = (MRaceBean) bundle.getSerializable("ARG_RACE_BEAN");
      cateId = bundle.getString("CATE_ID", cateId);
    }
    address = UserSession.INSTANCE.getAddress();
    pageIndex = 0;

  }

  @Override
  protected void initView2(View view) {
    // Defaults are race type "1" with the left label text, status 0 and no date. onRefresh
    // restores these same values.
    left.setText("赛制");
    raceTypeFilter = "1";
    left.setOnClickListener(this);
    center.setText("状态");
    statusFilter = 0;
    center.setOnClickListener(this);
    right.setText("日期");
    dateFilter = "";
    right.setOnClickListener(this);
    refreshLayout.setOnRefreshListener(this);
    raceAdapter = new MRaceListAdapter(getActivity());
    raceAdapter.bindToRecyclerView(recyclerView);
    recyclerView.setLayoutManager(new OwnLinearLayoutManager(getActivity()));
    // Items whose is_special equals "1" open SpecialRaceInfoActivity and all others open
    // RaceInfoActivity. Both receive the race id under "id".
    raceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        MRaceBean item = (MRaceBean) raceAdapter.getItem(i);
        if (item.getIs_special().equals("1")) {
          Intent intent = new Intent(getActivity(), SpecialRaceInfoActivity.class);
          intent.putExtra("id", item.getId());
          startActivity(intent);
        } else {
          Intent intent = new Intent(getActivity(), RaceInfoActivity.class);
          intent.putExtra("id", item.getId());
          startActivity(intent);
        }
      }
    });
    // Registering under the simple class name lets the NewHomeFragment parent reach this
    // fragment's FragmentSearchCallback methods.
    if (getParentFragment() instanceof NewHomeFragment) {
      ((NewHomeFragment) getParentFragment()).registerFragmentCallback(RaceListFragment.class
        .getSimpleName(), this);
    }
    // The isRegistered check stops a second registration when the view is rebuilt. onDestroyView
    // removes it again.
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

  @Subscribe
  public void onEventHandle(String event_key) {
    // Only the area-change key triggers a reload; any other string event is ignored.
    if (EventConstants.AREA_CHANGED.equals(event_key)) {
      refresh();
    }
  }

  @Override
  public void loadData() {
    requestRaceList();
  }

  @Override
  public void onRefresh() {
    // A keyword stored through onSearch2 or onActivityResult survives this one refresh. Otherwise
    // the search text is cleared.
    if (!keepKeyword) {
      keyword = "";
    }
    // Filters are reset only while isFromHome is still true and the parent is NewHomeFragment. A
    // home-screen pull-to-refresh therefore clears type, status and date, but a refresh started by
    // choosing a filter keeps that filter.
    if (isFromHome && getParentFragment() instanceof NewHomeFragment) {
      if (!TextUtils.isEmpty(dateFilter)) {
        dateFilter = "";
        right.setText("日期");
      }
      if (statusFilter != 0) {
        statusFilter = 0;
        center.setText("状态");
      }
      if (!"1".equals(raceTypeFilter)) {
        raceTypeFilter = "1";
        left.setText("赛制");
      }
    }
    pageIndex = 0;
    // Load-more stays off until handleRaceList receives a full page and installs its listener
    // again.
    raceAdapter.setEnableLoadMore(false);
    requestRaceList();
  }

  private void requestRaceList() {
    NetRequestCallbackImp imp = new NetRequestCallbackImp() {
      @Override
      public void onLoadSuccess(Object obj) {
        RaceListResponse raceListResponse = (RaceListResponse) obj;
        handleResponse(raceListResponse);
      }

      @Override
      public void addDisposable(Disposable d) {
        RaceListFragment.this.addDisposable(d);
      }

      public void handleResponse(RaceListResponse raceListResponse) {
        RaceListFragment.this.dismissLoading();
        RaceListFragment.this.handleRaceList(raceListResponse);
      }

      @Override
      public void onLoadError(String msg) {
        RaceListFragment.this.dismissLoading();
        RaceListFragment.this.showLoadFailure();
      }

      @Override
      public void onNetStart() {
      }

      @Override
      public void onLoadNoData() {
        RaceListFragment.this.dismissLoading();
      }
    };
    resetRequestParams();
    // A first page with no filters sends keyword, first_get_time, status 0, the race_type number,
    // p 0 and cate_id "1", with no time parameter.
    requestOption.mParams.put("keyword", keyword);
    requestOption.mParams.put("first_get_time", firstGetTime + "");
    requestOption.mParams.put("status", statusFilter);
    // The race type number is looked up from the left label's current text, not from
    // raceTypeFilter.
    requestOption.mParams.put("race_type", RaceTypeEnum.getraceTypeInt(left.getText()
      .toString()) + "");
    requestOption.mParams.put("p", pageIndex + "");
    requestOption.mParams.put("cate_id", "1");
    if (!TextUtils.isEmpty(dateFilter)) {
      // dateFilter holds "year-month-day" as built by onDateSet. The DateUtil result is divided by
      // 1000 to send whole seconds.
      requestOption.mParams.put("time", (DateUtil.toTimeStamp(dateFilter) / 1000L) + "");
    }
    // When the session address is the literal "全国", no address parameter is sent. Any other value
    // is sent to filter by address.
    if (!"全国".equals(UserSession.INSTANCE.getAddress())) {
      requestOption.mParams.put("address", UserSession.INSTANCE.getAddress());
    }
    requestOption.mUrl = ApiUrls.RACE_LIST_URL;
    requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<RaceListResponse>>>() {
    };
    request(imp);
  }

  private void handleRaceList(RaceListResponse raceListResponse) {
    // The server's first_get_time replaces the local one before the page is applied, so the next
    // page request carries it.
    firstGetTime = raceListResponse.getRace_list().getFirst_get_time();
    raceAdapter.loadMoreComplete();
    // A first page of 10 replaces the data. A later page of 4 is appended, and because 4 is under
    // 10, load-more is then disabled.
    if (pageIndex == 0) {
      raceAdapter.setNewData(raceListResponse.getRace_list()
        .getList());
    } else {
      raceAdapter.addData(raceListResponse.getRace_list()
        .getList());
    }

    // The next page number comes from the server rather than from pageIndex + 1.
    pageIndex = raceListResponse.getRace_list().getNext_page();
    // 不足一页，没有更多数据
    if (raceListResponse.getRace_list().getList().size() < 10) {
      raceAdapter.setEnableLoadMore(false);

      // The exception view appears only when the adapter holds nothing at all, which means the
      // first page came back empty.
      if (raceAdapter.getData().size() == 0) {
        showExceptionView();
      }
    } else {
      // The listener is installed again after every full page. loadData then requests pageIndex,
      // which now holds next_page.
      raceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
          loadData();
        }
      }, recyclerView);
    }
    // The flags are reset only here, on success. After an error or no data they keep their values
    // for the next refresh.
    keepKeyword = false;
    isFromHome = true;
    dismissLoading();
  }

  @Override
  protected void onNoNetwork() {
    super.onNoNetwork();
    raceAdapter.setEnableLoadMore(false);
  }

  /**
   * pageIndex is left unchanged, so the next refresh or load starts from the same page as the
   * failed request.
   */
  private void showLoadFailure() {
    raceAdapter.setEnableLoadMore(false);
    dismissLoading();
    raceAdapter.loadMoreFail();
    raceAdapter.loadMoreComplete();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // resultCode 0 (Activity.RESULT_CANCELED) reloads only when the action is "refresh".
    // resultCode 1 (Activity.RESULT_FIRST_USER) carries a search keyword under "k", and an empty
    // keyword is ignored.
    if (resultCode == 0) {
      if (data != null && data.getAction() != null && data.getAction()
        .toString().equals("refresh")) {
        onRefresh();
      }
    } else if (resultCode == 1) {
      if (data != null && !data.getStringExtra("k")
        .equals("")) {
        // keepKeyword is set here, so onRefresh keeps this keyword for the request.
        keyword = data.getStringExtra("k");
        keepKeyword = true;
        onRefresh();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void refresh() {
    onRefresh();
  }

  /**
   * No request is made here; the stored keyword takes effect on the next onRefresh.
   */
  @Override
  public void onSearch2(String keyword) {
    this.keyword = keyword;
    keepKeyword = true;
  }

  /**
   * raceTypeFilter's initial "0" is replaced by "1" in initView2 before any refresh can read it.
   */
  private String raceTypeFilter = "0";
  private String dateFilter = "";

  @Override
  public void onItemClick(String text, int position) {
    // pickerType records which popup produced the click: 0 for the left type list, 1 for the
    // center status list. onClick sets it just before opening the popup.
    switch (pickerType) {
      case 0:
        raceTypeFilter = "" + RaceTypeEnum.getraceTypeInt(text);
        left.setText(text);
        break;
      case 1:
        statusFilter = RaceStatusEnum.getRaceStatusInt(text);
        center.setText(text);
        break;
      default:
        break;
    }
    // Clearing isFromHome keeps onRefresh from wiping the filter that was just chosen.
    isFromHome = false;
    refresh();
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    // DatePicker months are zero-based, so month index 2 becomes "3". No part is zero-padded.
    dateFilter = year + "-" + (month + 1) + "-" + dayOfMonth;
    right.setText(dateFilter);
    pageIndex = 0;
    isFromHome = false;
    refresh();
  }

  private int pickerType = 0;

  @Override
  public void onClick(final View view) {
    // Each tap first collapses the app bar, and the picker opens only in onCollapsed. With no
    // appBarListener the tap does nothing.
    switch (view.getId()) {
      case R.id.left:
        pickerType = 0;
        if (appBarListener != null) {
          appBarListener.changeAppBarLayoutStatus(false, new
            MainAppBarLayoutStatusChangeCallback() {
            @Override
            public void onCollapsed() {
              List<String> list = new ArrayList<>();
              if (list.size() == 0) {
                // One name is added per enum constant, in declaration order, looked up by that
                // constant's raceTypeInt.
                for (int i = 0; i < RaceTypeEnum.getLength(); i++) {
                  list.add(RaceTypeEnum.getraceTypeName(RaceTypeEnum.values()[i].raceTypeInt));
                }
              }
              PopupWindowUtils popupWindowUtils = new PopupWindowUtils.PopupWindowOption(getActivity())
                .setLayoutManager(new LinearLayoutManager(getActivity()))
                .setData(list)
                .setListItemClickListener(RaceListFragment.this)
                .setHeightView(null).setOnDismissListener(new PopupWindowUtils.onPopupDismissListener() {
                  @Override
                  public void onDismiss() {
                    // Dismissing the popup tells the host app bar the popup is gone.
                    appBarListener.onPopupWindowDismissListener();
                  }
                }).create();
              PopupWindowUtils.getInstance().initList(popupWindowUtils).show(view);
            }

            @Override
            public void onExpanded() {

            }
          });
        }
        break;
      case R.id.center:
        pickerType = 1;
        if (appBarListener != null) {
          appBarListener.changeAppBarLayoutStatus(false, new
            MainAppBarLayoutStatusChangeCallback() {
            @Override
            public void onCollapsed() {
              List<String> list = new ArrayList<>();
              if (list.size() == 0) {
                for (int i = 0; i < RaceStatusEnum.getLength(); i++) {
                  // Status names are looked up by position 0 to getLength() - 1, unlike the type
                  // list, which uses each constant's own value.
                  list.add(RaceStatusEnum.getRaceStatusName(i));
                }
              }
              PopupWindowUtils popupWindowUtils = new PopupWindowUtils.PopupWindowOption(getActivity())
                .setLayoutManager(new LinearLayoutManager(getActivity()))
                .setData(list)
                .setListItemClickListener(RaceListFragment.this)
                .setHeightView(null).setOnDismissListener(new PopupWindowUtils.onPopupDismissListener() {
                  @Override
                  public void onDismiss() {
                    appBarListener.onPopupWindowDismissListener();
                  }
                }).create();
              PopupWindowUtils.getInstance().initList(popupWindowUtils).show(view);
            }

            @Override
            public void onExpanded() {

            }
          });
        }
        break;
      case R.id.right:
        if (appBarListener != null) {
          appBarListener.changeAppBarLayoutStatus(false, new
            MainAppBarLayoutStatusChangeCallback() {
            @Override
            public void onCollapsed() {
              DateTimePickerDialog.getInstance().setOnDateSetListener(RaceListFragment.this);
              DateTimePickerDialog.getInstance().setDialogDismissListener(new DialogInterface
                .OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                  appBarListener.onPopupWindowDismissListener();
                }
              });
              DateTimePickerDialog.getInstance().setOnCancelListener(new DialogInterface
                .OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                  // Cancelling the date dialog runs a full onRefresh. While isFromHome is true
                  // inside NewHomeFragment, this also clears all filters.
                  onRefresh();
                }
              });
              DateTimePickerDialog.getInstance().showDatePickerDialog(getContext());
            }

            @Override
            public void onExpanded() {

            }
          });

        }
        break;
      default:
        break;
    }
  }
}
