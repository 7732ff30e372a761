/*
 * Shows one race's detail screen: the race id from the launching intent drives five pager pages
 * and a request for the race record. The pager and tab bar are wired both ways, so each mirrors
 * the other's selection. Once the record arrives it is stored in mRaceBean, the banner, title,
 * settings and help controls are set from its admin flag, and the loading flag is cleared so the
 * collapsing app bar listener may then read the record. Help visibility also follows string events
 * from the bus, and clicks open help, the manager dialog, sharing or the race's circle.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MRaceBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.race.dialog.RaceManagerDialog;
import com.pelranex.dongbaofb.ui.race.fragment.HdssRadioThreeFragment;
import com.pelranex.dongbaofb.ui.race.fragment.HdssRadioTwoFragment;
import com.pelranex.dongbaofb.ui.race.fragment.RaceInfoDataFragment;
import com.pelranex.dongbaofb.ui.race.fragment.RaceInfoFragment;
import com.pelranex.dongbaofb.ui.race.fragment.RaceInfoIntegralFragment;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqQzDetailActivity;
import com.pelranex.dongbaofb.ui.webmix.activity.WebActivity;
import com.pelranex.dongbaofb.ui.widget.AppBarStateChangeListener;
import com.pelranex.dongbaofb.utils.ShareHelper;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

/**
 * 赛事详情页
 */
