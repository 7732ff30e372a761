/*
 * Shows one user's profile screen. The user id comes from the launching intent and is sent as the
 * fid parameter to the user endpoint. The returned UserBean fills the info view, the sport data
 * view and a collapsible team list. Tapping a team row opens that team's detail. Tapping the team
 * header shows or hides the list, and on show it scrolls down. Once data is bound, the movement
 * section is hidden.
 */
package com.pelranex.dongbaofb.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TeamListAdapter;
import com.pelranex.dongbaofb.bean.UserBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.base.fragment.BaseFragment;
import com.pelranex.dongbaofb.ui.view.LinearList;
import com.pelranex.dongbaofb.ui.view.UserInfoActionListener;
import com.pelranex.dongbaofb.ui.view.UserInfoView;
import com.pelranex.dongbaofb.ui.view.UserSportDataView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */

public class UserDataActivity extends BaseViewActivity implements UserInfoActionListener {
    @BindView(R.id.user_info_view)
    UserInfoView userInfoView;
    @BindView(R.id.user_sport_data)
    UserSportDataView userSportDataView;

    @BindView(R.id.civ_team)
    ImageView civTeam;
    @BindView(R.id.ll_team_list)
    LinearList llTeamList;
    @BindView(R.id.civ_movement)
    ImageView civMovement;
    @BindView(R.id.ll_movement_list)
    LinearList llMovementList;
    @BindView(R.id.rl_team)
    RelativeLayout rlTeam;
    @BindView(R.id.rl_movement)
    RelativeLayout rlMovement;
    @BindView(R.id.scroll)
    ScrollView scrollView;


    /**
     * Stays empty until beforeInitView copies the intent extra. If the extra is absent,
     * getStringExtra gives null, and that null is what goes out as fid.
     */
    String userId = "";
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Intent extra key under which callers pass the id of the user to show.
     */
    public static String ARG_USER_ID = "ARG_USER_ID";

    @Override
    protected void beforeInitView() {
        userId = getIntent().getStringExtra(ARG_USER_ID);
    }

    TeamListAdapter teamAdapter;

    @Override
    protected void initView() {
        setTitle("个人中心");
        userInfoView.setClickListener(this, false);
        userInfoView.hideAvatarEdit();
        userInfoView.hideHelp();
        teamAdapter = new TeamListAdapter(this);
        llTeamList.setAdapter(teamAdapter);
        // Position indexes the adapter's current data, which bindData sets to the bean's team
        // list, so a click maps straight to that team.
        teamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeamNavigator.openTeamDetail(teamAdapter.getItem(position), UserDataActivity.this);
            }
        });
        rlTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE becomes VISIBLE plus a scroll. Any other state, VISIBLE or INVISIBLE,
                // becomes GONE.
                if (llTeamList.getVisibility() == View.GONE) {
                    llTeamList.setVisibility(View.VISIBLE);
                    // Posting defers the scroll until after the layout pass caused by the
                    // visibility change, so the scroll happens once the list is laid out.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The offset is the scroll view height minus the header height. For
                            // example, a 1200px view and a 150px header scroll down 1050px, and
                            // ScrollView clamps that to the content it actually has.
                            scrollView.smoothScrollBy(0, (scrollView.getHeight() - rlTeam.getHeight()));
                        }
                    });
                } else {
                    llTeamList.setVisibility(View.GONE);
                }
            }
        });
        rlMovement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llMovementList.getVisibility() == View.GONE) {
                    llMovementList.setVisibility(View.VISIBLE);
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the team section, this offset starts from the full screen
                            // height given by ScreenUtils, then subtracts 48 and the header
                            // height.
                            scrollView.smoothScrollBy(0, (ScreenUtils.getScreenHeight() - 48 - rlMovement.getHeight()));
                        }
                    });
                } else {
                    llMovementList.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void loadNetData() {
        // On success the data is bound. On error the loading indicator is only dismissed. With no
        // data it is dismissed and the empty view is shown. onNetStart does nothing.
        final NetRequestCallbackImp callbackInterface = new NetRequestCallbackImp() {
            @Override
            public void addDisposable(Disposable d) {
                // Hands the request's Disposable to addViewDisposable so the activity keeps hold
                // of it.
                addViewDisposable(d);
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object result) {
                // The cast relies on the type reference set below, which makes the parsed result a
                // UserBean.
                bindData((UserBean) result);
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }
        };

        // Reset runs before fid, URL and type are set, so this request's options are filled on a
        // freshly reset netOption.
        resetNetOption();
        netOption.mParams.put("fid", userId);
        netOption.mUrl = ApiUrls.userUrl;
        // The anonymous subclass keeps the full nested generic type, which erasure would otherwise
        // drop, so fastjson can parse BaseModel<BaseData<UserBean>>.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<UserBean>>>() {
        };
        getData(callbackInterface);
    }

    private void bindData(UserBean bean) {
        dismissLoading();
        userInfoView.bind(bean);
        userSportDataView.bind(bean);
        // A null or empty team list hides the whole team section. Otherwise the header image is
        // taken from the first team only.
        if (bean.getTeam_list() != null && bean.getTeam_list().size() > 0) {
            showImage(civTeam, ApiUrls.getImageUrl(bean.getTeam_list().get(0).getImage()));
            teamAdapter.setNewData(bean.getTeam_list());
        } else {
            rlTeam.setVisibility(View.GONE);
        }

        // The movement section is hidden on every successful load, whatever the bean contains.
        rlMovement.setVisibility(View.GONE);
    }


    @Override
    protected void resetImageOption(View imageView) {
        super.resetImageOption(imageView);
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_data;
    }

    @Override
    public void dynamicClick(UserBean userBean) {

    }

    @Override
    public void careClick(UserBean userBean) {

    }

    @Override
    public void followClick(UserBean userBean) {

    }

    @Override
    public void avatarClick(ImageView imageView, UserBean userBean) {

    }

    @Override
    public void helpClick() {

    }
}
