/*
 * Shows one institution's page: a header with logo, names, type and address, and four pages in a
 * ViewPager kept in step with a bottom tab bar, plus menus for applying to join or managing.
 * initView takes the institution either as a serialized "data" extra or as a bare "id" extra with
 * an empty bean, builds the tabs and fragments, binds the header and registers on RxBus; onDestroy
 * unregisters. loadNetData fetches the institution by mInstitutionId and rebinds the header, and
 * it runs again whenever the refresh event arrives on the bus. The header, app-bar listener,
 * dialogs, outgoing intents and share content all read the shared institution field, so each
 * reload changes what they use.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.lorritor.api.OnResultListener;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.flyco.tablayout.CommonTabLayout;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.bus.event.EventConstants;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.institution.fragment.TyjgEventFragment;
import com.pelranex.dongbaofb.ui.institution.fragment.TyjgInstructionFragment;
import com.pelranex.dongbaofb.ui.institution.fragment.TyjgMainFragment;
import com.pelranex.dongbaofb.ui.institution.fragment.TyjgMemberFragment;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqQzDetailActivity;
import com.pelranex.dongbaofb.ui.widget.AppBarStateChangeListener;
import com.pelranex.dongbaofb.utils.ShareHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Clicks from the activity's own views and from the manage dialog's views all go through the
 * single onClick switch below.
 */
public class NewTyjgActivity extends BaseViewActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, OnResultListener {
    private TextView xwglView;
    private TextView hdglView;
    private TextView jgglView;
    private ImageView headBackView;

    /** 标题 */
    private TextView titleView;

    /** 机构logo */
    private ImageView logoView;

    /** 机构简称 */
    private TextView shortNameView;

    /** 机构名字 */
    private TextView nameView;

    /** 机构类型名 */
    private TextView typeNameView;

    /** 机构地址 */
    private TextView addressView;

    /** 申请机构内容的view */
    private TextView applyJoinView;

    /** 管理机构内容的view */
    private TextView manageView;

    /** vip标识 */
    private ImageView vipView;

    /**
     * Never null once initView has run; each successful load replaces it with the server's bean.
     */
    private TyjgListBean institution;
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentsAdapter pagerAdapter;
    private UserSession session;
    /**
     * Fragment order is the page index: position i in the pager, tab i in the tab bar and
     * titles[i] all describe the same page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabItems = new ArrayList<>();
    private AlertDialog manageDialog;
    /**
     * Indexed together with selectedIcons and unselectedIcons in initView, so all three arrays
     * must keep the same length and order.
     */
    private String[] titles = {"主页", "简介", "成员", "活动"};
    private int[] selectedIcons = {R.drawable.tyjg_main_pressed, R.drawable.tyjg_instruction_pressed,
            R.drawable.tyjg_member_pressed, R.drawable.tyjg_event_pressed};
    private int[] unselectedIcons = {R.drawable.tyjg_main, R.drawable.tyjg_instruction,
            R.drawable.tyjg_member, R.drawable.tyjg_event};
    /**
     * Comes from the bean's id or from the "id" extra, and is sent with the info request, the
     * activity-management screen, every apply screen and the share URL.
     */
    public String mInstitutionId;
    private int currentTab = 0;
    private TextView zdqzView;
    private TextView zdltView;
    private ImageView shareView;

