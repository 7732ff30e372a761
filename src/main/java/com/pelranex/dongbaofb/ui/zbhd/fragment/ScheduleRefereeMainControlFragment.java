/*
 * Gives the referee one screen to control a single match. It reads the match id and race id from
 * the InfoBean argument, loads the lineup, then loads the list of records that can be undone. From
 * there the referee records shots, cards and team fouls, pauses or resumes the clock, moves the
 * match to its next status and undoes records. Shots and cards go through
 * ScheduleRefereeShootActivity or ScheduleRefereeFoulActivity, started for a result; team fouls,
 * timer, status and undo requests are posted directly. After most successful actions it posts a
 * header-refresh string on RxBus and reloads the undo list or lineup. Status changes need
 * scheduleBean, which the host activity supplies through onScheduleLoaded; fields such as
 * teamType, clickedView and timerPaused carry state between click handlers, popups and network
 * callbacks.
 */
package com.pelranex.dongbaofb.ui.zbhd.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.ScheduleRefereeCancelAdapter;
import com.pelranex.dongbaofb.adapter.ScheduleRefereeMainControlAdapter;
import com.pelranex.dongbaofb.bean.CancelBean;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.TeamScheduleListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.ScheduleRefereeUpMemberResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleRefereeActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleRefereeFoulActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleRefereeShootActivity;
import com.pelranex.dongbaofb.utils.BasePopupWindowUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click listener, adapter item listener, schedule listener of the host activity
 * and popup dismiss listener, so every callback lands in this one class.
 */
public class ScheduleRefereeMainControlFragment extends BaseViewFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, ScheduleRefereeActivity.TeamScheduleListener, BasePopupWindowUtils.onDismissListener {

