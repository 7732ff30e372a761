/*
 * Detail page for a special race: it takes a race id from the intent, shows one
 * SpecialRaceListFragment in a ViewPager and loads the race info to fill the banner, title and
 * help button. An app bar listener shows the title when collapsed and the help button when
 * expanded, and can forward these states to a callback that changeAppBarLayoutStatus installs.
 * Forwarding is governed by the callbackDisabled and expanded flags, and the listener stays inert
 * until the race has loaded. String events received through RxBus also toggle the help button; the
 * activity registers in initView and unregisters in onDestroy. The share button builds a web-page
 * share for the race once it is loaded.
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
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MRaceBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.interfaces.MainAppBarLayoutStatusChange;
import com.pelranex.dongbaofb.interfaces.MainAppBarLayoutStatusChangeCallback;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.race.dialog.RaceManagerDialog;
import com.pelranex.dongbaofb.ui.race.fragment.SpecialRaceListFragment;
import com.pelranex.dongbaofb.ui.webmix.activity.WebActivity;
import com.pelranex.dongbaofb.ui.widget.AppBarStateChangeListener;
import com.pelranex.dongbaofb.utils.ShareHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class SpecialRaceInfoActivity extends BaseViewActivity implements View.OnClickListener, MainAppBarLayoutStatusChange {

    private AppBarLayout appBarLayout;
    private ImageView backButton;
    private ImageView shareButton;
    private TextView settingButton;
    private ViewPager viewPager;
    private ImageView raceBgImage;
    private TextView titleView;
    private TextView helpButton;

    private MainAppBarLayoutStatusChangeCallback statusCallback;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private SpecialRacePagerAdapter pagerAdapter;

    public MRaceBean mRaceBean;
    /**
     * An empty or missing "id" extra leaves the pager without an adapter or fragment.
     */
    private String raceId = "";


    /**
     * Last app bar state the listener saw; changeAppBarLayoutStatus reads it to decide whether to
     * report a collapse immediately.
     */
    private boolean expanded = true;
    /**
     * Starts true, so no state reaches statusCallback until changeAppBarLayoutStatus turns
     * forwarding on.
     */
    private boolean callbackDisabled = true;
    /**
     * Stays true until showRace runs, which keeps the app bar listener from reading mRaceBean
     * while it is still null.
     */
    private boolean loading = true;

    @Override
    protected void beforeInitView() {

        raceId = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {

        appBarLayout = (AppBarLayout) findViewById(R.id.appbarLayout);
        backButton = (ImageView) findViewById(R.id.head_back);
        backButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        settingButton = (TextView) findViewById(R.id.setting);
        // Always hidden, though onClick still handles the setting id.
        settingButton.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.title);
        helpButton = (TextView) findViewById(R.id.help);
        helpButton.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        raceBgImage = (ImageView) findViewById(R.id.race_bg);

        if (!TextUtils.isEmpty(raceId)) {
            addRaceListFragment();
            pagerAdapter = new SpecialRacePagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
        }

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                // If the load fails, loading is never cleared, so the listener stays inert for the
                // life of the screen.
                if (loading){
                    return;
                }
                if (state == State.EXPANDED) {
                    //展开状态
                    expanded = true;
                    titleView.setVisibility(View.GONE);

                    // The help button is shown only to a logged-in user whose race reports
                    // is_admin == 1, matching the rule in initPageData.
                    if(UserSession.INSTANCE.isLogin()&&mRaceBean.getIs_admin()==1){
                        helpButton.setVisibility(View.VISIBLE);
                    }else{
                        helpButton.setVisibility(View.GONE);
                    }


                    // The visibility changes above still apply when forwarding is off; only the
                    // callback is skipped.
                    if(callbackDisabled){
                        return;
                    }

                    if (statusCallback != null) {
                        statusCallback.onExpanded();
                    }

                } else if (state == State.COLLAPSED) {
                    //折叠状态

                    expanded = false;
                    titleView.setText(mRaceBean.getName());
                    titleView.setVisibility(View.VISIBLE);
                    helpButton.setVisibility(View.GONE);

                    if(callbackDisabled){
                        return;
                    }

                    if (statusCallback != null) {
                        statusCallback.onCollapsed();
                    }
                    // A forwarded collapse switches forwarding off again, whereas a forwarded
                    // expansion leaves it on.
                    callbackDisabled = true;

                }
            }
        });

        // The isRegistered check keeps a repeated initView from registering twice.
        if(!RxBus.getDefault().isRegistered(this)){
            RxBus.getDefault().register(this);
        }



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(RxBus.getDefault().isRegistered(this)){
            RxBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String event){

        // "EVENT_HELP_ON" and "EVENT_HELP_OFF" override the admin rule for the help button until
        // the next app bar state change.
        if("EVENT_HELP_ON".equals(event)){
            helpButton.setVisibility(View.VISIBLE);
        }

        if("EVENT_HELP_OFF".equals(event)){
            helpButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void loadNetData() {

        super.loadNetData();

        //初始化赛事信息
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
                MRaceBean race = (MRaceBean) data;
                showRace(race);
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadError(String msg) {
                // mRaceBean stays null on error, so the share click returns early and the listener
                // remains inert.
                dismissLoading();

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            private void showRace(MRaceBean race) {

                // Assigned before initPageData, which reads it, and loading is cleared only after
                // the page is filled.
                mRaceBean = race;

                //初始化界面数据
                initPageData();

                dismissLoading();

                loading = false;
            }

        };
        resetNetOption();
        netOption.mParams.put("id", raceId);
        netOption.mUrl = ApiUrls.RACE_INFO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<MRaceBean>>>() {
        };
        getData(callback);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_race_info;
    }

    private void initPageData() {
        showImage(raceBgImage, ApiUrls.getImageUrl(mRaceBean.getImage_banner()));

        //是否显示必读帮助
        if (UserSession.INSTANCE.isLogin() && mRaceBean.getIs_admin() == 1) {
            //开启了必读帮助
            helpButton.setVisibility(View.VISIBLE);
        } else {
            helpButton.setVisibility(View.GONE);
        }

        titleView.setText(mRaceBean.getName());
    }

    @Override
    protected void resetImageOption(View imageView) {
        super.resetImageOption(imageView);
        // After the base reset, the placeholder, error and fallback images are all the same
        // drawable.
        imageOption.placeholderRes = R.drawable.ad;
        imageOption.errorRes = R.drawable.ad;
        imageOption.fallbackRes = R.drawable.ad;

    }


    private void addRaceListFragment() {
        fragments.add(SpecialRaceListFragment.newInstance(this, raceId));
    }

    /**
     * 设置
     */
    public void OnSettingClick() {
        showSettingDialog();
    }

    private void showSettingDialog() {

        RaceManagerDialog dialog = RaceManagerDialog.newInstance(mRaceBean);
        dialog.show(getSupportFragmentManager(), RaceManagerDialog.class.getSimpleName());

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.head_back) {
            finish();
        }else if(id == R.id.setting){
            OnSettingClick();
        }else if(id==R.id.help){
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("title", getString(R.string.help_use));
            // The help page opens in WebActivity with a fixed address and isLogin set to false.
            intent.putExtra("url", "http://wap.racehub.example/index.php/Home/Web/jigou_news/ids/572");
            intent.putExtra("isLogin", false);
            startActivity(intent);
        }else if (id == R.id.share) {
            // Sharing needs Fresco to be initialised; otherwise the user is asked to try again and
            // nothing is shared.
            if (!Fresco.hasBeenInitialized()) {
                showMessage("正在初始化中 请重新分享");
                return;
            }
            // Null until the race info request succeeds.
            if (mRaceBean == null) {
                return;
            }
            showShare(view);
        }

    }


    private class SpecialRacePagerAdapter extends FragmentPagerAdapter {

        public SpecialRacePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * The empty body skips the superclass call, so the fragment of a page that leaves the
         * screen is not detached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }


    @Override
    public BaseShareParam getShareContent(ShareHelper helper, SocializeMedia media) {
        // All three uses of the race address fill the race id into the same %1$s pattern.
        ShareParamWebPage shareParamWebPage = new ShareParamWebPage(mRaceBean.getName(), mRaceBean.getName(), String.format("http://wap.racehub.example/index.php/Home/Index/race_all/race_id/%1$s", mRaceBean.getId()));
        shareParamWebPage.setContent(getShareText());
        shareParamWebPage.setTitle(mRaceBean.getName());
        shareParamWebPage.setTargetUrl(String.format("http://wap.racehub.example/index.php/Home/Index/race_all/race_id/%1$s", mRaceBean.getId()));
        // For copy and generic sharing the content is the race address instead of the share text
        // set above.
        if (media == SocializeMedia.COPY || media == SocializeMedia.GENERIC) {
            shareParamWebPage.setContent(String.format("http://wap.racehub.example/index.php/Home/Index/race_all/race_id/%1$s", mRaceBean.getId()));
        }
        return shareParamWebPage;
    }

    @Override
    public void changeAppBarLayoutStatus(boolean expand, MainAppBarLayoutStatusChangeCallback callback) {
        // Turns forwarding on for the new callback before the bar is moved, so the listener can
        // report the result.
        statusCallback = callback;
        callbackDisabled = false;
        // When the bar is already collapsed, onCollapsed is reported at once and expand is
        // ignored; otherwise the bar is moved and the listener forwards its new state.
        if (!expanded) {
            callback.onCollapsed();
            return;
        }

        if (appBarLayout != null) {
            appBarLayout.setExpanded(expand);
        }
    }

    @Override
    public void onPopupWindowDismissListener() {
        // Turns forwarding off, so later app bar changes only update the title and help views.
        callbackDisabled = true;
    }

}
