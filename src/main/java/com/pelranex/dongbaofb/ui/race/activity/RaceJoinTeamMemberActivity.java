/*
 * Shows one team's page within a race: a collapsing header with the team's badge, blurred
 * background, rating, like count and names, above two tabs of fragments built from the race and
 * team ids. Every server call goes through loadNetData, which picks endpoint, parameters and reply
 * handler from the shared requestType field, so a caller sets requestType first and then calls it.
 * A type-2 reply replaces teamBean, the object that the header listener, the settings screen and
 * the share content all read. A like sends type 4, whose reply switches to type 1 and requests
 * again to refresh the header. Joining or quitting goes through a confirmation dialog and the
 * string-reply callback, which can flip isMember and the button label.
 */
package com.pelranex.dongbaofb.ui.race.activity;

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
import com.flyco.tablayout.SlidingTabLayout;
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
import com.pelranex.dongbaofb.ui.race.fragment.RaceJoinTeamMemberDataFragment;
import com.pelranex.dongbaofb.ui.race.fragment.RaceJoinTeamMemberFragment;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;
import com.pelranex.dongbaofb.ui.team.activity.TeamManageActivity;
import com.pelranex.dongbaofb.ui.view.DrawableTextView;
import com.pelranex.dongbaofb.ui.widget.AppBarStateChangeListener;
import com.pelranex.dongbaofb.utils.ShareHelper;

import io.reactivex.disposables.Disposable;
import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click listener itself, so a single onClick switch routes taps on the header
 * icons, the apply button, the like icon and the enter-team view by view id.
 */
public class RaceJoinTeamMemberActivity extends BaseViewActivity implements View.OnClickListener {

    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private RaceJoinTeamMemberPagerAdapter pagerAdapter;
    private UserSession userSession;

    /**
     * Replaced in beforeInitView by the "race_id" extra, which becomes null when the intent lacks
     * that extra; it is only handed to the two fragments.
     */
    private String raceId = "";

    /**
     * Replaced in beforeInitView by the "team_id" extra and sent with every request type, under a
     * parameter name that differs per endpoint.
     */
    private String teamId = "";
    private DrawableTextView joinButton;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles match the fragments by index, because the adapter reads both with the same position:
     * 0 is the list fragment and 1 the data fragment, as added in initPageData.
     */
    private String[] tabTitles = new String[]{"参赛名单", "队员数据"};

    /**
     * True when the user belongs to the team; it decides whether the confirmed dialog sends a quit
     * (type 3) or a join (type 0). Type-1 replies set it and a successful quit clears it.
     */
    private boolean isMember = false;
    private TextView applyButton;
    private ImageView headBack, share;
    private TextView settingButton, titleView;
    private ImageView headImage, bgImage;
    private TextView shortNameView, zanNumView, nameView, addressView, typeView;

    /**
     * Like state as the server reports it in is_support, 0 meaning not liked; a like tap flips it
     * between 0 and 1 locally before its request goes out.
     */
    private int supportState;
    private ProperRatingBar ratingBar;
    private ImageView zanIcon, headBackIcon, shareIcon;
    /**
     * Set at the start of loadNetData and cleared by the callbacks; while it is true, like taps
     * are ignored, so the local count and the request in flight stay in step.
     */
    private boolean isLoading = false;

    private int requestType = 0;//0申请加入球队，1获取球队信息刷新页面，2得到teamBean变量，3退出球队，4赞
    /**
     * Starts as an empty bean from beforeInitView and is replaced whole by the type-2 reply; until
     * then the app bar listener, setting() and getShareContent read empty values.
     */
    public MTeamBean teamBean;
    /**
     * Only stored and returned here; setting() passes it to TeamManageActivity under the "notity"
     * extra.
     */
    private String notity = "";

    public String getNotity() {
        return notity;
    }

    public void setNotity(String notity) {
        this.notity = notity;
    }

    @Override
    protected void beforeInitView() {
        // Both ids are read here, before initView builds the fragments and the first request that
        // use them.
        userSession = UserSession.INSTANCE;
        teamId = getIntent().getStringExtra("team_id");
        raceId = getIntent().getStringExtra("race_id");
        teamBean = new MTeamBean();
    }

