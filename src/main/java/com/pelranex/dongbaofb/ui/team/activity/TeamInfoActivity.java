/*
 * Shows one team's home screen: a collapsing header with crest, blurred backdrop, rating, like
 * count and join or quit button above five tabbed fragment pages. The team comes either as a
 * serialized bean or as a bare id. loadNetData then fetches or changes it, and the requestType
 * field set before each call picks both the request sent and how the shared callback applies the
 * reply. Likes show at once through toggleSupport, and the loading flag blocks further like taps
 * until the reply arrives. The manage screen is opened for a result, and its result code either
 * refreshes the header or closes this screen.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.DialogInterface;
import android.content.Intent;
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

import com.alibaba.fastjson.TypeReference;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MTeamBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.enums.CateNameAndCateIdEnum;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.team.fragment.YdzdItemFiveFragment;
import com.pelranex.dongbaofb.ui.team.fragment.YdzdItemFourFragment;
import com.pelranex.dongbaofb.ui.team.fragment.YdzdItemOneFragment;
import com.pelranex.dongbaofb.ui.team.fragment.YdzdItemThreeFragment;
import com.pelranex.dongbaofb.ui.team.fragment.YdzdItemTwoFragment;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqQzDetailActivity;
import com.pelranex.dongbaofb.ui.widget.AppBarStateChangeListener;
import com.pelranex.dongbaofb.utils.ShareHelper;

import io.reactivex.disposables.Disposable;
import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;

/**
 * 球队首页
 */
