/*
 * Builds the home screen, with search, add-menu and area controls in the header, an ad banner
 * inside an app bar, and a tab strip over a pager of four child list fragments. initView2 wires
 * the views, starts locating, fills the pager and shows placeholder banner items, and loadData
 * later swaps in the ads from the server. The area label and the UserSession address are shared
 * state: the address picker and the location prompt both update them and then post AREA_CHANGED on
 * RxBus. Search and refresh requests reach the visible tab through callbacks that children
 * register under their class simple name, looked up by currentPage.
 */
package com.pelranex.dongbaofb.ui.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.alibaba.fastjson.TypeReference;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.HomeBean;
import com.pelranex.dongbaofb.bean.MAdBean;
import com.pelranex.dongbaofb.bean.MRaceBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bus.event.EventConstants;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.interfaces.MainAppBarLayoutStatusChange;
import com.pelranex.dongbaofb.interfaces.MainAppBarLayoutStatusChangeCallback;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseFragment;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.institution.activity.NewInstitutionInfoEditActivity;
import com.pelranex.dongbaofb.ui.institution.fragment.TyjgListFragment;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.race.activity.NewRaceInfoEditActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.ui.race.activity.SpecialRaceInfoActivity;
import com.pelranex.dongbaofb.ui.race.fragment.RaceListFragment;
import com.pelranex.dongbaofb.ui.team.activity.NewTeamInfoEditActivity;
import com.pelranex.dongbaofb.ui.team.fragment.YdzdListFragment;
import com.pelranex.dongbaofb.ui.widget.AppBarStateChangeListener;
import com.pelranex.dongbaofb.ui.widget.SimpleImageBanner;
import com.pelranex.dongbaofb.ui.zbhd.fragment.ZbhdListFragment;
import com.pelranex.dongbaofb.utils.AndroidPickerUtils;
import com.pelranex.dongbaofb.utils.LocateUtils;
import com.pelranex.dongbaofb.utils.PopupMenuUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */

public class NewHomeFragment extends BaseViewFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, BDLocationListener, MainAppBarLayoutStatusChange, PopupMenuUtils.onMenuTextItemClickListener {

