/*
 * Shows a paged ranking of teams, filtered by a picked area, a keyword returned from another
 * screen and an is_admin flag toggled by the sort button. Every filter change goes through
 * onRefresh, which sets page to 0, turns load-more off and calls requestList, which posts all
 * filters with firstGetTime and page to the rank list URL. handleResponse replaces the list on
 * page 0 and appends to it otherwise, then stores the server's next page and first_get_time for
 * the next request. A page with fewer than 10 items ends loading; a full page installs a load-more
 * listener that calls requestList again.
 */
package com.pelranex.dongbaofb.ui.team.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TeamRankAdapter;
import com.pelranex.dongbaofb.bean.MTeamBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TeamListResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;
import com.pelranex.dongbaofb.utils.AndroidPickerUtils;

import io.reactivex.disposables.Disposable;

public class TeamRankListFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener{


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    TeamRankAdapter adapter;

    private TextView areaView;
    private ImageView sortView;
    /**
     * Session whose token decides whether the sort button toggles or opens the login screen.
     */
    private UserSession userSession = UserSession.INSTANCE;

    /**
     * Sent as team_area; empty until an area is picked.
     */
    private String area="";
    /**
     * Sent as is_admin; "0" until the sort button first flips it.
     */
    private String isAdmin ="0";
    /**
     * Holds which is_admin value the next press sends: false means the next press sends "1".
     */
    private Boolean sortDesc = false;
    /**
     * Starts as the fragment's creation time, is replaced by first_get_time from every response
     * and is sent back with each request.
     */
    private long firstGetTime = System.currentTimeMillis();
    /**
     * Sent as p; 0 makes handleResponse replace the list instead of appending.
     */
    private int page = 0;
    /**
     * Search keyword, set only from onActivityResult.
     */
    private String keyword = "";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_rank_list;
    }
    @Override
    public void initView2(View view) {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getActivity()));
        adapter = new TeamRankAdapter(getActivity());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here the callback's untyped adapter parameter is cast to MTeamBean.
                TeamNavigator.openTeamDetail((MTeamBean) adapter.getItem(position), getActivity());
            }
        });
        areaView = view.findViewById(R.id.img_rtn1);
        sortView = view.findViewById(R.id.img_rtn2);
        areaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidPickerUtils.getInstance().selectProvince(getActivity(), new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {

                        // Checks run in order and the first match sets the area: city "全国" gives
                        // the province; province and city of the same name give the city alone if
                        // county is "全部", otherwise city plus county; city "全部" gives the
                        // province; county "全部" gives province plus city; anything else joins
                        // province, city and county, or just province plus city when county is
                        // null. For example, province P, city C and county K give "PCK".
                        if ("全国".equals(city.getAreaName()))
                            area = province.getAreaName() ;
                        else if(province.getAreaName().equals(city.getAreaName()) && county!=null && "全部".equals(county.getAreaName())){
                            area = city.getAreaName();
                        }else if(province.getAreaName().equals(city.getAreaName()) && county!=null && !"全部".equals(county.getAreaName())){
                            area = city.getAreaName() + county.getAreaName();
                        }else if("全部".equals(city.getAreaName())){
                            area = province.getAreaName() ;
                        }else if(!"全部".equals(city.getAreaName()) && county!=null && "全部".equals(county.getAreaName())){

                            area = province.getAreaName() + city.getAreaName();
                        }else{
                            if(county!=null)
                            area = province.getAreaName() + city.getAreaName()+ county.getAreaName();
                            else
                                area = province.getAreaName() + city.getAreaName();
                        }
                        // Each pick reloads from page 0 with the new team_area.
                        onRefresh();
                    }
                },false);
            }
        });
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token sends the user to the login screen and leaves the sort state
                // unchanged.
                if (!userSession.getToken().equals("")) {
                    // Flips is_admin with each press: the first press sends "1" and sets sortDesc
                    // to true, and the second sends "0" and sets it back to false.
                    if(sortDesc){
                        isAdmin= "0";
                    }else {
                        isAdmin= "1";
                    }
                    sortDesc=!sortDesc;
                    page = 0;
                    onRefresh();
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

            }
        });


    }
    @Override
    public void loadData() {
        // The first load of this tab goes through the same path as a pull-to-refresh.
        onRefresh();
    }


    @Override
    public void onRefresh() {
        page = 0;
        // Load-more is off during the reload; showLoadError turns it back on after a failure.
        adapter.setEnableLoadMore(false);
        requestList();
    }


    private void requestList() {

        NetRequestCallbackImp listCallbackImp = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {


            }

            @Override
            public void onLoadSuccess(Object object) {
                // Cast matches the TeamListResponse named in the TypeReference below.
                TeamListResponse data = (TeamListResponse) object;
                handleResponse(data);

            }

            @Override
            public void addDisposable(Disposable disposable) {
                TeamRankListFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                // Unlike a success, this leaves the adapter's current rows in place.
                showExceptionView();

            }

            public void handleResponse(TeamListResponse response) {
                firstGetTime = response.getFirst_get_time();
                dismissLoading();
                adapter.loadMoreComplete();
                // page still holds the value this request was sent with, so 0 means the first page
                // and the list is replaced.
                if(page == 0){
                    adapter.setNewData(response.getList());
                }else{
                    adapter.addData(response.getList());
                }
                // The server's next_page, not page + 1, becomes the p of the next request.
                page = response.getNext_page();
                // With 10 as the full page size, 7 items end loading and show the exception view
                // if the list is empty overall, while 10 items install the load-more listener.
                if (response.getList().size() < 10) {
                    adapter.setEnableLoadMore(false);
                    if(adapter.getData().size()==0){
                        showExceptionView();
                    }
                } else {
                    // The listener is set again after every full page; each call reads the page
                    // stored just above.
                    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            requestList();
                        }
                    }, recyclerView);
                }
            }

            @Override
            public void onLoadError(String msg) {
                showLoadError();
            }
        };
        resetRequestParams();
        // Sends back the time kept from the last response so that later pages use the same value.
        requestOption.mParams.put("first_get_time", firstGetTime + "");
        // address comes from the session, while the picked area goes in team_area.
        requestOption.mParams.put("address", UserSession.INSTANCE.getAddress());
        requestOption.mParams.put("keyword", keyword);
        requestOption.mParams.put("cate_id", "1");
        requestOption.mParams.put("team_area", area);
        requestOption.mParams.put("is_admin", isAdmin);

        requestOption.mParams.put("p", page + "");
        requestOption.mUrl = ApiUrls.TEAM_RANK_LIST_URL;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<TeamListResponse>>>() {
        };
        request(listCallbackImp);
    }


    private void showLoadError() {


        // Load-more is re-enabled so loadMoreFail can show the failed footer, then
        // loadMoreComplete ends the loading state.
        adapter.setEnableLoadMore(true);
        dismissLoading();
        adapter.loadMoreFail();
        adapter.loadMoreComplete();

    }


    //返回结果
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Result code 1 is Activity.RESULT_FIRST_USER; the keyword comes from the "k" extra, and
        // an empty one keeps the previous keyword without reloading.
        if (resultCode == 1) {
            if (data != null && !data.getStringExtra("k").equals("")) {
                keyword = data.getStringExtra("k");
                onRefresh();
            }
        }
    }
}
