/*
 * Shows the current user's profile header above a five-tab pager and keeps the two in step.
 * loadUserInfo fetches the user record, binds it into the header and posts the identity status on
 * RxBus as an Intent, which UserFragment picks up to decide what its auth button does. initView2
 * builds the pages, wires the tabs, opens on the middle page and refreshes each page as it is
 * selected. It also registers for RxBus string events, and onDestroyView unregisters them. A
 * refresh event, or an activity result with request code 12 and RESULT_OK, reloads the header.
 */
package com.pelranex.dongbaofb.ui.user.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.UserBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bus.event.EventConstants;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseFragment;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.race.fragment.MyRaceListFragment;
import com.pelranex.dongbaofb.ui.team.fragment.MyYdzdListFragment;
import com.pelranex.dongbaofb.ui.tyq.fragment.TyqMyFragment;
import com.pelranex.dongbaofb.ui.view.UserInfoActionListener;
import com.pelranex.dongbaofb.ui.view.UserInfoView;
import com.pelranex.dongbaofb.ui.webmix.activity.WebActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class UserCenterFragment extends BaseViewFragment implements UserInfoActionListener {
    /**
     * Titles pair with the fragments list by index, and the adapter takes its page count from this
     * array, so both must keep the same length and order.
     */
    private String[] tabTitles = {"赛事", "球队", "中心", "数据", "帖子"};
    @BindView(R.id.stb_tab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.user_info_view)
    UserInfoView userInfoView;
    private TabPagerAdapter pagerAdapter;
    /**
     * Filled in initView2, and both the adapter and the page listener index into it, so it holds
     * one instance per tab while the view exists.
     */
    private ArrayList<BaseFragment> fragments;

    @Override
    public void loadData() {
        loadUserInfo();
    }

    /**
     * Builds a callback, then resets the shared requestOption before setting the URL and response
     * type, so nothing left from an earlier request carries over. The response is read as
     * BaseModel<BaseData<UserBean>>, and onLoadSuccess casts what it receives to UserBean.
     */
    protected void loadUserInfo() {
        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                showUserInfo((UserBean) data);
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable d) {
                // Hands the subscription to the fragment so it is tracked together with the
                // fragment's other disposables.
                UserCenterFragment.this.addDisposable(d);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showExceptionView();
            }

            // The header is bound before the broadcast. The event key and the "auth" extra are
            // what UserFragment's Intent subscriber matches on.
            public void showUserInfo(UserBean userInfoBean) {
                dismissLoading();
                userInfoView.bind(userInfoBean);
                Intent intent = new Intent();
                intent.putExtra("event", EventConstants.USER_INFO_EVENT);
                intent.putExtra("auth", userInfoBean.getIs_identity());
                RxBus.getDefault().post(intent);
            }

            @Override
            public void onLoadError(String msg) {
                // Errors only show a toast, and the header keeps whatever it last showed.
                dismissLoading();
                showToast(msg);
            }
        };
        resetRequestParams();
        requestOption.mUrl = ApiUrls.USER_INFO;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<UserBean>>>() {
        };
        request(netRequestCallback);
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView2(View view) {
        // The order here must match tabTitles. Index 2 is UserFragment, which is the page the
        // pager opens on.
        fragments = new ArrayList<>();
        fragments.add(new MyRaceListFragment());
        fragments.add(new MyYdzdListFragment());
        fragments.add(new UserFragment());
        fragments.add(new UserDataFragment());
        fragments.add(new TyqMyFragment());
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(mViewpager);
        // This is set before the listener is added, so this first selection does not trigger
        // onRefresh.
        mViewpager.setCurrentItem(2);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cast requires every page to be a BaseViewFragment; a page of another type
                // would throw ClassCastException when its tab is selected. Every selection
                // refreshes the page, including swiping back to one already loaded.
                BaseViewFragment fragment = (BaseViewFragment) fragments.get(position);
                fragment.onRefresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Routes header clicks to the UserInfoActionListener methods below.
        userInfoView.setClickListener(this, true);
        // Visibility of the help entry starts from the session flag, and later EVENT_HELP_ON or
        // EVENT_HELP_OFF strings change it while the view is live.
        if (UserSession.INSTANCE.isHelpEnabled()) userInfoView.showHelp();
        else userInfoView.hideHelp();
        // The guard stops a recreated view from registering twice. It pairs with the unregister in
        // onDestroyView.
        if (!RxBus.getDefault().isRegistered(this))
            RxBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (RxBus.getDefault().isRegistered(this))
            RxBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String event) {
        // A refresh is ignored while the fragment is not visible. The three checks are
        // independent, so an unmatched string does nothing.
        if ("EVENT_REFRESH".equals(event) && isVisible()) loadUserInfo();
        if ("EVENT_HELP_ON".equals(event)) userInfoView.showHelp();
        if ("EVENT_HELP_OFF".equals(event)) userInfoView.hideHelp();
    }

    @Override
    public void helpClick() {
        // Opens the help page in WebActivity with a localized title, a fixed URL and isLogin set
        // to false.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("title", getString(R.string.help_use));
        intent.putExtra("url", "http://help.example/index.php/Home/Web/jigou_news/ids/571");
        intent.putExtra("isLogin", false);
        startActivity(intent);
    }

    @Override
    public void careClick(UserBean userBean) {

    }

    @Override
    public void followClick(UserBean userBean) {

    }

    @Override
    public void dynamicClick(UserBean userBean) {

    }

    @Override
    public void avatarClick(ImageView imageView, UserBean userBean) {
        TeamNavigator.openAvatar(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12 together with RESULT_OK reloads the header. Any other code, or a
        // cancelled result, leaves the header unchanged.
        if (requestCode == 12) {
            if (resultCode == getActivity().RESULT_OK) {
                loadUserInfo();
            }
        }
    }

    /**
     * Serves the prebuilt fragments by index. The page count comes from tabTitles, so a fragments
     * list shorter than the array would make getItem throw IndexOutOfBoundsException.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * The empty override skips FragmentPagerAdapter's detach, so a page scrolled out of range
         * keeps its fragment attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

}