public class TeamInfoActivity extends BaseViewActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Join or quit button; its label follows isMember through setInvite and the quit reply.
     */
    private static TextView applyButton;
    private TextView titleView,settingButton,circleButton,helpView,liteButton;
    private ImageView shareButton,backButton;
    private ViewPager viewPager;
    private CommonTabLayout tabLayout;
    private TeamPagerAdapter pagerAdapter;
    public FragmentManager fm;

    /**
     * Filled once in initView; tab i and page i are linked only by index, so these lists and the
     * three arrays below must stay in the same order and length.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
    private String[] titles = {"首页", "资料", "队员", "赛程", "数据"};
    private int[] selectedIcons = {R.drawable.ydzd_item_home_pressed, R.drawable.ydzd_item_jj_pressed, R.drawable.ydzd_item_cy_pressed, R.drawable.ydzd_sc_press, R.drawable.ydzd_item_sj_pressed};
    private int[] icons = {R.drawable.ydzd_item_home, R.drawable.ydzd_item_jj, R.drawable.ydzd_item_cy, R.drawable.ydzd_sc, R.drawable.ydzd_item_sj};

    public MTeamBean teamBean;
    private ProperRatingBar ratingBar;
    private TextView nameView;
    private TextView shortNameView;
    private TextView addressView;
    private TextView typeView;
    private TextView supportNumView;
    private ImageView headImage;
    private ImageView bgImage;

    // kinds of request sent by loadNetData
    private static final int NET_REQUEST_JOIN_TEAM = 0;
    private static final int NET_REQUEST_TEAM_BY_ID_NO_LOADING = 1;
    private static final int NET_REQUEST_TEAM_BY_ID = 2;
    private static final int NET_REQUEST_TEAM_QUIT = 3;
    private static final int NET_REQUEST_TEAM_SUPPORT = 4;

    private UserSession userInfo;
    /**
     * Chooses the request loadNetData builds, and the callbacks read it again when the reply
     * arrives, so it must be set just before each loadNetData call.
     */
    private int requestType = NET_REQUEST_JOIN_TEAM;
    /**
     * Taken from the bean or the "id" extra; if neither supplies one it stays null and no fetch is
     * started.
     */
    private String teamId = "";
    /**
     * Forwarded to the manage screen as the "notity" extra; it is set from outside through
     * setNotity.
     */
    private String notity = "";

    /**
     * Decides whether confirming the dialog in apply sends a quit or a join.
     */
    private boolean isMember = false;
    /**
     * 0 means not liked; toggleSupport treats every other value, including the initial -1, as
     * liked.
     */
    private int supportState = -1;
    /**
     * True from each loadNetData call until one of its callbacks runs; like taps are dropped
     * meanwhile.
     */
    private boolean loading = false;

    private ImageView supportIcon,backIcon,shareIcon;

    /**
     * Carries a tab's title and its selected and unselected drawable ids in the form
     * CommonTabLayout asks for.
     */
    public class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unselectedIcon;

        public TabEntity(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }
    }

    @Override
    protected void beforeInitView() {
        userInfo = UserSession.INSTANCE;
        teamBean = (MTeamBean) getIntent().getSerializableExtra("ARG_TEAM_BEAN");
        if (teamBean != null) {
            teamId = teamBean.getId();
            supportState = teamBean.getIs_support();
        } else {
            teamId = getIntent().getStringExtra("id");
            teamBean = new MTeamBean();
        }
        if (teamId != null) {
            requestType = NET_REQUEST_TEAM_BY_ID;
            loadNetData();
        }
    }

    /**
     * Prefers teamId and falls back to the bean's id when teamId is null or empty; for example,
     * teamId "" with a bean id of "7" returns "7".
     */
    public String getId(){
        if(teamId!=null&&!teamId.equals("")){
            return teamId;
        }else {
            return teamBean.getId();
        }
    }

    public String getNotity() {
        return notity;
    }

    public void setNotity(String notity) {
        this.notity = notity;
    }

    /**
     * Keeps membership and button label together: true shows the quit label, false the join label.
     */
    public void setInvite(Boolean isInvite){
        isMember = isInvite;
        if(isInvite){
            applyButton.setText(R.string.ydzd_tczd);
        }else {
            applyButton.setText(R.string.ydzd_jrzd);
        }
    }
    @Override
    protected void initView() {

        applyButton = (TextView) findViewById(R.id.apply);
        applyButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.head_back);
        backButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        settingButton = (TextView) findViewById(R.id.setting);
        settingButton.setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.title);

        tabLayout = (CommonTabLayout)findViewById(R.id.ctl_tab);
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        ratingBar = (ProperRatingBar)findViewById(R.id.prb_score);
        helpView = (TextView)findViewById(R.id.help);
        helpView.setVisibility(View.GONE);

        headImage = (ImageView)findViewById(R.id.ydzd_item_head);
        bgImage = (ImageView)findViewById(R.id.ydzd_item_bg);
        nameView = (TextView)findViewById(R.id.tv_name);
        shortNameView = (TextView)findViewById(R.id.ydzd_item_name);
        addressView = (TextView)findViewById(R.id.ydzd_item_address);
        typeView = (TextView)findViewById(R.id.ydzd_item_type);
        supportNumView = (TextView)findViewById(R.id.zan_num);
        supportIcon = (ImageView) findViewById(R.id.zan);
        supportIcon.setOnClickListener(this);

        backIcon = (ImageView) findViewById(R.id.head_back);
        backIcon.setOnClickListener(this);
        shareIcon = (ImageView) findViewById(R.id.share);
        shareIcon.setOnClickListener(this);

        // beforeInitView always leaves a bean, so this block runs. A bean built from an id alone
        // shows its default fields until the TEAM_BY_ID reply fills these views again.
        if(teamBean!=null){
            if(teamBean.getLevel()!=null&&!teamBean.getLevel().equals("")){
                // The level is parsed as a whole number, so a non-numeric level throws
                // NumberFormatException here.
                ratingBar.setRating(Integer.parseInt(teamBean.getLevel()));
            }
            supportNumView.setText(""+teamBean.getSupport_num());
            showImage(headImage,UserSession.INSTANCE.getImageBaseUrl()+teamBean.getImage(),true);
            showImage(bgImage,UserSession.INSTANCE.getImageBaseUrl()+teamBean.getImage(),true);
            nameView.setText(teamBean.getName());
            shortNameView.setText(teamBean.getShortname());
            typeView.setText(String.format(getString(R.string.ydzd_type),CateNameAndCateIdEnum.getCateName(teamBean.getCate_id())));
            addressView.setText(String.format(getString(R.string.ydzd_address),teamBean.getTeam_area()));
            if(teamBean.getIs_admin()==1){
                settingButton.setVisibility(View.VISIBLE);
            }else {
                settingButton.setVisibility(View.GONE);
            }
            if(teamBean.getIs_support()==0){
                supportIcon.setImageResource(R.drawable.zan_unselected_white);
            }else {
                supportIcon.setImageResource(R.drawable.zan_selected);
            }
        }



        // Makes one tab per title, paired by index with its selected and unselected icon.
        for (int i = 0; i < titles.length; i++) {
            tabItems.add(new TabEntity(titles[i], selectedIcons[i], icons[i]));
        }
        tabLayout.setTabData(tabItems);
        initFragments();
        pagerAdapter = new TeamPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Tab taps move the pager and onPageSelected moves the tab, so the two stay in step
        // whichever one the user touches.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        AppBarLayout appbarLayout = (AppBarLayout)findViewById(R.id.appbarLayout);
        // When the header collapses, the short name appears as the title and settings hides. When
        // it expands, the title hides and settings comes back for admins.
        AppBarStateChangeListener appBarStateChangeListener=new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    titleView.setVisibility(View.INVISIBLE);
                    if(teamBean.getIs_admin()!=0){
                        settingButton.setVisibility(View.VISIBLE);
                    }
                } else if (state == State.COLLAPSED) {
                    titleView.setText(teamBean.getShortname());
                    titleView.setVisibility(View.VISIBLE);
                    settingButton.setVisibility(View.INVISIBLE);

                }
            }
        };
        appbarLayout.addOnOffsetChangedListener(appBarStateChangeListener);


        circleButton = (TextView) findViewById(R.id.zdqz_tv);
        circleButton.setOnClickListener(this);

        liteButton = (TextView) findViewById(R.id.zdlt_tv);
        liteButton.setOnClickListener(this);
    }

    /**
     * Page order here must match titles and both icon arrays, because CommonTabLayout and the
     * pager are joined only by position.
     */
    private void initFragments() {
        fragments.add(new YdzdItemOneFragment());
        fragments.add(new YdzdItemTwoFragment());
        fragments.add(new YdzdItemThreeFragment());
        fragments.add(new YdzdItemFourFragment());
        fragments.add(new YdzdItemFiveFragment());
    }

    public void apply() {
        // An empty uid means no one is signed in, so the user is sent to login and no dialog is
        // shown.
        if (userInfo.getUid().equals("")) {
            showMessage("您还未登录");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // isMember is read when the user confirms, not when the dialog opens.
                    if(isMember){
                        requestType = NET_REQUEST_TEAM_QUIT;
                        loadNetData();
                    }else{
                        requestType = NET_REQUEST_JOIN_TEAM;
                        loadNetData();
                    }

                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setMessage("确定加入该球队吗？");
            builder.create().show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply:
                apply();
                break;
            case R.id.setting:
                setting();
                break;
            case R.id.head_back:
                finish();
                break;
            case R.id.share:
                showShare(view);
                break;
            case R.id.zdqz_tv:
                Intent intent=new Intent(this,NewTyqQzDetailActivity.class);
                // circle_id is joined with an empty string so it travels as a String extra, which
                // is the type the detail screen's "id" is given here.
                intent.putExtra("id",teamBean.getCircle_id()+"");
                startActivity(intent);
                break;
            case R.id.zan:
                // Dropping the tap while any request is pending stops a second toggle from firing
                // before the first reply returns.
                if(loading){
                    return;
                }
                // The header flips before requestType is set and the request goes out, so the new
                // state is visible while the call is in flight.
                toggleSupport();
                requestType = NET_REQUEST_TEAM_SUPPORT;;
                loadNetData();
                break;
            case R.id.zdlt_tv:
                showMessage("功能暂未开发~~");
                break;
        }
    }

    /**
     * Opens the manage screen with request code 0, passing id, bean and notity; onActivityResult
     * handles what it returns.
     */
    public void setting() {
        if (userInfo.getUid().equals("")) {
            showMessage("您还未登录");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, TeamManageActivity.class)
                    .putExtra("id",teamBean.getId())
                    .putExtra("ARG_TEAM_BEAN",teamBean)
                    .putExtra("notity",getNotity());
            startActivityForResult(intent,0);
        }
    }

    /** Flips the like icon and count; a tap likes or unlikes at once, a failed request flips it back. */
    private void toggleSupport() {
        // Worked example: state 0 with count text "12" shows 13 and sets state 1; a second tap
        // shows 12 and sets state 0. The count is parsed back from the TextView, so it must hold a
        // plain integer.
        if(supportState==0){
            supportIcon.setImageResource(R.drawable.zan_selected);
            int num = Integer.parseInt(supportNumView.getText()+"")+1;
            supportNumView.setText(""+num);
            supportState = 1;
        }else {
            supportIcon.setImageResource(R.drawable.zan_unselected_white);
            int num = Integer.parseInt(supportNumView.getText()+"")-1;
            supportNumView.setText(""+num);
            supportState = 0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydzd_item;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.setCurrentTab(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0, which is also Activity.RESULT_CANCELED, so simply backing out counts too.
        // It refreshes the header without a loading dialog and posts EVENT_TEAM_REFRESH on RxBus
        // for other subscribers.
        if(resultCode==0){
            requestType = NET_REQUEST_TEAM_BY_ID_NO_LOADING;
            loadNetData();
            RxBus.getDefault().post("EVENT_TEAM_REFRESH");
        }
        // Result code 100 closes this screen as well.
        if(resultCode==100){
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadNetData() {
        // Set before the callback is built, so the like button stays locked for the whole request,
        // whatever its type.
        loading = true;
        NetRequestCallbackImp callbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }
            @Override
            public void onLoadSuccess(Object resultObject) {
                // Data replies arrive here as MTeamBean, matching the TypeReference that every
                // branch below sets.
                MTeamBean result = (MTeamBean) resultObject;
                updateTeam(result);
            }

            // Applies a reply according to requestType. NO_LOADING refreshes name, short name,
            // rating and membership but keeps teamBean. TEAM_BY_ID replaces teamBean and redraws
            // the whole header and like state. SUPPORT puts the server's count in place of the
            // optimistic one. A join reply only clears loading.
            public void updateTeam(MTeamBean result) {
                loading = false;
                // The images still come from the old teamBean, not the result.
                if(requestType == NET_REQUEST_TEAM_BY_ID_NO_LOADING){
                    if(result.getLevel()!=null&&!result.getLevel().equals("")){
                        ratingBar.setRating(Integer.parseInt(result.getLevel()));
                    }
                    showImage(headImage,UserSession.INSTANCE.getImageBaseUrl()+teamBean.getImage(),true);
                    showImage(bgImage,UserSession.INSTANCE.getImageBaseUrl()+teamBean.getImage(),true);
                    if(!TextUtils.isEmpty(result.getShortname())){
                        shortNameView.setText(result.getShortname());
                    }
                    if(!TextUtils.isEmpty(result.getName())){
                        nameView.setText(result.getName());
                    }
                    // Any non-zero is_team_member counts as membership.
                    if(result.getIs_team_member()==0){
                        isMember = false;
                    }else {
                        isMember = true;
                    }
                }else if(requestType == NET_REQUEST_TEAM_BY_ID){
                    // From here on, sharing, settings and later requests all use the server's copy
                    // of the team.
                    teamBean = result;
                    if(teamBean.getLevel()!=null&&!teamBean.getLevel().equals("")){
                        ratingBar.setRating(Integer.parseInt(teamBean.getLevel()));
                    }
                    if(teamBean.getIs_admin()==1){
                        settingButton.setVisibility(View.VISIBLE);
                    }else {
                        settingButton.setVisibility(View.GONE);
                    }

                    // Takes the like state from the server so the next toggle starts from the real
                    // value.
                    supportState = teamBean.getIs_support();
                    if(teamBean.getIs_support()==0){
                        supportIcon.setImageResource(R.drawable.zan_unselected_white);
                    }else {
                        supportIcon.setImageResource(R.drawable.zan_selected);
                    }
                    if(!TextUtils.isEmpty(teamBean.getSupport_num()+"")){
                        supportNumView.setText(""+teamBean.getSupport_num());
                    }
                    showImage(headImage,UserSession.INSTANCE.getImageBaseUrl()+teamBean.getImage(),true);
                    showImage(bgImage,UserSession.INSTANCE.getImageBaseUrl()+teamBean.getImage(),true);
                    nameView.setText(teamBean.getName());
                    shortNameView.setText(teamBean.getShortname());
                    typeView.setText(String.format(getString(R.string.ydzd_type),CateNameAndCateIdEnum.getCateName(teamBean.getCate_id())));
                    addressView.setText(String.format(getString(R.string.ydzd_address),teamBean.getTeam_area()));
                }else if(requestType == NET_REQUEST_TEAM_SUPPORT){
                    supportNumView.setText(""+result.getSupport_num());
                }
                dismissLoading();
            }

            // Both onLoadNoData and onLoadError clear loading and undo the like change made in
            // onClick when the like request fails.
            @Override
            public void onLoadNoData() {
                loading = false;
                if(requestType == NET_REQUEST_TEAM_SUPPORT){
                    toggleSupport();
                }
                dismissLoading();
            }

            @Override
            public void onLoadError(String errorMsg) {
                loading = false;
                if(requestType == NET_REQUEST_TEAM_SUPPORT){
                    toggleSupport();
                }
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(String successMsg) {
                super.onLoadSuccess(successMsg);
                loading = false;
                dismissLoading();
                if(requestType == NET_REQUEST_TEAM_QUIT){
                    isMember = false;
                    applyButton.setText(R.string.ydzd_jrzd);
                }

            }
        };
        // Every request carries token, uid and id set to teamId. The branches below add their own
        // keys, and some replace id.
        resetNetOption();
        netOption.mParams.put("token", userInfo.getToken());
        netOption.mParams.put("uid", userInfo.getUid());

        netOption.mParams.put("id", teamId);
        if(requestType == NET_REQUEST_JOIN_TEAM){
            netOption.mParams.put("team_id", teamBean.getId());
            netOption.mUrl = ApiUrls.TEAM_JOIN;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<MTeamBean>>>() {
            };
            getData(callbackImp);
        } else if(requestType == NET_REQUEST_TEAM_BY_ID_NO_LOADING){
            // Replaces the shared id with the bean's id, which is the one the quiet refresh
            // queries.
            netOption.mParams.put("id", teamBean.getId());
            netOption.mUrl = ApiUrls.TEAM_INFO;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<MTeamBean>>>() {
            };
            getData(callbackImp);
        }else if(requestType == NET_REQUEST_TEAM_BY_ID){
            netOption.mParams.put("id", teamId);
            // The id is the same as above; model=default is sent only by the full fetch.
            netOption.mParams.put("model", "default");
            netOption.mUrl = ApiUrls.TEAM_INFO;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<MTeamBean>>>() {
            };
            getData(callbackImp);
        }else if(requestType==NET_REQUEST_TEAM_QUIT){
            netOption.mParams.put("tid", teamBean.getId());
            netOption.mUrl = ApiUrls.TEAM_QUIT;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<MTeamBean>>>() {
            };
            getData(callbackImp);
        }else if(requestType==NET_REQUEST_TEAM_SUPPORT){
            // Only team_id is sent, and the same call is made whichever way toggleSupport just
            // flipped the state.
            netOption.mParams.put("team_id", teamBean.getId());
            netOption.mUrl = ApiUrls.TEAM_SUPPORT;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<MTeamBean>>>() {
            };
            getData(callbackImp);
        }
    }

    @Override
    public BaseShareParam getShareContent(ShareHelper helper, SocializeMedia socializeMedia) {
        String title = teamBean.getShortname();
        String des = teamBean.getName();
        String url = String.format("http://wap.teamapp.example/index.php/Home/Index/team_index/team_id/%1$s",teamBean.getId());

        ShareParamWebPage sharePage = new ShareParamWebPage(title, des, url);
        sharePage.setThumb(createShareImage(ApiUrls.getImageUrl(teamBean.getImage())));
        if(socializeMedia == SocializeMedia.COPY || socializeMedia == SocializeMedia.GENERIC){
            sharePage.setContent(url);
        }
        return sharePage;
    }

    @Override
    protected void resetImageOption(View view) {
        super.resetImageOption(view);
        if(view.getId()==R.id.ydzd_item_bg){
            imageOption.isBlur = true;
            imageOption.fallbackRes = R.drawable.t1;
            imageOption.placeholderRes = R.drawable.t1;
            imageOption.errorRes = R.drawable.t1;
        }else {
            imageOption.isCircle = true;
            imageOption.fallbackRes = R.drawable.t1;
            imageOption.placeholderRes = R.drawable.t1;
            imageOption.errorRes = R.drawable.t1;
        }
    }

    /**
     * Serves the prebuilt fragments by index; the count comes from the fragment list and the page
     * titles from the titles array.
     */
    private class TeamPagerAdapter extends FragmentPagerAdapter {

        public TeamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