    @BindView(R.id.base_search)
    ImageView mSearch;
    @BindView(R.id.base_other)
    ImageView mOther;
    @BindView(R.id.base_title)
    TextView mTitle;
    @BindView(R.id.base_area)
    TextView mArea;
    @BindView(R.id.tabs)
    SlidingTabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.convenientBanner)
    SimpleImageBanner simpleImageBanner;
    @BindView(R.id.head)
    View head;
    @BindView(R.id.appbarLayout)
    AppBarLayout mAppBarLayout;
    /**
     * Set by changeAppBarLayoutStatus, and told of expand or collapse only while appBarLocked is
     * false.
     */
    private MainAppBarLayoutStatusChangeCallback appBarCallback;
    /**
     * Index is the pager position and currentPage, and the order must match tabTitles.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Holds the last list given to showBanner, and the banner page listener reads it by position.
     */
    private List<MAdBean> adList = new ArrayList<>();
    private HomePagerAdapter pagerAdapter;
    /**
     * 百度地图相关
     */
    public LocateUtils locateUtils;
    private PopupMenuUtils popupMenuUtils;
    /**
     * Set for positions 0 to 3 in onPageSelected and used as an index into fragments, so it must
     * stay below fragments.size().
     */
    private int currentPage = 0;
    private String[] tabTitles = {"赛事活动", "直播互动", "运动球队", "协会机构"};
    /**
     * Keyed by a child's class simple name, e.g. "RaceListFragment", so registering again under
     * the same key replaces the earlier callback.
     */
    private HashMap<String, FragmentSearchCallback> fragmentCallbacks = new HashMap<>();
    /**
     * Updated on every offset change even while locked, so changeAppBarLayoutStatus knows whether
     * the bar is already collapsed; appBarLocked starts true, so nothing is reported until a
     * caller unlocks it.
     */
    private boolean appBarExpanded = true;
    //为 true 时不回调展开/折叠状态
    private boolean appBarLocked = true;

    /**
     * The key must equal the child's getClass().getSimpleName(), or dispatchSearch and
     * onFirstResume never find the callback.
     */
    public void registerFragmentCallback(String key, FragmentSearchCallback callback) {
        fragmentCallbacks.put(key, callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initView2(View view) {
        // ApiUrls.baseUrl is set first so that the image base URL handed to UserSession and later
        // requests all use the same host.
        ApiUrls.baseUrl = "http://sportsapp.example/";
        UserSession.INSTANCE.setImageBaseUrl(ApiUrls.baseUrl);
        UserSession.INSTANCE.setFirstStart(false);
        // The listener is attached before checkPermissionAndLocate, so any fix it produces reaches
        // onReceiveLocation.
        locateUtils = new LocateUtils(getActivity());
        locateUtils.setLocationListener(this);
        mSearch.setOnClickListener(this);
        mSearch.setVisibility(View.VISIBLE);
        mOther.setOnClickListener(this);
        mOther.setVisibility(View.GONE);
        mArea.setOnClickListener(this);
        mArea.setVisibility(View.VISIBLE);
        // Shows the stored address until a location fix or the picker replaces it.
        mArea.setText(UserSession.INSTANCE.getAddress());
        locateUtils.checkPermissionAndLocate();
        // Must run before the adapter is created, because the adapter takes its count and items
        // from fragments.
        initFragments();
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        // A limit of 3 with four tabs keeps every page alive, so no child is destroyed while the
        // user swipes.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        mTabs.setViewPager(mViewPager);

        //临时显示数据
        List<MAdBean> s = new ArrayList<>();
        // Each placeholder has an empty ad_link, so selecting one in the banner calls loadData,
        // which replaces the list with the server's ads.
        for (int i = 0; i < 4; i++) {
            MAdBean mAdBean = new MAdBean();
            mAdBean.setAd_link("");
            s.add(mAdBean);
        }
        showBanner(s);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded is recorded but reported only when unlocked. Collapsed is reported once
                // and then relocks, so each unlock gives at most one onCollapsed from here.
                if (state == State.EXPANDED) {
                    appBarExpanded = true;
                    if (appBarLocked) return;
                    if (appBarCallback != null) appBarCallback.onExpanded();
                } else if (state == State.COLLAPSED) {
                    appBarExpanded = false;
                    if (appBarLocked) return;
                    if (appBarCallback != null) appBarCallback.onCollapsed();
                    appBarLocked = true;
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Add order sets tab order and must line up with tabTitles, because getPageTitle indexes that
     * array by the same position.
     */
    private void initFragments() {
        fragments.add(RaceListFragment.newInstance(this));
        fragments.add(ZbhdListFragment.newInstance(this));
        fragments.add(YdzdListFragment.newInstance(this));
        fragments.add(TyjgListFragment.newInstance(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The host activity must be a NewMainActivity, since the click is forwarded to its
            // onSearch by a cast.
            case R.id.base_search:
                ((NewMainActivity) getActivity()).onSearch();
                break;
            case R.id.base_other:
                // Menu item choices come back through onMenuTextItemClickListener below.
                popupMenuUtils = PopupMenuUtils.getInstance();
                popupMenuUtils.setOnMenuTextItemClickListener(this);
                popupMenuUtils.showPopupMenu(getActivity(), mOther, R.menu.menu_main);
                break;
            case R.id.base_area:
                AndroidPickerUtils.getInstance().selectProvince(getActivity(), new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        if ("全国".equals(city.getAreaName())) {
                            mArea.setText(city.getAreaName());
                        } else {
                            mArea.setText(city.getAreaName());
                        }
                        // The stored address drops "省" while the label keeps the full name.
                        // AREA_CHANGED is posted after the session update, so subscribers read the
                        // new address.
                        UserSession.INSTANCE.setAddress(city.getAreaName().replace("省", ""));
                        RxBus.getDefault().post(EventConstants.AREA_CHANGED);
                    }
                }, true);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the keyword on the visible tab's callback before calling refresh, so the reload uses
     * it. Nothing happens if that tab has registered no callback.
     */
    public void dispatchSearch(String keyword) {
        if (fragmentCallbacks.get(fragments.get(currentPage).getClass().getSimpleName()) != null) {
            fragmentCallbacks.get(fragments.get(currentPage).getClass().getSimpleName()).onSearch2(keyword);
            fragmentCallbacks.get(fragments.get(currentPage).getClass().getSimpleName()).refresh();
        }
    }

    @Override
    public void loadData() {

        NetRequestCallbackImp callBack = new NetRequestCallbackImp() {
            @Override
            public void addDisposable(Disposable disposable) {
                // Hands each Rx subscription to the fragment's own store so it can be disposed
                // with the fragment.
                NewHomeFragment.this.addDisposable(disposable);
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadNoData() {
                // Only the loading indicator is cleared, so the placeholder banner stays on
                // screen.
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(Object object) {
                HomeBean homeInfo = (HomeBean) object;
                handleHome(homeInfo);
            }

            void handleHome(HomeBean homeInfo) {
                dismissLoading();
                // Replaces the placeholder banner with the server list, which also replaces
                // adList.
                showBanner(homeInfo.getAd_list().getList());
            }

            @Override
            public void onLoadError(String errMsg) {
                showToast(errMsg);
                dismissLoading();
            }
        };

        // requestOption is shared by requests from this fragment, so it is reset before the URL
        // and type are set to keep earlier values out.
        resetRequestParams();

        requestOption.mUrl = ApiUrls.homeUrl;
        // The parser decodes into BaseModel<BaseData<HomeBean>>, and onLoadSuccess casts its
        // result to HomeBean, so both must change together.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<HomeBean>>>() {
        };

        request(callBack);
    }

    @Override
    protected void onNoNetwork() {
        super.onNoNetwork();
    }

    /**
     * The click handler keeps the ads parameter while the page listener reads the adList field.
     * Both refer to the same list because adList is assigned first.
     */
    void showBanner(final List<MAdBean> ads) {
        adList = ads;
        simpleImageBanner.setSource(ads);
        simpleImageBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                MAdBean ad = ads.get(position);
                onAdClicked(ad);
            }
        });

        simpleImageBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {
            }

            @Override
            public void onPageSelected(int position) {
                // A page with an empty link is taken as a placeholder, so every selection of one
                // fires another loadData.
                if (TextUtils.isEmpty(NewHomeFragment.this.adList.get(position).getAd_link())) {
                    NewHomeFragment.this.loadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Scrolling starts here, and onPause and onResume pause and resume it.
        simpleImageBanner.startScroll();
    }

    /**
     * 广告跳转
     */
    private void onAdClicked(MAdBean ads) {

        // Jump type 1 opens a news detail page for jump_code, and type 2 opens url_link. Type 3
        // opens a race using jump_code as the race id, and type 4 opens a special race using the
        // ad's own id. Any other type does nothing.
        MRaceBean race = new MRaceBean();
        race.setId(ads.getJump_code());
        switch (ads.getJump_type()) {
            case 1:
                TeamNavigator.openUrl(ApiUrls.newsDetailUrl(ads.getJump_code()), 0, getActivity());
                break;
            case 2://跳转到url
                TeamNavigator.openUrl(ads.getUrl_link(), 2, getActivity());
                break;
            case 3://跳转赛事
                Intent raceIntent = new Intent(getActivity(), RaceInfoActivity.class);
                raceIntent.putExtra("id", race.getId());
                startActivity(raceIntent);
                break;

            case 4://专场
                Intent specialRaceIntent = new Intent(getActivity(), SpecialRaceInfoActivity.class);
                specialRaceIntent.putExtra("id", ads.getId());
                startActivity(specialRaceIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 is handled. A grant with at least one result starts locating, and
        // anything else shows a short toast. super still runs for every code.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locateUtils.initLocation();
            } else {
                Toast.makeText(getActivity(), "FIND_LOCATION Denied",
                        Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 停止百度地图
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locateUtils != null) {
            // Stops the location client, so no fix arrives after the fragment is destroyed.
            locateUtils.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停轮播
        simpleImageBanner.pauseScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        //继续轮播
        simpleImageBanner.goOnScroll();
    }

    @Override
    public void onReceiveLocation(final BDLocation location) {
        // The prompt appears at most once, because the flag is cleared after the first fix even
        // when the province was empty. Confirm stores the province without "省", and cancel stores
        // "全国". Both store the coordinates and post AREA_CHANGED.
        if (UserSession.INSTANCE.isLocationPromptEnabled()) {
            if (!TextUtils.isEmpty(location.getProvince())) {
                new AlertDialog.Builder(getContext())
                        .setMessage("当前定位省份：" + location.getProvince() + "\r\n是否切换？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UserSession.INSTANCE.setAddress(location.getProvince().replace("省", ""));
                                UserSession.INSTANCE.setLatitude(location.getLatitude() + "");
                                UserSession.INSTANCE.setLongitude(location.getLongitude() + "");
                                mArea.setText(location.getProvince());
                                RxBus.getDefault().post(EventConstants.AREA_CHANGED);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UserSession.INSTANCE.setAddress("全国");
                                UserSession.INSTANCE.setLatitude(location.getLatitude() + "");
                                UserSession.INSTANCE.setLongitude(location.getLongitude() + "");
                                mArea.setText("全国");
                                RxBus.getDefault().post(EventConstants.AREA_CHANGED);
                            }
                        })
                        .create()
                        .show();
            }
            UserSession.INSTANCE.setLocationPromptEnabled(false);
        }

        // Locating stops after each fix and restarts only while the area label is empty, so it
        // keeps retrying until some area is shown.
        locateUtils.stop();
        if (TextUtils.isEmpty(mArea.getText())) {
            locateUtils.start();
        }
        if (mArea.getVisibility() == View.GONE || mArea.getVisibility() == View.INVISIBLE) {
            mArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加跳转
     */
    @Override
    public void onMenuTextItemClickListener(View view, int id) {
        // Without a token, team creation goes through TeamNavigator.navigate, while race and
        // institution creation open LoginActivity. Team and institution editors start for a result
        // with request code 0 and is_add set to true.
        switch (id) {
            case R.id.menu_cjzd:
                if (TextUtils.isEmpty(UserSession.INSTANCE.getToken())) {
                    TeamNavigator.navigate(getActivity());
                } else {
                    startActivityForResult(new Intent(getActivity(), NewTeamInfoEditActivity.class).putExtra("is_add", true), 0);
                }
                break;
            case R.id.menu_cjss:
                if (TextUtils.isEmpty(UserSession.INSTANCE.getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), NewRaceInfoEditActivity.class));
                }
                break;
            case R.id.menu_cjjg:
                if (TextUtils.isEmpty(UserSession.INSTANCE.getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), NewInstitutionInfoEditActivity.class).putExtra("is_add", true), 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the visible tab. Tab 1 also calls onFirstResume, which refreshes that child
        // through its registered callback.
        switch (position) {
            case 0:
                currentPage = position;
                break;
            case 1:
                currentPage = position;
                onFirstResume();
                break;
            case 2:
                currentPage = position;
                break;
            case 3:
                currentPage = position;
                break;
            default:
                break;

        }

        // On tab 1 the search icon is INVISIBLE rather than GONE, so the header keeps its layout.
        if (position == 1) {
            mSearch.setVisibility(View.INVISIBLE);
        } else {
            mSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Children implement onSearch2 to take a keyword and refresh to reload. dispatchSearch always
     * calls them in that order.
     */
    public interface FragmentSearchCallback {
        void onSearch2(String keyword);

        void refresh();
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        // Returns early when no child has registered a callback yet.
        if (fragmentCallbacks == null || fragmentCallbacks.size() == 0) return;
        if (fragmentCallbacks.get(fragments.get(currentPage).getClass().getSimpleName()) != null)
            fragmentCallbacks.get(fragments.get(currentPage).getClass().getSimpleName()).refresh();
    }

    @Override
    public void changeAppBarLayoutStatus(boolean expand, MainAppBarLayoutStatusChangeCallback callback) {
        appBarCallback = callback;
        appBarLocked = false;
        if (!appBarExpanded) appBarCallback.onCollapsed();
        else if (mAppBarLayout != null) mAppBarLayout.setExpanded(expand);
    }

    @Override
    public void onPopupWindowDismissListener() {
        // Relocks when the popup closes, so later scrolling reports nothing to the stored
        // callback.
        appBarLocked = true;
    }

    /**
     * getItem returns the instances already held in fragments, and the pager asks for an item only
     * when it has no fragment for that position. The count comes from fragments, so tabTitles
     * needs at least that many entries.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
