package com.pelranex.dongbaofb.ui.tyq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.BaseTyqBean;
import com.pelranex.dongbaofb.bean.MAdBean;
import com.pelranex.dongbaofb.bean.MRaceBean;
import com.pelranex.dongbaofb.bean.NewTyqMessageNumBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.ui.race.activity.SpecialRaceInfoActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqFbActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqMessageActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqQzActivity;
import com.pelranex.dongbaofb.ui.widget.AppBarStateChangeListener;
import com.pelranex.dongbaofb.ui.widget.SimpleImageBanner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import q.rorbin.badgeview.QBadgeView;

public class NewTyqFragment extends BaseViewFragment implements View.OnClickListener{

    private static int messageRequestCode = 200;
    private List<Refreshable> pageRefreshers = new ArrayList<>();
    private List<HeaderStateListener> headerListeners;
    private ImageView searchButton, messageButton;
    private TextView titleView;
    private QBadgeView badgeView;
    private SimpleImageBanner banner;
    private SlidingTabLayout tabLayout;
    private TextView ssqTab, zdqTab, ahqTab;
    private ViewPager viewPager;
    private TyqHotFragment hotFragment;
    private TyqMyFragment myFragment;
    private List<Fragment> pageFragments;
    private TyqPagerAdapter pagerAdapter;
    private ImageView publishButton;
    private NewTyqMessageNumBean messageNumBean;
    private Intent jumpIntent;
    private String[] tabTitles = new String[]{"热门圈子", "我的圈子"};
    private List<MAdBean> adList = new ArrayList<>();
    private int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_tyq;
    }

    @Override
    protected void initView2(View view) {
        searchButton = (ImageView) view.findViewById(R.id.base_search);
        searchButton.setOnClickListener(this);
        searchButton.setVisibility(View.GONE);
        messageButton = (ImageView) view.findViewById(R.id.base_message);
        messageButton.setOnClickListener(this);
        badgeView = new QBadgeView(getContext());
        badgeView.bindTarget(messageButton);
        badgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(UserSession.INSTANCE.getToken())){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(getActivity(), NewTyqMessageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", messageNumBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, messageRequestCode);
            }
        });
        badgeView.setBadgeTextSize(getResources().getDimension(R.dimen.text_size_microssss), false);
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        banner = (SimpleImageBanner) view.findViewById(R.id.convenientBanner);

        ssqTab = (TextView) view.findViewById(R.id.tyq_ssq);
        ssqTab.setOnClickListener(this);
        zdqTab = (TextView) view.findViewById(R.id.tyq_zdq);
        zdqTab.setOnClickListener(this);
        ahqTab = (TextView) view.findViewById(R.id.tyq_ahq);
        ahqTab.setOnClickListener(this);

        publishButton = (ImageView) view.findViewById(R.id.tyq_fb);
        publishButton.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.head_title);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        pagerAdapter = new TyqPagerAdapter(getChildFragmentManager());
        pageFragments = new ArrayList<>();
        headerListeners = new ArrayList<>();
        hotFragment = new TyqHotFragment();
        headerListeners.add(hotFragment);
        pageRefreshers.add(hotFragment);
        myFragment = new TyqMyFragment();
        pageRefreshers.add(myFragment);
        headerListeners.add(myFragment);
        pageFragments.add(hotFragment);
        pageFragments.add(myFragment);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                pageRefreshers.get(currentPage).refresh();
                if (TextUtils.isEmpty(UserSession.INSTANCE.getToken())&&position==1){
                    Intent intent = new Intent(getActivity(),LoginActivity.class);
                    startActivityForResult(intent,4);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        tabLayout.setViewPager(viewPager);
        // Placeholder entries until the real ads are loaded
        List<MAdBean> bannerData = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            MAdBean adBean = new MAdBean();
            adBean.setAd_link("");
            bannerData.add(adBean);
        }
        showAds(bannerData);
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.appbarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    titleView.setText("");
                    headerListeners.get(viewPager.getCurrentItem()).onExpanded();
                } else if (state == State.COLLAPSED) {
                    titleView.setText("体育圈");
                    headerListeners.get(viewPager.getCurrentItem()).onCollapsed();
                }
            }
        });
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
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object result) {
                onAdsLoaded((List<MAdBean>) result);
            }

            @Override
            public void addDisposable(Disposable d) {
                NewTyqFragment.this.addDisposable(d);
            }

            public void onAdsLoaded(List<MAdBean> adBeans) {
                showAds(adBeans);
                refreshMessageNum();
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showExceptionView();
            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        };
        resetRequestParams();
        requestOption.mUrl = ApiUrls.adListUrl;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<MAdBean>>>>() {
        };
        request(netRequestCallbackImp);
    }

    @Override
    protected void onNoNetwork() {
        super.onNoNetwork();
    }

    private void showAds(final List<MAdBean> ads) {
        adList = ads;
        banner.setSource(ads);
        banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                MAdBean clicked = ads.get(position);
                handleAdClick(clicked);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // An empty link means the placeholder data is still shown, so reload the ads
                if (TextUtils.isEmpty(adList.get(position).getAd_link())) {
                    loadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        banner.startScroll();
    }

    private void handleAdClick(MAdBean clicked) {
        MRaceBean mRaceBean=new MRaceBean();
        mRaceBean.setId(clicked.getJump_code());
        switch (clicked.getJump_type()) {
            case 1:
                TeamNavigator.openUrl(ApiUrls.newsDetailUrl(clicked.getJump_code()),0,getActivity());
                break;

            case 2:  //链接
                TeamNavigator.openUrl(clicked.getUrl_link(),2,getActivity());
                break;

            case 3:  //赛事
                Intent mIntent=new Intent(getActivity(),RaceInfoActivity.class);
                mIntent.putExtra("id", mRaceBean.getId());
                startActivity(mIntent);
                break;

            case 4:  //专题
                Intent intent = new Intent(getActivity(), SpecialRaceInfoActivity.class);
                intent.putExtra("id", clicked.getId());
                startActivity(intent);

                break;
        }
    }

    @Subscribe
    public void onEventHandle(String event) {
        if ("EVENT_REFRESH_MESSAGE".equals(event)) {
            refreshMessageNum();
        }
    }

    private void refreshMessageNum() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object result) {
                onMessageNumLoaded((NewTyqMessageNumBean) result);
            }

            @Override
            public void addDisposable(Disposable d) {
                NewTyqFragment.this.addDisposable(d);
            }

            public void onMessageNumLoaded(NewTyqMessageNumBean newTyqMessageNumBean) {
                dismissLoading();
                messageNumBean = newTyqMessageNumBean;
                if (badgeView != null) {
                    if (newTyqMessageNumBean.comment_num + newTyqMessageNumBean.support_num == 0) {
                        badgeView.hide(true);
                    } else {
                        badgeView.hide(false);
                        badgeView.setBadgeNumber(newTyqMessageNumBean.comment_num + newTyqMessageNumBean.support_num);
                    }
                }
            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showExceptionView();
            }
        };
        resetRequestParams();
        requestOption.mUrl = ApiUrls.CIRCLE_MESSAGE_NUM;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<NewTyqMessageNumBean>>>() {
        };
        request(netRequestCallbackImp);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        if(TextUtils.isEmpty(UserSession.INSTANCE.getToken())){
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (v.getId()) {

            case R.id.base_search:
               showToast("功能暂未开发~~");
                break;
            case R.id.base_message:
                Intent intent = new Intent(getActivity(), NewTyqMessageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", messageNumBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, messageRequestCode);
                break;
            case R.id.tyq_fb:
                Intent intent1 = new Intent(getActivity(), NewTyqFbActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("data",new BaseTyqBean());
                intent1.putExtras(bundle1);
                startActivityForResult(intent1,100);
                break;
            case R.id.tyq_ssq:
               jumpIntent = new Intent(getActivity(), NewTyqQzActivity.class);
               jumpIntent.putExtra("type","0");
               startActivity(jumpIntent);
                break;
            case R.id.tyq_zdq:
                jumpIntent = new Intent(getActivity(), NewTyqQzActivity.class);
                jumpIntent.putExtra("type","1");
                startActivity(jumpIntent);
                break;
            case R.id.tyq_ahq:
                jumpIntent = new Intent(getActivity(), NewTyqQzActivity.class);
                jumpIntent.putExtra("type","2");
                startActivity(jumpIntent);
                break;
        }
    }

    public void selectTab(int position) {
        tabLayout.setCurrentTab(position);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode==4){
            if((TyqMyFragment)getChildFragmentManager().getFragments().get(tabLayout.getCurrentTab())!=null){
                ((TyqMyFragment)getChildFragmentManager().getFragments().get(tabLayout.getCurrentTab())).onRefresh();
            }
        }
        if (resultCode == 3) {
            tabLayout.setCurrentTab(0);
            tabLayout.onPageSelected(0);
        }
        if (resultCode == 100) {
            if(data!=null){
                String result = data.getStringExtra("result");
                if("success".equals(result)){
                    if(getChildFragmentManager().getFragments().get(tabLayout.getCurrentTab()) instanceof TyqHotFragment){
                        ((TyqHotFragment)getChildFragmentManager().getFragments().get(tabLayout.getCurrentTab())).onRefresh();
                    } else if(getChildFragmentManager().getFragments().get(tabLayout.getCurrentTab()) instanceof TyqMyFragment){
                        ((TyqMyFragment)getChildFragmentManager().getFragments().get(tabLayout.getCurrentTab())).onRefresh();
                    }
                }
            }
        }
        if (requestCode == messageRequestCode) {
            refreshMessageNum();
        }
        super.onActivityResult(requestCode,resultCode,data);
    }

    private class TyqPagerAdapter extends FragmentPagerAdapter {

        public TyqPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

    }

    public interface Refreshable {
        void refresh();
    }

    public interface HeaderStateListener {
        void onExpanded();

        void onCollapsed();
    }

}