public class RaceInfoActivity extends BaseViewActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Null until the network load succeeds; the app bar listener, settings dialog, share and
     * circle click paths all read it, so they are gated by the loading flag, a null check, or a
     * button shown only after loading.
     */
    public MRaceBean mRaceBean;

    private ImageView raceBgView;

    private TextView titleView;
    private TextView helpView;

    private TextView circleTextView;
    private TextView chatTextView;

    private ImageView headBackView;
    private ImageView shareView;
    private TextView settingView;

    private CommonTabLayout tabLayout;

    private ViewPager viewPager;
    private RaceInfoPagerAdapter pagerAdapter;

    /**
     * fragments, tabTitles, selectedIcons and unselectedIcons are parallel by index: tab i shows
     * title i with icons i and pages to fragment i, so adding a page means extending all four in
     * the same order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();

    private String[] tabTitles = { "首页", "秩序册", "赛程", "积分榜", "数据" };
    private int[] selectedIcons = { R.drawable.ydzd_item_home_pressed, R.drawable.race_zxc_press, R.drawable.ydzd_sc_press, R.drawable.ydzd_item_sc_pressed,
            R.drawable.ydzd_item_sj_pressed };
    private int[] unselectedIcons = { R.drawable.ydzd_item_home, R.drawable.race_zxc, R.drawable.ydzd_sc, R.drawable.ydzd_item_sc, R.drawable.ydzd_item_sj };

    /**
     * Stays empty when the intent carried no id; then initView builds no pages or tabs, though
     * loadNetData still sends it.
     */
    private String raceId = "";

    /**
     * Stays true until handleRaceLoaded finishes; on no-data or error it is never cleared, so the
     * app bar listener keeps ignoring state changes and never touches a null mRaceBean.
     */
    private boolean loading = true;//加载中

    @Override
    protected void beforeInitView() {
        // Read here because initView uses raceId to decide whether to build the pager.
        raceId = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_race_info;
    }

    @Override
    public void initView() {
        headBackView = findViewById(R.id.head_back);
        headBackView.setOnClickListener(this);
        shareView = findViewById(R.id.share);
        shareView.setOnClickListener(this);
        settingView = findViewById(R.id.setting);
        settingView.setOnClickListener(this);
        titleView = findViewById(R.id.title);
        helpView = findViewById(R.id.help);
        helpView.setOnClickListener(this);

        tabLayout = findViewById(R.id.ctl_tab);
        viewPager = findViewById(R.id.viewpager);

        circleTextView = findViewById(R.id.zdqz_tv);
        circleTextView.setOnClickListener(this);
        chatTextView = findViewById(R.id.zdlt_tv);
        chatTextView.setOnClickListener(this);

        raceBgView = findViewById(R.id.race_bg);

        // With an empty id no fragments, tab entries or adapter are created, leaving the tab bar
        // and pager unpopulated.
        if (!TextUtils.isEmpty(raceId)) {
            addFragments();
            for (int i = 0; i < fragments.size(); i++) {
                // Loops over fragments.size() so the tab count matches the pages; the three arrays
                // must hold at least that many entries or indexing throws.
                tabItems.add(new TabItem(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
            }
            tabLayout.setTabData(tabItems);

            pagerAdapter = new RaceInfoPagerAdapter(getSupportFragmentManager());
            // Keeps one page on either side of the current one alive.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Tab taps drive the pager and onPageSelected drives the tab back, keeping
                    // both on the same index.
                    viewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }

        ((AppBarLayout) findViewById(R.id.appbarLayout)).addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Skipped until the race record has loaded, because both branches below
                // dereference mRaceBean.
                if (loading)
                    return;
                if (state == State.EXPANDED) {
                    // 完全展开状态
                    titleView.setVisibility(View.GONE);
                    // Help shows only when the session has help enabled and the admin flag is
                    // exactly 1.
                    if (UserSession.INSTANCE.isHelpEnabled() && mRaceBean.getIs_admin() == 1) {
                        helpView.setVisibility(View.VISIBLE);
                    } else {
                        helpView.setVisibility(View.GONE);
                    }
                    // Any nonzero admin flag restores the settings button that collapsing hid,
                    // whereas initPageData shows it only for exactly 1.
                    if (mRaceBean.getIs_admin() != 0 && settingView.getVisibility() == View.GONE) {
                        settingView.setVisibility(View.VISIBLE);
                    }
                } else if (state == State.COLLAPSED) {
                    // 完全折叠状态
                    titleView.setText(mRaceBean.getName());
                    titleView.setVisibility(View.VISIBLE);
                    helpView.setVisibility(View.GONE);
                    // The collapsed state swaps the header buttons for the race name in the title
                    // bar.
                    if (settingView.getVisibility() == View.VISIBLE) {
                        settingView.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Registration is guarded so a repeated initView does not register twice; onDestroy undoes
        // it with the same check.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    // 获取新消息 然后做处理操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String eventMessage) {
        // These strings toggle help directly, without the admin or session checks used elsewhere;
        // both comparisons run, but only one can match.
        if ("EVENT_HELP_ON".equals(eventMessage)) {
            helpView.setVisibility(View.VISIBLE);
        }
        if ("EVENT_HELP_OFF".equals(eventMessage)) {
            helpView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadNetData() {
        super.loadNetData();
        // Success replaces mRaceBean and fills the page; no-data shows the empty view; error only
        // hides the loading indicator and leaves the page as it was.
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object obj) {
                // The cast relies on the type reference below describing a response whose payload
                // is the race bean.
                handleRaceLoaded((MRaceBean) obj);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            public void handleRaceLoaded(MRaceBean bean) {
                mRaceBean = bean;

                // The page is filled before loading is cleared, so the app bar listener never sees
                // loading false with a half-set page.
                initPageData();

                dismissLoading();
                loading = false;
            }
        };
        // netOption is reset first, then the id, endpoint and nested response type are set, and
        // getData sends the request with this callback.
        resetNetOption();
        netOption.mParams.put("id", raceId);
        netOption.mUrl = ApiUrls.RACE_NEW_INFO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<MRaceBean>>>() {
        };
        getData(callback);
    }

    private void initPageData() {
        showImage(raceBgView, ApiUrls.getImageUrl(mRaceBean.getImage_banner()));

        // An admin (flag exactly 1) gets the settings button and the title is hidden; every other
        // value hides the settings button.
        if (mRaceBean.getIs_admin() == 1) {
            titleView.setVisibility(View.GONE);
            settingView.setVisibility(View.VISIBLE);
        } else {
            settingView.setVisibility(View.GONE);
        }
        if (UserSession.INSTANCE.isHelpEnabled() && mRaceBean.getIs_admin() == 1) {
            helpView.setVisibility(View.VISIBLE);
        } else {
            helpView.setVisibility(View.GONE);
        }
        // Set outside the branches so the collapsed title always has the name.
        titleView.setText(mRaceBean.getName());
    }

    @Override
    protected void resetImageOption(View view) {
        super.resetImageOption(view);
        // One drawable serves as placeholder, error and fallback image for the banner.
        imageOption.placeholderRes = R.drawable.ad;
        imageOption.errorRes = R.drawable.ad;
        imageOption.fallbackRes = R.drawable.ad;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void addFragments() {
        fragments.add(RaceInfoFragment.newInstance(raceId));
        fragments.add(HdssRadioTwoFragment.newInstance(raceId));
        fragments.add(HdssRadioThreeFragment.newInstance(raceId));
        fragments.add(RaceInfoIntegralFragment.newInstance(raceId));
        // Created without the race id, unlike the four other pages.
        fragments.add(new RaceInfoDataFragment());
    }

    public void OnSettingClick() {
        showManagerDialog();
    }

    private void showManagerDialog() {
        // Passes the loaded race; reachable from the settings button, which becomes visible only
        // once the race has loaded with a nonzero admin flag.
        RaceManagerDialog.newInstance(mRaceBean).show(getSupportFragmentManager(), RaceManagerDialog.class.getSimpleName());
    }

    /**
     * Serves pages straight from the shared fragments list, so getCount and getItem follow
     * whatever addFragments put there.
     */
    private class RaceInfoPagerAdapter extends FragmentPagerAdapter {

        public RaceInfoPagerAdapter(FragmentManager fm) {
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

        /**
         * Left empty so the base class's detach never runs and pages beyond the offscreen limit
         * keep their views.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面，保留已创建的Fragment
        }
    }

    /**
     * Plain holder giving the tab bar a title plus its selected and unselected icon resources.
     */
    public class TabItem implements CustomTabEntity {

        public String title;
        public int selectedIcon;
        public int unselectedIcon;

        public TabItem(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is RESULT_CANCELED; a returning screen that set the intent action to "refresh" makes
        // this post EVENT_RACE_REFRESH to bus subscribers.
        if (resultCode == 0) {
            if (data != null) {
                if (data.getAction() != null && data.getAction().toString().equals("refresh")) {
                    RxBus.getDefault().post("EVENT_RACE_REFRESH");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.help:
                // Opens the fixed help page in WebActivity with a localized title.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", getString(R.string.help_use));
                intent.putExtra("url", "http://wap.sportsapp.example/index.php/Home/Web/jigou_news/ids/572");
                intent.putExtra("isLogin", false);
                startActivity(intent);
                break;
            case R.id.setting:
                OnSettingClick();
                break;
            case R.id.share:
                // Sharing needs the image pipeline ready, so the user is asked to retry if it is
                // not; the null check then blocks sharing before the race has loaded.
                if (!Fresco.hasBeenInitialized()) {
                    showMessage("正在初始化中 请重新分享");
                    return;
                }
                if (mRaceBean == null) {
                    return;
                }
                showShare(v);
                break;
            case R.id.zdlt_tv:
                showMessage("功能暂未开发~~");
                break;
            case R.id.zdqz_tv:
                // Does nothing before the race has loaded.
                if (mRaceBean != null) {
                    // A circle id of 0 gets a message instead of navigation; otherwise the numeric
                    // id is sent as a string, e.g. 37 becomes "37".
                    if (mRaceBean.getCircle_id() == 0) {
                        showMessage("该机构圈子尚未生成");
                    } else {
                        Intent newTyqIntent = new Intent(this, NewTyqQzDetailActivity.class);
                        newTyqIntent.putExtra("id", "" + mRaceBean.getCircle_id());
                        startActivity(newTyqIntent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public BaseShareParam getShareContent(ShareHelper shareHelper, SocializeMedia media) {
        // The race name fills both title and summary, and the race id fills the %1$s slot of the
        // race page link, so id 12 is written into the link as 12.
        ShareParamWebPage shareUrl = new ShareParamWebPage(mRaceBean.getName(), mRaceBean.getName(), String.format("http://wap.sportsapp.example/index.php/Home/Index/race_all/race_id/%1$s", mRaceBean.getId()));
        shareUrl.setThumb(defaultShareImage());
        shareUrl.setTitle(mRaceBean.getName());
        shareUrl.setTargetUrl(String.format("http://wap.sportsapp.example/index.php/Home/Index/race_all/race_id/%1$s", mRaceBean.getId()));

        // Copy and generic targets also carry the link itself as the text content.
        if (media == SocializeMedia.COPY || media == SocializeMedia.GENERIC) {
            shareUrl.setContent(String.format("http://wap.sportsapp.example/index.php/Home/Index/race_all/race_id/%1$s", mRaceBean.getId()));
        }
        return shareUrl;
    }

}