    @Override
    protected void initView() {
        session = UserSession.INSTANCE;
        // getSerializableExtra returns null when the caller sent no "data" extra, which selects
        // the id-only path below.
        institution = (TyjgListBean) getIntent().getSerializableExtra("data");
        if (institution != null) {
            mInstitutionId = institution.getId();
        } else {
            // Keeps institution non-null so that bindInstitution, the app-bar listener and the
            // dialogs can call its getters before loadNetData fills it.
            mInstitutionId = getIntent().getStringExtra("id");
            institution = new TyjgListBean();
        }
        xwglView = findViewById(R.id.tyjg_xwgl);
        xwglView.setOnClickListener(this);
        hdglView = findViewById(R.id.tyjg_hdgl);
        hdglView.setOnClickListener(this);
        jgglView = findViewById(R.id.tyjg_jggl);
        jgglView.setOnClickListener(this);

        headBackView = findViewById(R.id.head_back);
        headBackView.setOnClickListener(this);
        shareView = findViewById(R.id.share);
        shareView.setOnClickListener(this);

        titleView = findViewById(R.id.tyjg_title);
        logoView = findViewById(R.id.tyjg_item_head);
        shortNameView = findViewById(R.id.tv_shortname);
        nameView = findViewById(R.id.tv_name);
        typeNameView = findViewById(R.id.tv_type_name);
        addressView = findViewById(R.id.tv_address_name);

        applyJoinView = findViewById(R.id.tyjg_sqjr);
        applyJoinView.setOnClickListener(this);

        manageView = findViewById(R.id.tyjg_gl);
        manageView.setOnClickListener(this);

        vipView = findViewById(R.id.tyjg_vip);
        tabLayout = findViewById(R.id.ctl_tab);
        viewPager = findViewById(R.id.viewpager);

        // 底部栏初始化
        for (int i = 0; i < titles.length; i++) {
            tabItems.add(new TabItem(titles[i], selectedIcons[i], unselectedIcons[i]));
        }

        tabLayout.setTabData(tabItems);

        // 主页内容初始化
        initPageData();
        // The adapter is created after initPageData because getCount and getItem read the
        // fragments list.
        pagerAdapter = new FragmentsAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Tab taps move the pager, and onPageSelected moves the tab back, so both directions stay
        // in sync without an explicit position field.
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // On the id-only path this binds the empty bean, so the header shows blank values until
        // the network load returns.
        if (institution != null) {
            bindInstitution();
        }

        AppBarLayout appbarLayout = (AppBarLayout) findViewById(R.id.appbarLayout);
        // Collapsed shows the short name in the toolbar title and hides the manage button;
        // expanded hides the title again.
        appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    titleView.setVisibility(View.GONE);
                    // The manage button comes back only for admins (is_admin not 0), so collapsing
                    // and expanding never reveals it to other users.
                    if (institution.getIs_admin() != 0 && manageView.getVisibility() == View.GONE) {
                        manageView.setVisibility(View.VISIBLE);
                    }
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    titleView.setText(institution.getShortname());
                    titleView.setVisibility(View.VISIBLE);
                    if (manageView.getVisibility() == View.VISIBLE) {
                        manageView.setVisibility(View.GONE);
                    }

                }
            }
        });

        zdqzView = (TextView) findViewById(R.id.zdqz_tv);
        zdqzView.setOnClickListener(this);
        zdltView = (TextView) findViewById(R.id.zdlt_tv);
        zdltView.setOnClickListener(this);

        // The isRegistered check prevents a second registration; onDestroy undoes it with the
        // matching check.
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

    // 初始化ViewPage
    private void initPageData() {
        fragments.add(new TyjgMainFragment());
        fragments.add(new TyjgInstructionFragment());
        fragments.add(new TyjgMemberFragment());
        fragments.add(new TyjgEventFragment());
    }

    // 绑定机构 view
    private void bindInstitution() {
        // The logo URL is the session's image base URL followed by the bean's relative image path.
        showImage(logoView, UserSession.INSTANCE.getImageBaseUrl() + institution.getImage(), true);
        shortNameView.setText(institution.getShortname());
        nameView.setText(institution.getName());
        typeNameView.setText(institution.getProject());
        addressView.setText(institution.getArea());
        // is_admin of 0 hides the manage entry; any other value shows it.
        if (institution.getIs_admin() == 0) {
            manageView.setVisibility(View.GONE);
        } else {
            manageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight matched to the page when the user swipes instead of tapping a
        // tab.
        tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.share:
                showShare(view);
                break;
            case R.id.tyjg_sqjr:
                showApplyDialog();
                break;

            // The cancel, xwgl, hdgl, jggl and bmgl ids belong to the manage dialog's layout, so
            // these cases only fire after showManageDialog has built manageDialog; each closes the
            // dialog after acting.
            case R.id.cancel:
                manageDialog.dismiss();
                break;
            case R.id.xwgl:
                xwgl();
                manageDialog.dismiss();
                break;
            case R.id.hdgl:
                hdgl();
                manageDialog.dismiss();
                break;
            case R.id.jggl:
                jggl();
                manageDialog.dismiss();
                break;
            case R.id.bmgl:
                bmgl();
                manageDialog.dismiss();
                break;
            case R.id.tyjg_gl:
                showManageDialog();
                break;
            case R.id.zdqz_tv:
                // 如果机构是圈子切未开启不做跳转
                if (!TextUtils.isEmpty(institution.getCircle_id()) && !"0".equals(institution.getCircle_id())) {
                    Intent intent = new Intent(this, NewTyqQzDetailActivity.class);
                    // Concatenating with an empty string sends the circle id as a String extra.
                    intent.putExtra("id", "" + institution.getCircle_id());
                    startActivity(intent);
                } else {
                    showMessage("该机构圈子尚未生成");
                }

                break;
            case R.id.zdlt_tv:
                showMessage("功能暂未开发~~");
                break;

            default:
                break;
        }
    }

    public void xwgl() {
        // An empty session token means nobody is logged in, so the login screen opens; a logged-in
        // user only sees the message.
        if (session.getToken().equals("")) {
            // 跳转登录界面
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            showMessage("本功能目前只能在PC后台使用");
        }
    }

    public void hdgl() {
        // The management screen receives only mInstitutionId under "id".
        startActivity(new Intent(this, JgHdglActivity.class).putExtra("id", mInstitutionId));
    }

    public void jggl() {
        Intent intent2 = new Intent(this, InstitutionManageActivity.class);
        Bundle bundle = new Bundle();
        // Unlike the other screens, this one receives the whole current bean under "info", so it
        // sees the data from the latest load.
        bundle.putSerializable("info", institution);
        intent2.putExtras(bundle);
        startActivity(intent2);
    }

    /**
     * 报名管理页面
     */
    public void bmgl() {
        // Passes the institution id plus the open_referee, open_leader and is_need_identity flags
        // taken from the current bean.
        startActivity(new Intent(this, NewTyjgMemberManageActivity.class)
                .putExtra("id", institution.getId())
                .putExtra("open_referee", institution.getOpen_referee())
                .putExtra("open_leader", institution.getOpen_leader())
                .putExtra("need_identity", institution.getIs_need_identity()));
    }


    /**
     * 显示申请机构的列表
     *  申请注册球队 申请注册裁判 申请注册教练
     */
    private void showApplyDialog() {
        // With an empty token the user is told they are not logged in and sent to login instead of
        // seeing the list.
        if (session.getToken().equals("")) {
            showMessage("您还未登录");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // Team registration is always offered; referee and coach entries are added only when
            // their flag is "1". For example open_referee "0" and open_leader "1" gives two
            // entries, team then coach.
            List<String> applyTypes = new ArrayList<>();
            applyTypes.add("申请注册球队");
            // 是否开启裁判注册
            if ("1".equals(institution.getOpen_referee())) {
                applyTypes.add("申请注册裁判");
            }
            // 是否开启教练注册
            if ("1".equals(institution.getOpen_leader())) {
                applyTypes.add("申请注册教练");
            }
            // NormalListDialog takes a String array, so the list is copied in order into an array
            // of the same size.
            String[] applyTypesArray = new String[applyTypes.size()];
            for (int i=0;i<applyTypes.size();i++) {
                applyTypesArray[i] = applyTypes.get(i);
            }

            final com.flyco.dialog.widget.NormalListDialog dialog = new com.flyco.dialog.widget.NormalListDialog(this, applyTypesArray);
            dialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    // The tapped entry, not its position, chooses the screen: with referee off
                    // the leader entry sits at position 1.
                    switch (applyTypes.get(position)) {
                        case "申请注册球队":
                            // Team registration opens with the institution id and
                            // should_choose_province set to true.
                            Intent intent = new Intent(NewTyjgActivity.this, InstitutionTeamApplyActivity.class);
                            intent.putExtra("institution_id", mInstitutionId);
                            intent.putExtra("should_choose_province", true);
                            startActivity(intent);

                            break;
                        case "申请注册裁判":
                            // Referee and coach registration also pass the bean's own id under
                            // "id" next to mInstitutionId.
                            Intent intent2 = new Intent(NewTyjgActivity.this, NewTyjgRefereeEditActivity.class);
                            intent2.putExtra("institution_id", mInstitutionId);
                            intent2.putExtra("id", institution.getId());
                            intent2.putExtra("should_choose_province", true);
                            startActivity(intent2);
                            break;
                        case "申请注册教练":
                            Intent intent3 = new Intent(NewTyjgActivity.this, NewTyjgLeaderEditActivity.class);
                            intent3.putExtra("institution_id", mInstitutionId);
                            intent3.putExtra("id", institution.getId());
                            intent3.putExtra("should_choose_province", true);
                            startActivity(intent3);
                            break;
                        default:
                            break;
                    }
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onResult(String result) {

    }

    /**
     * Hands the pager the same prebuilt fragment instances by index; the page count is the
     * fragments list size and page titles come from titles at the same index.
     */
    private class FragmentsAdapter extends FragmentPagerAdapter {

        public FragmentsAdapter(FragmentManager fm) {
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

    /** 底部 tab 类 */
    public class TabItem implements com.flyco.tablayout.listener.CustomTabEntity {
        public TabItem(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }
        public String title;
        public int selectedIcon;
        public int unselectedIcon;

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

    /**
     * 监听刷新通知 重新拉取数据
     */
    @Subscribe
    public void onEventHandle(String event) {
        // Only the institution refresh event triggers a reload; any other string posted on the bus
        // is ignored.
        if (EventConstants.EVENT_TYJG_INFO_REFRESH.equals(event)) {
            loadNetData();
        }
    }

    @Override
    public void loadNetData() {
        // 请求机构信息的回调
        NetRequestCallbackImp<TyjgListBean> netRequestCallback = new NetRequestCallbackImp<TyjgListBean>(){

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(TyjgListBean data) {
                // Replacing the bean rather than copying fields means later clicks, dialogs and
                // sharing all use the fresh server data.
                institution = data;
                // 展示界面
                bindInstitution();

                // 停止菊花
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
                // 停止菊花
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                // 停止菊花
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                // Disposables are handed to the activity's tracking through addViewDisposable.
                addViewDisposable(disposable);
            }

        };

        // netOption is an inherited field; it is reset, then given the institution id, the info
        // URL and the expected BaseModel<BaseData<TyjgListBean>> response shape before getData
        // runs the request with the callback above.
        resetNetOption();
        netOption.mParams.put("institution_id", mInstitutionId);
        netOption.mUrl = ApiUrls.INSTITUTION_INFO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyjgListBean>>>() {};
        getData(netRequestCallback);
    }

    /**
     * 显示管理弹窗
     */
    private void showManageDialog() {
        // The dialog is built once on first use and reused afterwards; its item views route clicks
        // to this activity's onClick.
        if (manageDialog == null) {
            // 生成dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_style);
            View view = getLayoutInflater().inflate(R.layout.tyjg_manager_layout, null);
            TextView xwglView = view.findViewById(R.id.xwgl);
            xwglView.setOnClickListener(this);
            TextView hdglView = view.findViewById(R.id.hdgl);
            hdglView.setOnClickListener(this);
            TextView jgglView = view.findViewById(R.id.jggl);
            jgglView.setOnClickListener(this);
            TextView bmglView = view.findViewById(R.id.bmgl);
            bmglView.setOnClickListener(this);
            ImageView cancelView = view.findViewById(R.id.cancel);
            cancelView.setOnClickListener(this);
            // A tap on the layout's root, outside the item views, just closes the dialog.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (manageDialog != null) {
                        manageDialog.dismiss();
                    }
                }
            });
            builder.setView(view);
            manageDialog = builder.create();
        }

        // 展示dialog
        manageDialog.show();
    }

    @Override
    public BaseShareParam getShareContent(ShareHelper shareHelper, SocializeMedia platform) {
        // Title and description are both the institution's full name, and the link is built from
        // mInstitutionId.
        String title = institution.getName();
        String description = institution.getName();
        String url  = "http://wap.sports-app.example/index.php/Home/Index/institution_all/institution_id/" + mInstitutionId;
        ShareParamWebPage page = (ShareParamWebPage) new ShareParamWebPage(title, description, url);
        // The thumbnail is built from the bean's image path resolved through ApiUrls.getImageUrl.
        page.setThumb(createShareImage(ApiUrls.getImageUrl(institution.getImage())));
        // Only the copy and generic platforms get the link set as an explicit target URL; the
        // others rely on the page's own url.
        if (platform == SocializeMedia.COPY || platform == SocializeMedia.GENERIC) {
            page.setTargetUrl(url);
        }
        return page;
    }

    @Override
    protected void resetImageOption(View clickView) {
        super.resetImageOption(clickView);
        // After the base reset, images in this activity load as circles and use the t1 drawable as
        // placeholder, fallback and error image.
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.t1;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_tyjg;
    }

}