    @Override
    protected void initView() {
        setHelpVisibility(View.INVISIBLE);
        applyButton = (TextView) findViewById(R.id.apply);
        applyButton.setOnClickListener(this);
        headBack = (ImageView) findViewById(R.id.head_back);
        headBack.setOnClickListener(this);
        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);
        settingButton = (TextView) findViewById(R.id.setting);
        settingButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);

        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.stb_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        ratingBar = (ProperRatingBar) findViewById(R.id.prb_score);
        headImage = (ImageView) findViewById(R.id.ydzd_item_head);
        bgImage = (ImageView) findViewById(R.id.ydzd_item_bg);
        shortNameView = (TextView) findViewById(R.id.tv_name);
        nameView = (TextView) findViewById(R.id.ydzd_item_name);
        addressView = (TextView) findViewById(R.id.ydzd_item_address);
        typeView = (TextView) findViewById(R.id.ydzd_item_type);
        zanNumView = (TextView) findViewById(R.id.zan_num);
        zanIcon = (ImageView) findViewById(R.id.zan);
        zanIcon.setOnClickListener(this);
        headBackIcon = (ImageView) findViewById(R.id.head_back);
        headBackIcon.setOnClickListener(this);
        shareIcon = (ImageView) findViewById(R.id.share);
        shareIcon.setOnClickListener(this);

        // The fragments must exist before the adapter is attached, because getCount and getItem
        // read this list by position.
        initPageData();
        pagerAdapter = new RaceJoinTeamMemberPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager);

        AppBarLayout appbarLayout = (AppBarLayout) this.findViewById(R.id.appbarLayout);
        appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded header: the toolbar title is hidden, since the header shows the names,
                // and settings comes back only when is_admin is not 0.
                if (state == State.EXPANDED) {
                    titleView.setVisibility(View.INVISIBLE);
                    if (teamBean.getIs_admin() != 0) {
                        settingButton.setVisibility(View.VISIBLE);
                    }
                } else if (state == State.COLLAPSED) {
                    titleView.setText(teamBean.getShortname());
                    titleView.setVisibility(View.VISIBLE);
                    settingButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        joinButton = (DrawableTextView) findViewById(R.id.jrzd_tv);
        joinButton.setText("进入球队");
        joinButton.setOnClickListener(this);
        // The next loadNetData call therefore fetches the full team info with the "default" model
        // and fills teamBean.
        requestType = 2;
    }

    /**
     * 重置缓存图片显示选项<br>
     * 背景图模糊显示，其它图片圆形显示
     */
    @Override
    protected void resetImageOption(View iv) {
        super.resetImageOption(iv);
        // The background view gets a blurred image and every other view a circular crop; both
        // branches use the same drawable for placeholder, fallback and error.
        if (iv.getId() == R.id.ydzd_item_bg) {
            imageOption.isBlur = true;
            imageOption.fallbackRes = R.drawable.t1;
            imageOption.placeholderRes = R.drawable.t1;
            imageOption.errorRes = R.drawable.t1;
        } else {
            imageOption.isCircle = true;
            imageOption.fallbackRes = R.drawable.t1;
            imageOption.placeholderRes = R.drawable.t1;
            imageOption.errorRes = R.drawable.t1;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_race_join_teammember;
    }

    private void initPageData() {
        fragments = new ArrayList<>();
        // Both fragments get the same race and team ids; their order here decides which tab title
        // each one shows.
        fragments.add(RaceJoinTeamMemberFragment.newInstance(raceId, teamId));
        fragments.add(RaceJoinTeamMemberDataFragment.newInstance(raceId, teamId));
    }

    /**
     * Updates only the flag and the button label; no request is sent.
     */
    public void setInvite(Boolean isMember) {
        this.isMember = isMember;
        if (this.isMember) {
            applyButton.setText(R.string.ydzd_tczd);
        } else {
            applyButton.setText(R.string.ydzd_jrzd);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting:
                setting();
                break;
            case R.id.head_back:
                finish();
                break;
            case R.id.share:
                showShare(v);
                break;
            case R.id.apply:
                apply();
                break;
            case R.id.zan://赞
                // A like tap made while any request is running is dropped, so one like request
                // ends before the next toggle can happen.
                if (isLoading) {//正在获取网络
                    return;
                }
                // Optimistic update: with the count showing 12 and supportState 0, the icon turns
                // selected, the label shows 13 and supportState becomes 1; a second tap brings it
                // back to 12. The label must hold a plain integer, or parseInt throws.
                if (supportState == 0) {
                    zanIcon.setImageResource(R.drawable.zan_selected);
                    zanNumView.setText((Integer.parseInt("" + zanNumView.getText()) + 1) + "");
                    supportState = 1;
                } else {
                    zanIcon.setImageResource(R.drawable.zan_unselected_white);
                    zanNumView.setText((Integer.parseInt("" + zanNumView.getText()) - 1) + "");
                    supportState = 0;
                }
                // The type-4 reply then overwrites this count with the server's support_num and
                // starts a type-1 refresh.
                requestType = 4;
                loadNetData();
                break;
            case R.id.jrzd_tv:
                // Opens the team's own info screen, keyed by the same team id under "id".
                Intent intent = new Intent(RaceJoinTeamMemberActivity.this, TeamInfoActivity.class);
                intent.putExtra("id", teamId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void apply() {
        // An empty uid means nobody is logged in, so the user goes to the login screen and no
        // dialog appears.
        if (userSession.getUid().equals("")) {
            showMessage("您还未登录");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            //确认对话框
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);

            normalDialog.setPositiveButton(
                    "确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // requestType is set only when the user confirms, so cancelling leaves
                            // it unchanged.
                            if (isMember) {
                                requestType = 3;
                                loadNetData();
                            } else {
                                requestType = 0;
                                loadNetData();
                            }
                        }
                    });
            normalDialog.setNegativeButton(
                    "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            normalDialog.setMessage("确定加入该球队吗？");
            // 显示
            normalDialog.create().show();
        }
    }

    public void setting() {
        if (userSession.getUid().equals("")) {
            showMessage("您还未登录");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // Uses request code 0 and passes the team id, the current teamBean and the stored
            // notity string.
            startActivityForResult(new Intent(this, TeamManageActivity.class).putExtra("id", teamBean.getId()).putExtra("ARG_TEAM_BEAN", teamBean).putExtra("notity", getNotity()), 0);
        }
    }
    @Override
    public void loadNetData() {
        // Every reply, error and no-data callback clears isLoading, so later likes are accepted.
        isLoading = true;
        NetRequestCallbackImp callbackTeamInfo = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                handleTeamInfo((MTeamBean) data);
            }

            @Override
            public void onLoadError(String extra) {
                isLoading = false;
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                isLoading = false;
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            // One handler serves types 1, 2 and 4, branching on requestType as it stands when the
            // reply arrives; every branch ends at dismissLoading.
            public void handleTeamInfo(MTeamBean bean) {
                isLoading = false;
                if (requestType == 1) {
                    // Level arrives as a string and is parsed only when it is non-empty, so a null
                    // or empty level leaves the rating unchanged.
                    if (bean.getLevel() != null && !bean.getLevel().equals("")){
                        ratingBar.setRating(Integer.parseInt(bean.getLevel()));
                    }
                    showImage(headImage, UserSession.INSTANCE.getImageBaseUrl() + teamBean.getImage());
                    showImage(bgImage, UserSession.INSTANCE.getImageBaseUrl() + teamBean.getImage());
                    if (!TextUtils.isEmpty(bean.getShortname()))
                        shortNameView.setText(bean.getShortname());
                    if (!TextUtils.isEmpty(bean.getName()))
                        nameView.setText(bean.getName());
                    // Type 1 is a refresh: it updates the rating, images, names and isMember but
                    // keeps the existing teamBean.
                    if (bean.getIs_team_member() == 0) {
                        isMember = false;
                    } else {
                        isMember = true;
                    }
                } else if (requestType == 2) {
                    // Type 2 replaces teamBean, then fills every header field from it, including
                    // like state and count, the category name looked up from cate_id, and the
                    // area.
                    teamBean = bean;
                    if (teamBean.getLevel() != null && !teamBean.getLevel().equals("")) {
                        ratingBar.setRating(Integer.parseInt(teamBean.getLevel()));
                    }
                    // Settings shows only when is_admin equals 1; any other value removes it from
                    // the layout with GONE.
                    if (teamBean.getIs_admin() == 1) {
                        settingButton.setVisibility(View.VISIBLE);
                    } else {
                        settingButton.setVisibility(View.GONE);
                    }
                    supportState = teamBean.getIs_support();
                    if (teamBean.getIs_support() == 0) {
                        zanIcon.setImageResource(R.drawable.zan_unselected_white);
                    } else {
                        zanIcon.setImageResource(R.drawable.zan_selected);
                    }
                    if (!TextUtils.isEmpty("" + teamBean.getSupport_num())) {
                        zanNumView.setText("" + teamBean.getSupport_num());
                    }
                    showImage(headImage, UserSession.INSTANCE.getImageBaseUrl() + teamBean.getImage());
                    showImage(bgImage, UserSession.INSTANCE.getImageBaseUrl() + teamBean.getImage());
                    shortNameView.setText(teamBean.getShortname());
                    nameView.setText(teamBean.getName());

                    typeView.setText("类型：" + CateNameAndCateIdEnum.getCateName(teamBean.getCate_id()));
                    addressView.setText("地点：" + teamBean.getTeam_area());
                } else if (requestType == 4) {
                    // The server count replaces the optimistic one. The type then becomes 1 and
                    // loadNetData runs again, which sets isLoading again until the refresh ends.
                    zanNumView.setText("" + bean.getSupport_num());
                    requestType = 1;
                    loadNetData();
                }
                dismissLoading();
            }


            @Override
            public void onNetStart() {
            }
        };

        // Handles the string reply for type 0 (apply) and type 3 (quit); its error callbacks only
        // clear isLoading.
        NetRequestCallbackImp applyCallbackTeamInfo = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(String data) {
                super.onLoadSuccess(data);
                isLoading = false;
                // A reply equal to the already-applying text shows that text and returns before
                // dismissLoading; any other reply is reported as a submitted application.
                if (requestType == 0) {
                    if ("已在申请中".equals(data)) {
                        showMessage("已在申请中");
                        return;
                    }
                    showMessage("已提交申请");
                } else if (requestType == 3) {
                    isMember = false;
                    applyButton.setText(R.string.ydzd_jrzd);
                    showMessage("已退出");
                }
                dismissLoading();
            }

            @Override
            public void onLoadError(String extra) {
                isLoading = false;
            }

            @Override
            public void onLoadNoData() {
                isLoading = false;
            }

            @Override
            public void onLoadSuccess(Object data) {
                isLoading = false;
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {
            }
        };

        // netOption is shared by every request, so it is reset before this call's parameters go
        // in; token and uid are sent with every type.
        resetNetOption();
        netOption.mParams.put("token", userSession.getToken());
        netOption.mParams.put("uid", userSession.getUid());
        // Parameter names differ by endpoint: team_id for apply and like, id for info, tid for
        // quit. Types 0 and 3 expect a bare BaseData and use the string callback, while 1, 2 and 4
        // expect an MTeamBean. A requestType outside 0 to 4 sends nothing and leaves isLoading
        // set.
        if (requestType == 0) {
            netOption.mParams.put("team_id", teamId);
            netOption.mUrl = ApiUrls.TEAM_APPLY;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            getData(applyCallbackTeamInfo);
        } else if (requestType == 1) {
            netOption.mParams.put("id", teamId);
            netOption.mUrl = ApiUrls.TEAM_INFO;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<MTeamBean>>>() {
            };
            getData(callbackTeamInfo);
        } else if (requestType == 2) {
            netOption.mParams.put("id", teamId);
            netOption.mParams.put("model", "default");
            netOption.mUrl = ApiUrls.TEAM_INFO;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<MTeamBean>>>() {
            };
            getData(callbackTeamInfo);
        } else if (requestType == 3) {
            netOption.mParams.put("tid", teamId);
            netOption.mUrl = ApiUrls.TEAM_QUIT;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            getData(applyCallbackTeamInfo);
        } else if (requestType == 4) {
            netOption.mParams.put("team_id", teamId);
            netOption.mUrl = ApiUrls.TEAM_SUPPORT;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<MTeamBean>>>() {
            };
            getData(callbackTeamInfo);
        }
    }


    @Override
    public BaseShareParam getShareContent(ShareHelper shareHelper, SocializeMedia socializeMedia) {
        // The share card takes the short name as its title, the full name as its subtitle and a
        // page link built from the team id; before the type-2 reply these come from the empty
        // bean.
        String title = teamBean.getShortname();
        String subTitle = teamBean.getName();
        String detailUrl = String.format("http://admin.teamshare.example/index.php?m=Home&c=Team&a=FromIndex&id=%1$s", teamBean.getId());
        ShareParamWebPage webPage = new ShareParamWebPage(title, subTitle, detailUrl);
        webPage.setThumb(defaultShareImage());
        // Copy and generic targets also get the link itself as the content text.
        if (socializeMedia == SocializeMedia.COPY || socializeMedia == SocializeMedia.GENERIC) {
            webPage.setContent(detailUrl);
        }
        return webPage;
    }

    /**
     * Serves the fragments list and tabTitles by position; both hold two entries, so 0 and 1 are
     * the only valid positions.
     */
    private class RaceJoinTeamMemberPagerAdapter extends FragmentPagerAdapter {
        public RaceJoinTeamMemberPagerAdapter(FragmentManager fm) {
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

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
