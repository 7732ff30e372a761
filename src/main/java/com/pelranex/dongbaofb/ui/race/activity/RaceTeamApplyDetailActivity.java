/*
 * Shows one team's application to a race and lets the reviewer approve or reject it. Intent extras
 * supply the race, team, status and particular flag before the views are built. loadNetData then
 * fetches the detail, fills the header views, hands the member list to memberAdapter and stores
 * the application id. Approve and reject each choose between two request shapes by the particular
 * flag: race and team ids, or the stored application id. Both requests share the inherited
 * netOption and close the screen on success. Tapping the team header opens the team's page, and
 * tapping a member opens that user's page.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.flyco.dialog.listener.OnBtnClickL;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.RaceTeamApplyDetailMemberAdapter;
import com.pelranex.dongbaofb.bean.RaceTeamApplyDetailBean;
import com.pelranex.dongbaofb.bean.RaceTeamApplyDetailMemberBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallback;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;
import com.pelranex.dongbaofb.ui.user.activity.UserDataActivity;
import com.pelranex.dongbaofb.ui.view.InputDialog;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;

import io.reactivex.disposables.Disposable;

public class RaceTeamApplyDetailActivity extends BaseViewActivity implements View.OnClickListener, RaceTeamApplyDetailMemberAdapter.onItemClickListener {

    /**
     * Read from intent extras in beforeInitView. status decides whether the review buttons show,
     * and isParticular equal to "1" switches approve and reject to the endpoints keyed by race and
     * team ids.
     */
    private String raceId;
    private String status;
    private String teamId;
    /**
     * Set only when the detail request succeeds. The non-particular approve and reject requests
     * send it as apply_id, so they depend on that load having finished first.
     */
    private String applyId;
    private String isParticular;


    private ImageView teamAvatar;
    private TextView teamName;
    private TextView teamMemberNum;
    private TextView csdyNum;
    private TextView adminName;
    private TextView phoneNum;
    private TextView refuseButton;
    private TextView passButton;
    private LinearLayout csdyLayout;
    private RelativeLayout applyTeamLayout;

    private RaceTeamApplyDetailMemberAdapter memberAdapter;

    @Override
    protected void beforeInitView() {
        // Any of these extras may be null. A null status hides the review buttons, and a null
        // isParticular takes the apply_id path.
        raceId = getIntent().getStringExtra("race_id");
        teamId = getIntent().getStringExtra("team_id");
        status = getIntent().getStringExtra("status");
        isParticular = getIntent().getStringExtra("is_particular");
    }

    @Override
    protected void initView() {
        setTitle("赛事报名");

        applyTeamLayout = findViewById(R.id.apply_team_layout);
        applyTeamLayout.setOnClickListener(this);

        teamAvatar = findViewById(R.id.team_avator);
        teamName = findViewById(R.id.team_name);
        teamMemberNum = findViewById(R.id.team_num);
        csdyLayout = findViewById(R.id.csdy_layout);
        csdyLayout.setOnClickListener(this);
        csdyNum = findViewById(R.id.csdy_num);
        adminName = findViewById(R.id.lxr_name);
        phoneNum = findViewById(R.id.phonenum);
        refuseButton = findViewById(R.id.refuse);
        refuseButton.setOnClickListener(this);
        passButton = findViewById(R.id.pass);
        passButton.setOnClickListener(this);

        // Runs after both buttons are found, because it changes their visibility.
        canKjz();

        // The adapter is not attached to any list here. showMoreMembersSheet binds it to the
        // sheet's grid on first open, and loadNetData fills its data.
        memberAdapter = new RaceTeamApplyDetailMemberAdapter(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_race_team_apply_detail;
    }


    /**
     * 历史报名不能通过和审核通过
     */
    private void canKjz() {
        // Only status "0" keeps approve and reject visible. For example, status "1" or a missing
        // status hides both buttons.
        if (!"0".equals(status)) {
            passButton.setVisibility(View.GONE);
            refuseButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void loadNetData() {
        // Every outcome dismisses the loading state, but only success fills the views.
        NetRequestCallback callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object t) {
                showTeamDetail((RaceTeamApplyDetailBean) t);
            }

            public void showTeamDetail(RaceTeamApplyDetailBean teamBean) {
                applyId = teamBean.getId();
                // The avatar URL is the session's image base joined with the relative path from
                // the response.
                showImage(teamAvatar, UserSession.INSTANCE.getImageBaseUrl() + teamBean.getTeam_image());
                teamName.setText(teamBean.getTeam_shortname() + "");
                teamMemberNum.setText(teamBean.getTeam_member_num() + "人");
                csdyNum.setText(teamBean.getMember_num() + "");
                adminName.setText(teamBean.getAdmin_name());
                phoneNum.setText(teamBean.getTelphone());

                // The listener is set before the data, so member taps inside the sheet open the
                // user page.
                memberAdapter.setOnMemberClickListener(RaceTeamApplyDetailActivity.this);
                memberAdapter.setNewData(teamBean.getMember_list());

                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }
        };


        // All three query values come straight from the intent extras.
        resetNetOption();
        netOption.mParams.put("race_id", raceId);
        netOption.mParams.put("team_id", teamId);
        netOption.mParams.put("status", status);
        netOption.mUrl = ApiUrls.RACE_TEAM_APPLY_DETAIL;
        // The TypeReference tells the shared request code how to parse the body, and onLoadSuccess
        // casts the result to RaceTeamApplyDetailBean.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<RaceTeamApplyDetailBean>>>() {
        };
        getData(callback);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refuse:
                refuseApply();
                break;
            case R.id.pass:
                passApply();
                break;
            case R.id.csdy_layout:
                //弹出更多队员
                showMoreMembersSheet(memberAdapter);
                break;
            case R.id.apply_team_layout:
                //跳转车队详情
                Intent intent = new Intent(this, TeamInfoActivity.class);
                // The team info page receives the team id under the key "id".
                intent.putExtra("id", teamId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 通过申请
     */
    private void passApply() {

        // Both onLoadSuccess overloads dismiss loading and finish the activity, so a successful
        // approval closes this page whichever overload the request code calls.
        NetRequestCallback callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object t) {
                dismissLoading();
                finish();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(String result) {
                super.onLoadSuccess(result);
                dismissLoading();
                finish();
            }

            @Override
            public void onNetStart() {

            }
        };

        resetNetOption();
        // Particular applications are approved at once with race and team ids. Other applications
        // ask for confirmation first and send the application id stored by loadNetData.
        if ("1".equals(isParticular)) {
            netOption.mParams.put("race_id", raceId);
            netOption.mParams.put("team_id", teamId);
            netOption.mUrl = ApiUrls.PASS_PARTICULAR_RACE_APPLY;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            getData(callback);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("确定通过申请？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Parameters are filled only inside the confirm handler, so choosing
                            // cancel leaves netOption reset and sends no request.
                            netOption.mParams.put("apply_id", applyId);
                            netOption.mUrl = ApiUrls.PASS_RACE_APPLY;
                            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                            };
                            getData(callback);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();

        }
    }

    /**
     * 拒绝申请
     */
    private void refuseApply() {
        // Success handling matches passApply: either overload dismisses loading and finishes the
        // activity.
        NetRequestCallback callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object t) {
                dismissLoading();
                finish();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(String result) {
                super.onLoadSuccess(result);
                dismissLoading();
                finish();
            }

            @Override
            public void onNetStart() {

            }
        };

        resetNetOption();
        // The confirmation step is the reverse of passApply. A particular rejection opens an input
        // dialog for a reason, while other rejections are sent immediately with apply_id.
        if ("1".equals(isParticular)) {
            // inputDialog is final so the button handler can read the typed reason when it fires,
            // after the user has entered it.
            final InputDialog inputDialog = new InputDialog(this).setMessage("确定拒绝申请？").setType(2).setButtons("取消", "确定");
            inputDialog.setOnItemClick(null, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    netOption.mParams.put("race_id", raceId);
                    netOption.mParams.put("team_id", teamId);
                    netOption.mParams.put("refuse_content", inputDialog.getInputText());
                    netOption.mUrl = ApiUrls.REFUSE_PARTICULAR_RACE_APPLY;
                    netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                    };
                    getData(callback);
                }
            });
            inputDialog.show();
        } else {
            netOption.mParams.put("apply_id", applyId);
            netOption.mUrl = ApiUrls.REFUSE_RACE_APPLY;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            getData(callback);
        }

    }

    /**
     * 更多队员弹窗
     */
    private BottomSheetDialog bottomSheetDialog;

    private void showMoreMembersSheet(RaceTeamApplyDetailMemberAdapter memberAdapter) {
        // Built only once. Later taps skip inflation and show the same sheet, which still holds
        // the adapter bound the first time.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
            View dialog = LayoutInflater.from(this).inflate(R.layout.new_tyq_qz_detail_bottom_sheet, null);
            RecyclerView moreMember = dialog.findViewById(R.id.recycler_member_more);
            ImageView bottomSheetCancel = dialog.findViewById(R.id.bottom_sheet_cancel);
            bottomSheetCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });

            // Members are laid out four per row.
            moreMember.setLayoutManager(new OwnGridLayoutManager(this, 4));
            if (memberAdapter != null) {
                // The parameter shadows the field but is the same adapter that loadNetData fills,
                // so binding it here makes the sheet show the loaded members.
                memberAdapter.bindToRecyclerView(moreMember);
            }
            bottomSheetDialog.setContentView(dialog);
        }
        bottomSheetDialog.show();
    }


    @Override
    public void onMemberItemClick(RaceTeamApplyDetailMemberBean member) {
        //个人主页
        Intent intent = new Intent(this, UserDataActivity.class);
        // The member's mid is passed under the user id key that UserDataActivity defines.
        intent.putExtra(UserDataActivity.ARG_USER_ID, member.getMid());
        startActivity(intent);
    }


    @Override
    protected void resetImageOption(View view) {
        // Starts from the base defaults, then makes images circular and uses ic_head_normal as the
        // placeholder, error and fallback image.
        super.resetImageOption(view);
        imageOption.isCircle = true;
        imageOption.fallbackRes = imageOption.placeholderRes = imageOption.errorRes = R.drawable.ic_head_normal;
    }
}
