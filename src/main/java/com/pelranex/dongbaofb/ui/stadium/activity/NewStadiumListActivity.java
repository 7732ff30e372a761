/*
 * Lists sports venues in a two-column grid, paged from the stadium list endpoint and filtered by
 * keyword, category and sort order. At start the device is located. The fix is stored in the user
 * session and triggers a refresh, which resets the page to 0 and requests with the stored
 * coordinates. Each response either replaces or extends the adapter data and records the next page
 * reported by the server, and a page of ten or more items arms load-more to fetch that next page.
 * The search screen, the category popup and the sort toggle each change one filter, mark the next
 * refresh as keeping filters, and then refresh.
 */
package com.pelranex.dongbaofb.ui.stadium.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.NewStadiumLisAdapter;
import com.pelranex.dongbaofb.bean.NewStadiumListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.NewStadiumListResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.enums.CateNameAndCateIdEnum;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.race.activity.HdssSearchActivity;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;
import com.pelranex.dongbaofb.utils.LocateUtils;
import com.pelranex.dongbaofb.utils.PopupWindowUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NewStadiumListActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        BDLocationListener, PopupWindowUtils.onPopupListItemClickListener {
    private ImageView baseBackButton, searchButton, sortArrowImage;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout sortLayout, dzSortLayout;
    private TextView sortTextView;
    /**
     * This page is sent as "p". A value of 0 means the next response replaces the list, and any
     * other value means it appends. After each response the field holds the server's next_page,
     * not a local counter.
     */
    private int pageIndex2 = 0;
    private String searchKeyword = ""; // 搜索关键词
    private String sortField = "id"; // 排序规则
    private String cateId = "0"; // 分类规则
    private NewStadiumLisAdapter stadiumAdapter;
    public LocateUtils mLocateUtils;
    /**
     * When true, onRefresh restores the default sort, category and keyword, as on a
     * pull-to-refresh. The filter actions set it to false before refreshing so their choice
     * survives, and showStadiums sets it back to true after each successful response.
     */
    private boolean resetOnRefresh = true;
    private List<String> names;
    private PopupWindowUtils popupWindow;

    @Override
    protected void initView() {
        baseBackButton = (ImageView) findViewById(R.id.base_back);
        baseBackButton.setOnClickListener(this);
        searchButton = (ImageView) findViewById(R.id.search);
        searchButton.setOnClickListener(this);
        dzSortLayout = (LinearLayout) findViewById(R.id.dz_sort);
        dzSortLayout.setOnClickListener(this);

        sortArrowImage = (ImageView) findViewById(R.id.img_rtn2);

        sortLayout = (LinearLayout) findViewById(R.id.ll_sort);
        sortLayout.setOnClickListener(this);
        sortTextView = (TextView) findViewById(R.id.rtn1);
        sortTextView.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        recyclerView.setLayoutManager(new OwnGridLayoutManager(this, 2));

        stadiumAdapter = new NewStadiumLisAdapter(this);
        stadiumAdapter.bindToRecyclerView(recyclerView);
        stadiumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NewStadiumListActivity.this, SpaceInfoActivity.class);
                Bundle bundle = new Bundle();
                // The clicked item is passed whole as the Serializable extra "inf", so
                // NewStadiumListBean must stay serializable.
                bundle.putSerializable("inf", (NewStadiumListBean) adapter.getItem(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_list2);
        swipeRefreshLayout.setOnRefreshListener(this);
        mLocateUtils = new LocateUtils(this);
        mLocateUtils.setLocationListener(this);
        // A location fix later arrives in onReceiveLocation, which refreshes the list with the new
        // coordinates.
        mLocateUtils.checkPermissionAndLocate();
        //加载分类名称
        names = new ArrayList<>();
        if (names.size() == 0) {
            // Names are looked up by the index strings "0", "1" and so on, up to the enum's length
            // minus one. So popup position i shows the category keyed by i.
            for (int i = 0; i < CateNameAndCateIdEnum.getLength(); i++) {
                names.add(CateNameAndCateIdEnum.getCateName("" + i));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 100 is treated as the location permission request. On grant, locating
        // starts. On denial only a toast appears, and the coordinates in the session stay as they
        // were.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mLocateUtils.initLocation();
            } else {
                Toast.makeText(this, "FIND_LOCATION Denied", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void initPageData() {
        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                handleResponse((NewStadiumListResponse) data);
            }

            public void handleResponse(NewStadiumListResponse data) {
                showStadiums(data);
            }

            @Override
            public void onLoadError(String errorMsg) {
                // On error or no data, only the loading indicator is hidden. The page index, the
                // adapter data and resetOnRefresh stay unchanged.
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        // Parameters are rebuilt from the fields on every call, so a refresh or a load-more always
        // sends the current filters and page.
        resetNetOption();
        // The coordinates are read from the session, where onReceiveLocation stored them as
        // strings.
        netOption.mParams.put("lat", UserSession.INSTANCE.getLatitude());
        netOption.mParams.put("lng", UserSession.INSTANCE.getLongitude());
        netOption.mParams.put("keyword", searchKeyword);
        // The category comes from the cateId field.
        netOption.mParams.put("cate_id", cateId);
        netOption.mParams.put("sort", sortField);
        netOption.mParams.put("p", "" + pageIndex2);
        netOption.mUrl = ApiUrls.STADIUM_LIST;
        // The reply is parsed as BaseModel wrapping BaseData wrapping NewStadiumListResponse, and
        // onLoadSuccess casts the delivered object to NewStadiumListResponse.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<NewStadiumListResponse>>>() {
        };
        getData(netRequestCallback);
    }

    private void showStadiums(NewStadiumListResponse data) {
        dismissLoading();
        // Any load-more in progress is finished and load-more is re-enabled before the code below
        // decides whether more pages exist.
        stadiumAdapter.loadMoreComplete();
        stadiumAdapter.setEnableLoadMore(true);
        if (pageIndex2 == 0) {
            stadiumAdapter.setNewData(data.getList());
        } else {
            stadiumAdapter.addData(data.getList());
        }
        // Example: a first response with 10 items and next_page 1 replaces the list, sets
        // pageIndex2 to 1 and arms load-more. Scrolling to the end then sends p=1, and a reply
        // with 4 items is appended and turns load-more off.
        pageIndex2 = data.getNext_page();
        // Fewer than 10 items, or a null list, is treated as the last page.
        if (data.getList() != null && data.getList().size() >= 10) {
            BaseQuickAdapter.RequestLoadMoreListener mRequestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    initPageData();
                }
            };
            stadiumAdapter.setOnLoadMoreListener(mRequestLoadMoreListener, recyclerView);
        } else {
            stadiumAdapter.setEnableLoadMore(false);
            // The empty view appears only when nothing has been loaded at all, not when a later
            // page is short.
            if (stadiumAdapter.getData().size() == 0) {
                showEmptyView();
            }
        }
        resetOnRefresh = true;
    }

    @Override
    protected void onNoNetwork() {
        super.onNoNetwork();
        // Load-more is disabled so that the footer does not keep asking for pages without a
        // network.
        stadiumAdapter.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh() {
        // Load-more is stopped first so that the footer cannot request another page while page 0
        // is being fetched.
        stadiumAdapter.setEnableLoadMore(false);
        stadiumAdapter.loadMoreComplete();
        if (resetOnRefresh) {
            sortField = "id";
            cateId = "0";
            searchKeyword = "";
            sortTextView.setText("场馆类型");
        }
        // Every refresh restarts at page 0, so its response replaces the adapter data.
        pageIndex2 = 0;
        initPageData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back:
                finish();
                break;

            case R.id.search:
                Intent searchIntent = new Intent(this, HdssSearchActivity.class);
                startActivityForResult(searchIntent, 1);
                break;

            case R.id.dz_sort:
                // The sort toggles between "id" and "like_num", and the arrow image follows the
                // chosen order.
                if ("id".equals(sortField)) {
                    sortField = "like_num";
                    sortArrowImage.setImageResource(R.drawable.xia_sj);
                } else {
                    sortField = "id";
                    sortArrowImage.setImageResource(R.drawable.shang_sj);
                }
                resetOnRefresh = false;
                onRefresh();
                break;

            case R.id.ll_sort:
                showSortPopup();
                break;

            case R.id.rtn1:
                showSortPopup();
                break;
            default:
                break;
        }
    }

    private void showSortPopup() {
        // The popup is built once over the category names and reused on later taps.
        if (popupWindow == null) {
            popupWindow = new PopupWindowUtils.PopupWindowOption(this)
                    .setLayoutManager(new LinearLayoutManager(this))
                    .setData(names)
                    .setListItemClickListener(this)
                    .setHeightView(null)
                    .create();
        }
        PopupWindowUtils.getInstance().initList(popupWindow).show(sortLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the search launch above. The keyword in "k" is taken whenever
        // data is present, whatever the result code.
        if (requestCode == 1 && data != null) {
            searchKeyword = data.getStringExtra("k");
            resetOnRefresh = false;
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stadium;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // The coordinates are stored as strings because initPageData reads them back from the
        // session as request parameters.
        UserSession.INSTANCE.setLatitude("" + bdLocation.getLatitude());
        UserSession.INSTANCE.setLongitude("" + bdLocation.getLongitude());
        // Locating stops after the first fix, so one location request leads to one refresh rather
        // than one per update.
        mLocateUtils.stop();
        onRefresh();
    }

    @Override
    public void onItemClick(String cateName, int position) {
        // The list's own category is kept here and sent with the next request.
        cateId = CateNameAndCateIdEnum.getCateId(cateName);
        // The header shows the chosen category name until a resetting refresh sets the label back
        // to the default text.
        sortTextView.setText(cateName);
        resetOnRefresh = false;
        onRefresh();
    }
}