    /**
     * Lineup from the up-member request, passed to the shot and card screens as the "data" extra;
     * null until the first load succeeds.
     */
    private ScheduleRefereeUpMemberResponse upMemberResponse;
    /**
     * Undo candidates from the cancel-list request; element 0 drives the summary text and minute,
     * and the no-data branch sets an empty list.
     */
    private List<CancelBean> cancelList;
    private String scheduleId;
    private String raceId;
    private ScheduleRefereeCancelAdapter cancelAdapter;

    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.team1_shoot)
    LinearLayout mTeam1Shoot;
    @BindView(R.id.team1_yellow_card)
    LinearLayout mTeam1YellowCard;
    @BindView(R.id.team1_red_card)
    LinearLayout mTeam1RedCard;
    @BindView(R.id.team1_foul)
    LinearLayout mTeam1Foul;
    @BindView(R.id.team2_shoot)
    LinearLayout mTeam2Shoot;
    @BindView(R.id.team2_yellow_card)
    LinearLayout mTeam2YellowCard;
    @BindView(R.id.team2_red_card)
    LinearLayout mTeam2RedCard;
    @BindView(R.id.team2_foul)
    LinearLayout mTeam2Foul;
    @BindView(R.id.control_layout)
    LinearLayout mControlLayout;
    @BindView(R.id.status_change)
    LinearLayout mStatusChange;
    @BindView(R.id.timer)
    LinearLayout mTimer;
    @BindView(R.id.timer_tv)
    TextView mTimerTv;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.cancel_layout)
    LinearLayout mCancelLayout;
    private BasePopupWindowUtils<ScheduleRefereeMainControlAdapter> controlPopup;
    private BasePopupWindowUtils.PopupWindowOption controlPopupOption;
    private ScheduleRefereeMainControlAdapter controlAdapter;
    private View clickedView;
    private BasePopupWindowUtils<ScheduleRefereeCancelAdapter> cancelPopup;
    private BasePopupWindowUtils.PopupWindowOption cancelPopupOption;
    /**
     * Side sent with a team foul: card and foul clicks set 1 for home or 2 for away before the
     * request reads it.
     */
    private int teamType = 1;
    private InfoBean previousBean;
    /**
     * Latest schedule pushed by the host activity; null until onScheduleLoaded runs, and the
     * status control ignores taps while it is null.
     */
    private TeamScheduleListBean scheduleBean;
    /**
     * True while the match clock is paused; it picks the resume or pause endpoint and the button
     * label, and flips only after a successful toggle reply.
     */
    private boolean timerPaused = false;
    /**
     * Replies that mean a timer request was refused; a success reply equal to one of these leaves
     * the timer state untouched.
     */
    private String[] timerMessages = new String[]{"比赛还未开始", "比赛已结束", "比赛未暂停，操作失败", "比赛继续球队信息有误，请核对操作", "比赛暂停中，请勿重复操作"};
    /**
     * Replies that mean a status change was refused; a success reply equal to one of these skips
     * the refresh and reload.
     */
    private String[] cancelMessages = new String[]{
            "两队阵容还未安排好，无法开始比赛",
            "结束失败",
            "比分不相同，无法进入点球时刻！",
            "点球时刻没有平局,请分出胜负后再结束！"
    };

    /**
     * Stores the bean under "previousBean"; initViews reads it back with the same key, so the two
     * keys must stay equal.
     */
    public static ScheduleRefereeMainControlFragment newInstance(InfoBean bean) {
        Bundle bundle = new Bundle();
        ScheduleRefereeMainControlFragment fragment = new ScheduleRefereeMainControlFragment();
        bundle.putSerializable("previousBean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Arguments exist only when the fragment was built through newInstance.
        previousBean = (InfoBean) getArguments().getSerializable("previousBean");
        scheduleId = previousBean.id;
        raceId = previousBean.race_id;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_referee_main_control;
    }

    @Override
    protected void initView2(View view) {
        // Every control routes to onClick, which tells them apart by view id.
        mCancelTv.setOnClickListener(this);
        mCancelLayout.setOnClickListener(this);
        mTeam1RedCard.setOnClickListener(this);
        mTeam2RedCard.setOnClickListener(this);
        mTeam1YellowCard.setOnClickListener(this);
        mTeam2YellowCard.setOnClickListener(this);
        mTeam1Foul.setOnClickListener(this);
        mTeam2Foul.setOnClickListener(this);
        mTeam1Shoot.setOnClickListener(this);
        mTeam2Shoot.setOnClickListener(this);
        mStatusChange.setOnClickListener(this);
        mTimer.setOnClickListener(this);
        // Time slot "8" is the paused code listed in getStatusText, so a match that is already
        // paused starts with the resume label and colour.
        if ("8".equals(previousBean.time_slot)) {
            teamType = 3;
            timerPaused = true;
            mTimerTv.setText(activity.getString(R.string.time_resume));
            mTimer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_control_timer_resume));
        } else {
            teamType = 3;
            timerPaused = false;
            mTimerTv.setText(activity.getString(R.string.time_pause));
            mTimer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_control_timer));
        }
        // Initial label comes from the argument; onScheduleLoaded replaces it once fresher
        // schedule data arrives.
        mStatus.setText(getStatusText(previousBean.time_slot, previousBean.stop_team_type));
        // Both popups use mControlLayout as their heightView and share this fragment as item and
        // dismiss listener; clickedView later tells which one fired.
        controlPopup = new BasePopupWindowUtils<>(getContext());
        controlPopupOption = new BasePopupWindowUtils.PopupWindowOption();
        controlPopupOption.layoutManager = new OwnLinearLayoutManager(getContext());
        controlPopupOption.heightView = mControlLayout;
        controlAdapter = new ScheduleRefereeMainControlAdapter(getContext());
        controlAdapter.setOnItemClickListener(this);

        controlPopup.setOnDismissListener(this);
        controlPopup.setAdapter(controlAdapter);

        cancelPopup = new BasePopupWindowUtils<>(getContext());
        cancelPopupOption = new BasePopupWindowUtils.PopupWindowOption();
        cancelPopupOption.layoutManager = new OwnLinearLayoutManager(getContext());
        cancelPopupOption.heightView = mControlLayout;
        cancelAdapter = new ScheduleRefereeCancelAdapter(getContext());
        cancelAdapter.setOnItemClickListener(this);

        cancelPopup.setOnDismissListener(this);
        cancelPopup.setAdapter(cancelAdapter);

        // Guarded so a recreated view does not register twice; onDestroyView undoes the
        // registration.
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

    /**
     * Maps a time slot code to the label of the next action the referee can take, for example "1"
     * (first half) gives the half-time label and "2" gives the second-half start label.
     */
    private String getStatusText(String status, String stopTeamType) {
        // Returns an empty label when the fragment is detached, since labels need the activity's
        // resources.
        if (activity == null) return "";
        switch (status) {
            //比赛未开始为0 上半场为1 中场为2 下半场为3 结束为4 暂停比赛 8 比赛结束 9
            case "0":
                return activity.getString(R.string.status_start);
            case "1":
                return activity.getString(R.string.status_half_time);
            case "2":
                return activity.getString(R.string.status_start_second_half);
            case "3":
                // In the second half the next action is entering penalties only when both scores
                // are equal and is_penalty is 1; for example scores 2 and 2 with is_penalty 1 give
                // the penalty label, while 2 and 1 give the end label.
                if (scheduleBean != null
                        && scheduleBean.getTeam1_score().equals(scheduleBean.getTeam2_score())
                        && scheduleBean.getIs_penalty() == 1) {
                    return activity.getString(R.string.status_enter_penalty);
                }
                return activity.getString(R.string.status_end);
            case "4":
                return activity.getString(R.string.status_ended);
            case "8":
                return String.format(activity.getString(R.string.status_timer), "比赛");
            case "9":
                return activity.getString(R.string.status_end);
        }
        // Codes not listed above give an empty label.
        return "";
    }

    @Override
    public void loadData() {
        // Starts the load chain: lineup first, then the undo list once the lineup arrives.
        loadUpMember();
    }

    /**
     * Fetches the lineup for scheduleId; on success it stores the response and chains
     * loadCancelList, while error or no data only hide the loading state and keep the previous
     * response.
     */
    private void loadUpMember() {
        NetRequestCallbackImp<ScheduleRefereeUpMemberResponse> callback = new NetRequestCallbackImp<ScheduleRefereeUpMemberResponse>() {
            @Override
            public void onLoadSuccess(ScheduleRefereeUpMemberResponse response) {
                dismissLoading();
                upMemberResponse = response;
                loadCancelList();
            }

            @Override
            public void onLoadError(String message) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                // Hands the request's disposable to the fragment's own addDisposable.
                ScheduleRefereeMainControlFragment.this.addDisposable(disposable);
            }

            @Override
            public void onNetStart() {
            }
        };
        // Each request resets the shared requestOption first, then fills params, URL and type
        // reference, then calls request.
        resetRequestParams();
        requestOption.mParams.put("schedule_id", scheduleId);
        requestOption.mUrl = ApiUrls.SCHEDULE_REFEREE_UP_MEMBER;
        // The anonymous TypeReference subclass keeps the full generic type at runtime so fastjson
        // can parse the nested response.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<ScheduleRefereeUpMemberResponse>>>() {
        };
        request(callback);
    }

    /**
     * Fetches undo candidates for this match and race and shows the first one in the summary bar.
     */
    private void loadCancelList() {
        NetRequestCallbackImp<List<CancelBean>> callback = new NetRequestCallbackImp<List<CancelBean>>() {
            @Override
            public void onLoadSuccess(List<CancelBean> beans) {
                dismissLoading();
                cancelList = beans;
                // Team type 1 gets the home prefix and any other value the away prefix; for
                // example team_type 2 with consume_time 35 shows the away prefix and a minute of
                // "35'".
                mCancelTv.setText((cancelList.get(0).getTeam_type() == 1 ? "主队：" : "客队：") + cancelList.get(0).getMessage());
                mTime.setText(cancelList.get(0).getConsume_time() + "'");
            }

            @Override
            public void onLoadError(String message) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                ScheduleRefereeMainControlFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                // An empty list lets the undo popup open with no rows rather than a null list.
                cancelList = new ArrayList<>();
                mCancelTv.setText(activity.getString(R.string.no_item_to_cancel));
            }

            @Override
            public void onNetStart() {
            }
        };
        resetRequestParams();
        requestOption.mParams.put("schedule_id", scheduleId);
        requestOption.mParams.put("race_id", raceId);
        requestOption.mUrl = ApiUrls.SCHEDULE_REFEREE_CANCEL_LIST;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<CancelBean>>>>() {
        };
        request(callback);
    }

    @Override
    public void onClick(View view) {
        // Stored before dispatch so onDismiss and onItemClick can tell which popup was opened.
        clickedView = view;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Every click builds these extras, but only the shot and card branches start an activity
        // with them.
        bundle.putSerializable("data", upMemberResponse);
        bundle.putSerializable("previousBean", previousBean);
        intent.putExtras(bundle);
        switch (view.getId()) {
            case R.id.team1_shoot:
                intent.setClass(activity, ScheduleRefereeShootActivity.class);
                intent.putExtra("type", 1);//主队
                // Request codes: 1 home shots, 2 away shots, 3 home cards, 4 away cards;
                // onActivityResult branches on these.
                startActivityForResult(intent, 1);
                break;
            case R.id.team1_yellow_card:
                intent.setClass(activity, ScheduleRefereeFoulActivity.class);
                // The side is set before it is copied into the extra, and the foul screen receives
                // it as team_type.
                teamType = 1;
                intent.putExtra("foul_type", "SCHEDULE_REFEREE_FOUL_YELLOW_CARD");
                intent.putExtra("team_type", teamType);
                intent.putExtra("title", "主队黄牌");
                startActivityForResult(intent, 3);
                break;
            case R.id.team1_red_card:
                intent.setClass(activity, ScheduleRefereeFoulActivity.class);
                teamType = 1;
                intent.putExtra("foul_type", "SCHEDULE_REFEREE_FOUL_RED_CARD");
                intent.putExtra("team_type", teamType);
                intent.putExtra("title", "主队红牌");
                startActivityForResult(intent, 3);
                break;
            case R.id.team1_foul:
                teamType = 1;
                // submitTeamFoul reads teamType, so the side must be set first.
                submitTeamFoul();
                break;
            case R.id.team2_shoot:
                intent.setClass(activity, ScheduleRefereeShootActivity.class);
                intent.putExtra("type", 2);//客队
                startActivityForResult(intent, 2);
                break;
            case R.id.team2_yellow_card:
                intent.setClass(activity, ScheduleRefereeFoulActivity.class);
                teamType = 2;
                intent.putExtra("foul_type", "SCHEDULE_REFEREE_FOUL_YELLOW_CARD");
                intent.putExtra("team_type", teamType);
                intent.putExtra("title", "客队黄牌");
                startActivityForResult(intent, 4);
                break;
            case R.id.team2_red_card:
                intent.setClass(activity, ScheduleRefereeFoulActivity.class);
                teamType = 2;
                intent.putExtra("foul_type", "SCHEDULE_REFEREE_FOUL_RED_CARD");
                intent.putExtra("team_type", teamType);
                intent.putExtra("title", "客队红牌");
                startActivityForResult(intent, 4);
                break;
            case R.id.team2_foul:
                teamType = 2;
                submitTeamFoul();
                break;
            case R.id.status_change:
                // scheduleBean is set only by onScheduleLoaded. Taps before that callback runs
                // are ignored.
                if (scheduleBean == null) {
                    break;
                }
                // A paused ("8") or ended ("4") match blocks the status dialog with a toast.
                if ("8".equals(scheduleBean.getTime_slot())) {
                    showToast("暂停中无法改变状态");
                } else if ("4".equals(scheduleBean.getTime_slot())) {
                    showToast("赛程已结束");
                } else {
                    showStatusDialog();
                }
                break;
            case R.id.cancel_tv:
                showCancelPopup(view);
                break;
            case R.id.cancel_layout:
                showCancelPopup(view);
                break;
            case R.id.timer:
                showTimerDialog();
                break;
        }
    }

    /**
     * Builds the confirmation from the timer button's current label, so it asks about pausing or
     * resuming to match the present state.
     */
    private void showTimerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setMessage("确定" + mTimerTv.getText() + "?")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                submitTimerToggle();
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        builder.create().show();
    }

    /**
     * Posts a pause or resume for the whole match; on an accepted reply it flips timerPaused,
     * swaps the label and colour, and asks the header to refresh.
     */
    private void submitTimerToggle() {
        NetRequestCallbackImp<Object> callback = new NetRequestCallbackImp<Object>() {
            @Override
            public void onLoadSuccess(String bean) {
                super.onLoadSuccess(bean);
                dismissLoading();
                // For example, a reply matching the not-started message returns here and leaves
                // the button as it was.
                if (Arrays.asList(timerMessages).contains(bean)) return;
                if (!timerPaused) {
                    timerPaused = true;
                    mTimerTv.setText(activity.getString(R.string.time_resume));
                    mTimer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_control_timer_resume));
                } else {
                    timerPaused = false;
                    mTimerTv.setText(activity.getString(R.string.time_pause));
                    mTimer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_control_timer));
                }
                RxBus.getDefault().post("EVENT_SCHEDULE_REFEREE_REFRESH_HEAD_INFO");
            }

            @Override
            public void onLoadSuccess(Object data) {
            }

            @Override
            public void onLoadError(String message) {
                dismissLoading();
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                ScheduleRefereeMainControlFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }
        };
        resetRequestParams();
        requestOption.mParams.put("schedule_id", scheduleId);
        requestOption.mParams.put("team_type", "3");//3比赛	Number	1为主 2为客
        // A paused clock sends resume; a running one sends pause.
        if (timerPaused) {
            requestOption.mUrl = ApiUrls.SCHEDULE_REFEREE_TIMER_RESUME;
        } else {
            requestOption.mUrl = ApiUrls.SCHEDULE_REFEREE_TIMER_PAUSE;
        }
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        request(callback);
    }

    /**
     * Asks the referee to confirm the next status step; the wording comes from getStatusText, so
     * it names the same action submitStatusChange will request.
     */
    private void showStatusDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setPositiveButton(activity.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                submitStatusChange();
                            }
                        }).setNegativeButton(activity.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        // scheduleBean is non-null here because onClick only calls this after its null check.
        if ("9".equals(scheduleBean.getTime_slot())) {
            builder.setMessage("确认结束比赛？");
        } else {
            builder.setMessage("确认" + getStatusText(scheduleBean.getTime_slot(),
                    scheduleBean == null ? previousBean.stop_team_type : scheduleBean.getStop_team_type()) + "?");
        }
        builder.create().show();
    }

    /**
     * Chooses the endpoint from the current time slot: 0 starts, 1 goes to half time, 2 starts the
     * second half, 3 enters penalties or ends, 9 ends.
     */
    private void submitStatusChange() {
        NetRequestCallbackImp<Object> callback = new NetRequestCallbackImp<Object>() {
            @Override
            public void onLoadSuccess(String bean) {
                super.onLoadSuccess(bean);
                dismissLoading();
                // A refusal reply stops here; otherwise the header refreshes and the lineup reload
                // also reloads the undo list.
                if (Arrays.asList(cancelMessages).contains(bean)) return;
                RxBus.getDefault().post("EVENT_SCHEDULE_REFEREE_REFRESH_HEAD_INFO");
                loadUpMember();
            }

            @Override
            public void onLoadSuccess(Object o) {
            }

            @Override
            public void onLoadError(String message) {
                dismissLoading();
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }
        };
        resetRequestParams();
        // The switch below replaces this URL for codes 0, 1, 2, 3 and 9.
        requestOption.mUrl = ApiUrls.SCHEDULE_REFEREE_CANCEL_RECORD;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        requestOption.mParams.put("schedule_id", scheduleId);
        // Both "schedule_id" and "id" carry the same match id.
        requestOption.mParams.put("id", scheduleId);
        requestOption.mParams.put("race_id", raceId);
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        switch (scheduleBean.getTime_slot()) {
            case "0":
                requestOption.mUrl = ApiUrls.SCHEDULE_START;
                break;
            case "1":
                requestOption.mUrl = ApiUrls.SCHEDULE_HALF_TIME;
                break;
            case "2":
                requestOption.mUrl = ApiUrls.SCHEDULE_START_SECOND_HALF;
                break;
            case "3":
                // Same penalty rule as getStatusText, which keeps the confirmation text and the
                // endpoint in step.
                if (scheduleBean != null
                        && scheduleBean.getTeam1_score().equals(scheduleBean.getTeam2_score())
                        && scheduleBean.getIs_penalty() == 1) {
                    requestOption.mUrl = ApiUrls.SCHEDULE_ENTER_PENALTY;
                } else {
                    requestOption.mUrl = ApiUrls.SCHEDULE_END;
                }
                break;
            case "9":
                requestOption.mUrl = ApiUrls.SCHEDULE_END;
                break;
        }
        request(callback);
    }

    /**
     * Fills the undo popup from cancelList, anchors it at the tapped view and points the arrow
     * icon down; onDismiss turns it back.
     */
    private void showCancelPopup(View target) {
        cancelAdapter.setNewData(cancelList);
        cancelPopup.initList(cancelPopupOption);
        cancelPopup.show(target);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_bottom);
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set or the
        // icon does not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mCancelTv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Undoes one record, identified by record id, team type and record type; on success it shows
     * the reply, refreshes the header and reloads the undo list.
     */
    private void submitCancel(CancelBean bean) {
        NetRequestCallbackImp<Object> callback = new NetRequestCallbackImp<Object>() {
            @Override
            public void onLoadSuccess(String o) {
                // A String reply is forwarded to the Object overload, so both reply forms are
                // handled the same way.
                onLoadSuccess((Object) o);
            }

            @Override
            public void onLoadSuccess(Object o) {
                dismissLoading();
                showToast(o.toString());
                RxBus.getDefault().post("EVENT_SCHEDULE_REFEREE_REFRESH_HEAD_INFO");
                loadCancelList();
            }

            @Override
            public void onLoadError(String message) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }
            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                ScheduleRefereeMainControlFragment.this.addDisposable(disposable);
            }
        };
        resetRequestParams();
        requestOption.mUrl = ApiUrls.SCHEDULE_REFEREE_CANCEL_RECORD;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        requestOption.mParams.put("schedule_id", scheduleId);
        requestOption.mParams.put("race_id", raceId);
        requestOption.mParams.put("record_id", bean.getId());
        requestOption.mParams.put("team_type", "" + bean.getTeam_type());//3双方 1主 2客
        requestOption.mParams.put("record_type", "" + bean.getRecord_type());
        request(callback);
    }

    /**
     * Shared by both popups; the arrow icon is reset only when the popup was opened from
     * mCancelTv.
     */
    @Override
    public void onDismiss() {
        if (clickedView.getId() == mCancelTv.getId()) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_more);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCancelTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Looks up the record by popup position; with a session token the referee confirms the undo,
     * otherwise the login screen opens.
     */
    private void confirmCancel(int i) {
        CancelBean cancelBean = cancelList.get(i);
        if (!UserSession.INSTANCE.getToken().equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("确定撤销" + cancelBean.getMessage());
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            cancelPopup.dismiss();
                            // The popup is dismissed before the request so the list reloaded by
                            // submitCancel opens fresh next time.
                            submitCancel(cancelBean);
                        }
                    }).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPopup.dismiss();
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both popups share this listener. Only taps in the undo popup, opened from the cancel
        // text view or cancel_layout, are handled.
        if (clickedView.getId() == R.id.cancel_tv || clickedView.getId() == R.id.cancel_layout) {
            cancelPopup.dismiss();
            // The position indexes cancelList because showCancelPopup loaded the adapter from that
            // list.
            confirmCancel(position);
        }
    }

    //球队犯规
    private void submitTeamFoul() {
        // Records a team foul for the side in teamType, sending both the team id and the side; on
        // success it refreshes the header and reloads the undo list.
        NetRequestCallbackImp<Object> callback = new NetRequestCallbackImp<Object>() {
            @Override
            public void onLoadSuccess(String bean) {
                super.onLoadSuccess(bean);
                dismissLoading();
                RxBus.getDefault().post("EVENT_SCHEDULE_REFEREE_REFRESH_HEAD_INFO");
                loadCancelList();
            }

            @Override
            public void onLoadSuccess(Object data) {
            }

            @Override
            public void onLoadError(String message) {
                dismissLoading();
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                ScheduleRefereeMainControlFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }
        };
        resetRequestParams();
        requestOption.mParams.put("id", scheduleId);
        // For example, tapping team2_foul sets teamType 2, so tid is team2_id and team_type is
        // "2".
        if (teamType == 1) {
            requestOption.mParams.put("tid", previousBean.team1_id);
        } else if (teamType == 2) {
            requestOption.mParams.put("tid", previousBean.team2_id);
        }
        requestOption.mParams.put("team_type", "" + teamType);
        requestOption.mUrl = ApiUrls.SCHEDULE_REFEREE_TEAM_FOUL;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        request(callback);
    }

    /**
     * Runs after any shot or card screen returns: it reloads the undo list, turns shot results
     * into per-team RxBus events and always posts the header refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadCancelList();
        switch (requestCode) {
            case 1:
                if (resultCode == 1) {//射正：1
                    // Request code 1 is the home shot screen, so its result maps to the team-1
                    // events.
                    RxBus.getDefault().post("EVENT_TEAM1_SHOOT_IN");
                } else if (resultCode == 2) {//射偏：2
                    RxBus.getDefault().post("EVENT_TEAM1_SHOOT_NOT_IN");
                }
                break;
            case 2:
                if (resultCode == 1) {//射正：1
                    RxBus.getDefault().post("EVENT_TEAM2_SHOOT_IN");
                } else if (resultCode == 2) {//射偏：2
                    RxBus.getDefault().post("EVENT_TEAM2_SHOOT_NOT_IN");
                }
                break;
            case 3:
                loadCancelList();
                break;
            case 4:
                loadCancelList();
                break;
        }
        RxBus.getDefault().post("EVENT_SCHEDULE_REFEREE_REFRESH_HEAD_INFO");
    }

    @Override
    public void onScheduleLoaded(TeamScheduleListBean bean) {
        // Called by the host activity through TeamScheduleListener; storing the bean enables the
        // status control.
        scheduleBean = bean;
        // mStatus is null until the view is bound, so the label updates only once views exist.
        if (scheduleBean != null && mStatus != null) {
            mStatus.setText(getStatusText(scheduleBean.getTime_slot(), scheduleBean.getStop_team_type()));
        }
    }

}
