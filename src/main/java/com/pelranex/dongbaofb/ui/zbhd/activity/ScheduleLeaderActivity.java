/*
 * Shows one team leader's view of a match. It polls the schedule every five seconds for names,
 * scores, fouls and the match clock, and lets the leader set the lineup before the race starts or
 * request a substitution afterwards. loadMemberSetData fills teamCastList and hands it to the
 * member grid and both lineup views; clicks in those views edit positions on that list, and the
 * submit text turns it into a string with buildLineupString before submitLineup posts it. Polling
 * is a loop between loadNetData and refreshTimer, while a background thread advances consumeTime
 * once a second between polls. After the race starts, clicks fill firstMember and secondMember,
 * and a confirm dialog sends them to submitSwap.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.ScheduleMemberSetChangeCsdyAdapter;
import com.pelranex.dongbaofb.adapter.ScheduleRefereeShootAdapter;
import com.pelranex.dongbaofb.bean.ScheduleMemberSetChangeBean;
import com.pelranex.dongbaofb.bean.ScheduleMemberSetChangeMemberBean;
import com.pelranex.dongbaofb.bean.ScheduleRefereePenaltyBean;
import com.pelranex.dongbaofb.bean.ScheduleRefereeShootBean;
import com.pelranex.dongbaofb.bean.TeamScheduleListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.enums.ScheduleStatusEnum;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.view.ScheduleLineUpHalf;
import com.pelranex.dongbaofb.ui.view.ScheduleTbmd;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;
import com.pelranex.dongbaofb.utils.DateUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles three kinds of clicks. It listens for the title bar's right text, which setRightText
 * registers only while the race has not started. It is also the item listener for both lineup
 * views, whose taps arrive in the three-argument and four-argument onItemClick overloads.
 */
public class ScheduleLeaderActivity extends BaseViewActivity implements View.OnClickListener, ScheduleLineUpHalf.OnItemClickListener2, ScheduleTbmd.ItemClickListener
{
    @BindView(R.id.time_status)
    TextView mTimeStatus;
    @BindView(R.id.to_info)
    TextView mToInfo;
    @BindView(R.id.team1_shoot_layout)
    LinearLayout mTeam1ShootLayout;
    @BindView(R.id.team1_shoot_num)
    TextView mTeam1ShootNum;
    @BindView(R.id.team1_shoot)
    RecyclerView mTeam1Shoot;
    @BindView(R.id.team2_shoot_layout)
    LinearLayout mTeam2ShootLayout;
    @BindView(R.id.team2_shoot_num)
    TextView mTeam2ShootNum;
    @BindView(R.id.team2_shoot)
    RecyclerView mTeam2Shoot;
    @BindView(R.id.line_up_half)
    ScheduleLineUpHalf mScheduleLineUpHalf;
    @BindView(R.id.tbmd)
    ScheduleTbmd mScheduleTbmd;
    @BindView(R.id.sfdy_member_num)
    TextView mSfdyMemberNum;
    @BindView(R.id.tbdy_member_num)
    TextView mTbdyMemberNum;
    @BindView(R.id.csdy_member_num)
    TextView mCsdyMemberNum;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.team1_name)
    TextView mTeam1Name;
    @BindView(R.id.team1_score)
    TextView mTeam1Score;
    @BindView(R.id.team1_foul)
    TextView mTeam1Foul;
    @BindView(R.id.team2_name)
    TextView mTeam2Name;
    @BindView(R.id.team2_foul)
    TextView mTeam2Foul;
    @BindView(R.id.team2_score)
    TextView mTeam2Score;
    /**
     * Penalty-shoot strips for the two teams. They start on the five-entry placeholder lists and
     * are refilled from the penalty endpoint while the time slot is "9".
     */
    private ScheduleRefereeShootAdapter team1ShootAdapter, team2ShootAdapter;

    /**
     * Read from the launching intent in beforeInitView and sent with every request, so it must be
     * set before initView calls loadMemberSetData.
     */
    private String scheduleId;
    /**
     * For these time-slot codes the header shows a status name from ScheduleStatusEnum and the
     * ticker is stopped; any other code starts or keeps the running clock.
     */
    private String[] timeSlotCodes = new String[]{"0", "2", "4", "8", "9"};
    private ScheduleMemberSetChangeCsdyAdapter memberAdapter;
    /**
     * Member picked in the grid before the race starts and waiting to be placed on a lineup slot;
     * null when nothing is picked.
     */
    private ScheduleMemberSetChangeMemberBean selectedMember;
    private String teamId;
    /**
     * Grid position of selectedMember, used directly as an index into teamCastList, so the grid
     * must list members in the same order as teamCastList.
     */
    private int selectedIndex;
    /**
     * Built by buildLineupString just before submitLineup reads it.
     */
    private String lineupData;
    private String teamType;
    /**
     * Roster that both click handlers edit in place; each successful loadMemberSetData replaces it
     * with the returned team_cast list.
     */
    private List<ScheduleMemberSetChangeMemberBean> teamCastList = new ArrayList<>();
    /**
     * True once the member-set status is anything other than "0". It switches both click handlers
     * from editing the lineup to choosing members for a swap.
     */
    private boolean raceStarted = false;
    /**
     * Grid cell shaded for selectedMember, kept so its background can be reset to transparent when
     * the pick is cleared or used.
     */
    private View selectedView;
    /**
     * Members chosen for a swap after the race starts. firstMember comes from the four-argument
     * callback; secondMember comes from the three-argument one or from selectedMember. The confirm
     * dialog's dismiss listener clears both.
     */
    private ScheduleMemberSetChangeMemberBean firstMember, secondMember;

    /**
     * Cancels the pending poll so onFinish cannot call loadNetData after the screen is gone. It
     * also clears timerRunning so the ticker thread leaves its loop after its current one-second
     * sleep.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (refreshTimer != null)
        {
            refreshTimer.cancel();
        }
        timerRunning = false;
    }

    @Override
    protected void beforeInitView()
    {
        super.beforeInitView();
        scheduleId = getIntent().getStringExtra("schedule_id");
        teamId = getIntent().getStringExtra("team_id");
        teamType = getIntent().getStringExtra("team_type");
    }

    @Override
    protected void initView()
    {
        setTitle("领队");
        // The asset font is applied only to the two score fields.
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/TCCEB.TTF");
        mTeam1Score.setTypeface(mTypeface);
        mTeam2Score.setTypeface(mTypeface);
        // Zero placeholders keep the change counter and the three member counts readable until
        // loadMemberSetData writes the real numbers.
        mScheduleTbmd.setChangeCount("0", "0");
        mSfdyMemberNum.setText(Html.fromHtml(String.format(getString(R.string.schedule_sfdy), "0", "0")));
        mTbdyMemberNum.setText(Html.fromHtml(String.format(getString(R.string.schedule_tbdy), "0", "0")));
        mCsdyMemberNum.setText(Html.fromHtml(String.format(getString(R.string.schedule_csdy), "0", "0")));
        // The placeholders must be added before the adapters receive team1ShootList and
        // team2ShootList, so each strip shows five default shots until penalty data arrives.
        initShootPlaceholders();
        mTeam1Shoot.setLayoutManager(new OwnLinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        team1ShootAdapter = new ScheduleRefereeShootAdapter(this);
        team1ShootAdapter.bindToRecyclerView(mTeam1Shoot);
        team1ShootAdapter.setNewData(team1ShootList);
        mTeam2Shoot.setLayoutManager(new OwnLinearLayoutManager(this, OrientationHelper.HORIZONTAL, true));
        team2ShootAdapter = new ScheduleRefereeShootAdapter(this);
        team2ShootAdapter.bindToRecyclerView(mTeam2Shoot);
        team2ShootAdapter.setNewData(team2ShootList);
        mToInfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the viewer screen for the same schedule and marks the launch with the
                // boolean extra "fromLeader".
                Intent intent = new Intent(ScheduleLeaderActivity.this, ScheduleViewerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("schedule_id", scheduleId);
                intent.putExtras(bundle);
                intent.putExtra("fromLeader",true);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
        });
        mScheduleLineUpHalf.setOnItemClickListener(this);
        mScheduleTbmd.setOnItemClickListener(this);
        memberAdapter = new ScheduleMemberSetChangeCsdyAdapter();
        // The member grid shows six members per row.
        mRecyclerView.setLayoutManager(new OwnGridLayoutManager(this, 6));
        memberAdapter.bindToRecyclerView(mRecyclerView);
        // Grid taps act only before the race starts. A tap while someone is already picked clears
        // that pick, whichever cell is tapped, so choosing a different member takes two taps.
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                if (!raceStarted)
                {
                    if (selectedMember != null)
                    {
                        //已有选中人员时取消选中
                        selectedView.setBackgroundResource(R.color.transparent);
                        selectedMember = null;
                        selectedView = null;
                    }
                    else
                    {
                        selectedMember = (ScheduleMemberSetChangeMemberBean) adapter.getItem(position);
                        // A member with an empty jersey number cannot be picked, and
                        // selectedMember is reset so no half-made pick remains.
                        if (TextUtils.isEmpty(selectedMember.getNumber()))
                        {
                            showMessage("该队员没有设置球衣号码");
                            selectedMember = null;
                            return;
                        }
                        // The position is kept for placement on a lineup slot, and the tapped cell
                        // is shaded to show the pick.
                        selectedIndex = position;
                        view.setBackgroundResource(R.color.gray30);
                        selectedView = view;
                    }

                }
            }
        });

        // Roster and counts load once here; the poll timer repeats only the schedule info request.
        loadMemberSetData();

    }

    @Override
    public void loadNetData()
    {
        NetRequestCallbackImp callback = new NetRequestCallbackImp()
        {
            @Override
            public void onLoadSuccess(Object result)
            {
                handleSchedule((TeamScheduleListBean) result);
            }

            public void handleSchedule(final TeamScheduleListBean result)
            {
                // An empty id is taken as a deleted schedule: the screen closes and the timer is
                // not restarted.
                if (TextUtils.isEmpty(result.getId()))
                {
                    showMessage("该赛程已删除");
                    finish();
                    return;
                }
                mTeam1Name.setText(result.getTeam1_shortname());
                mTeam2Name.setText(result.getTeam2_shortname());
                mTeam1Score.setText(result.getTeam1_score());
                mTeam2Score.setText(result.getTeam2_score());
                mTeam1Foul.setText(String.format(getString(R.string.foul), result.getTeam1_foul_count()));
                mTeam2Foul.setText(String.format(getString(R.string.foul), result.getTeam2_foul_count()));
                // For a listed code, the slot is parsed as an integer and mapped to a status name.
                // Slot "9" also reloads the penalty data and shows both shoot layouts on every
                // poll while it lasts.
                if (Arrays.asList(timeSlotCodes).contains(result.getTime_slot()))
                {
                    mTimeStatus.setText(ScheduleStatusEnum.getStatusName(Integer.parseInt(result.getTime_slot())));
                    if ("9".equals(result.getTime_slot()))
                    {
                        initPageData();
                        showShootLayouts();
                    }
                    timerRunning = false;

                }
                else
                {
                    // The server's elapsed seconds replace the local count on every poll, so drift
                    // from the one-second ticker is corrected each time.
                    // A null consume_time is treated as zero seconds.
                    consumeTime = result.getConsume_time() == null ? "0" : result.getConsume_time();
                    // A ticker is started only when none is flagged as running, so later polls
                    // reuse the live thread and only refresh consumeTime. Example: a poll
                    // returning 125 shows DateUtil.getTimeCounter(125), then the ticker shows 126,
                    // 127 and so on each second.
                    if (!timerRunning)
                    {
                        mTimeStatus.setText(DateUtil.getTimeCounter(Long.valueOf(Long.parseLong(consumeTime))));
                        timerRunning = true;
                        {
                            // The loop exits when timerRunning is cleared or when refreshThread
                            // points at a different thread, so a replaced ticker stops at its next
                            // check instead of counting alongside the new one. The increment and
                            // the text update are posted to the UI thread because views must not
                            // be touched from this background thread.
                            refreshThread = new Thread()
                            {
                                @Override
                                public void run()
                                {
                                    while (timerRunning && refreshThread == this)
                                    {
                                        runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                consumeTime = String.valueOf(Long.parseLong(consumeTime) + 1);
                                                mTimeStatus.setText(DateUtil.getTimeCounter(Long.valueOf(Long.parseLong(consumeTime))));
                                            }
                                        });
                                        SystemClock.sleep(1000);
                                    }
                                    // Clearing the field, unless a newer ticker has taken it,
                                    // drops the reference to this thread.
                                    if (refreshThread == this)
                                        refreshThread = null;
                                }
                            };
                            refreshThread.start();
                        }

                    }
                }
                // Slot "4" is the only success case that ends polling. Because "4" is also in
                // timeSlotCodes, the ticker has already been told to stop.
                if (!"4".equals(result.getTime_slot()))
                {
                    refreshTimer.start();
                }
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg)
            {
                // Failed or empty polls still restart the timer, so a network error only delays
                // the next update by five seconds.
                refreshTimer.start();
                dismissLoading();
            }

            @Override
            public void onLoadNoData()
            {
                refreshTimer.start();
                dismissLoading();
            }

            @Override
            public void onNetStart()
            {

            }

            @Override
            public void addDisposable(Disposable disposable)
            {
                addViewDisposable(disposable);
            }
        };
        // netOption is reused by every request in this class, so it is reset before this request's
        // parameters, URL and response type are filled in.
        resetNetOption();
        netOption.mParams.put("schedule_id", scheduleId);
        netOption.mUrl = ApiUrls.SCHEDULE_INFO;
        netOption.isShowLoading = false;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<TeamScheduleListBean>>>()
        {
        };
        getData(callback);
    }


    /**
     * Fetches penalty results and rebuilds both shoot strips; the poll calls it while the time
     * slot is "9".
     */
    private void initPageData()
    {
        NetRequestCallbackImp callback = new NetRequestCallbackImp()
        {
            @Override
            public void onLoadSuccess(Object result)
            {
                handlePenalty((ScheduleRefereePenaltyBean) result);
            }

            public void handlePenalty(final ScheduleRefereePenaltyBean result)
            {
                // The counts go to the header numbers unchanged. The strips are built separately
                // from the comma-separated lists, so a strip's length follows its list, not its
                // count.
                team1PenaltyCount = result.getTeam1_penalty_count();
                team2PenaltyCount = result.getTeam2_penalty_count();
                mTeam1ShootNum.setText("" + team1PenaltyCount);
                mTeam2ShootNum.setText("" + team2PenaltyCount);
                List<ScheduleRefereeShootBean> team1ShootList = new ArrayList<>(), team2ShootList = new ArrayList<>();
                // Each comma-separated entry must parse as an integer. Example: "1,0,1" gives
                // three ScheduleRefereeShootBean entries built from 1, 0 and 1, and setNewData
                // puts them in place of the five placeholders.
                String[] team1Penalties = result.getTeam1_penalty_list().split(",");
                String[] team2Penalties = result.getTeam2_penalty_list().split(",");
                for (int i = 0; i < team1Penalties.length; i++)
                {
                    team1ShootList.add(new ScheduleRefereeShootBean(Integer.parseInt(team1Penalties[i])));
                }
                for (int i = 0; i < team2Penalties.length; i++)
                {
                    team2ShootList.add(new ScheduleRefereeShootBean(Integer.parseInt(team2Penalties[i])));
                }
                team1ShootAdapter.setNewData(team1ShootList);
                team2ShootAdapter.setNewData(team2ShootList);
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg)
            {
                dismissLoading();
            }

            @Override
            public void onLoadNoData()
            {
                dismissLoading();
            }

            @Override
            public void onNetStart()
            {

            }

            @Override
            public void addDisposable(Disposable disposable)
            {
                addViewDisposable(disposable);
            }
        };

        resetNetOption();


        netOption.mParams.put("schedule_id", scheduleId);
        netOption.mUrl = ApiUrls.SCHEDULE_PENALTY;
        netOption.isShowLoading = false;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<ScheduleRefereePenaltyBean>>>()
        {
        };
        getData(callback);
    }

    /**
     * Loads the roster and lineup limits and feeds result.getTeam_cast() to the grid and both
     * lineup views. It also sets raceStarted from the status, which decides how every later click
     * is handled.
     */
    private void loadMemberSetData()
    {
        NetRequestCallbackImp callback = new NetRequestCallbackImp()
        {
            @Override
            public void onLoadSuccess(Object result)
            {
                handleMemberSet((ScheduleMemberSetChangeBean) result);
            }

            public void handleMemberSet(final ScheduleMemberSetChangeBean result)
            {
                teamCastList = result.getTeam_cast();
                // Any status other than "0" puts both lineup views and the click handlers into
                // race-started mode. Only status "0" adds the submit text to the title bar.
                mScheduleLineUpHalf.setIsRaceStart(!"0".equals(result.getStatus()));
                mScheduleTbmd.setIsRaceStart(!"0".equals(result.getStatus()));
                raceStarted = !"0".equals(result.getStatus());
                if (!raceStarted)
                {
                    setRightText("提交", ScheduleLeaderActivity.this);
                }
                // Each count is the team's value over the race limit, with the team's value
                // coloured. Example: team_up_num 7 and race_format 11 render as 7/11 with 7 in the
                // accent colour.
                mSfdyMemberNum.setText(Html.fromHtml("<font color='#FA4A1B'>" + result.getTeam_up_num() + "</font>/" + result.getRace_format()));
                mTbdyMemberNum.setText(Html.fromHtml("<font color='#FA4A1B'>" + result.getTeam_substitute_num() + "</font>/" + result.getRace_substitute_num()));
                mCsdyMemberNum.setText(Html.fromHtml("<font color='#FA4A1B'>" + result.getTeam_cast_num() + "</font>/" + result.getRace_per_num()));
                // The change counter takes the applied change count and the race's substitution
                // allowance, which replace the "0","0" set in initView.
                mScheduleTbmd.setChangeCount(result.getChange_cast_apply_num(), result.getRace_substitution_num());
                memberAdapter.setNewData(result.getTeam_cast());
                mScheduleTbmd.setNewData(result.getTeam_cast());
                mScheduleLineUpHalf.setNewData(result.getTeam_cast());

            }


            @Override
            public void onLoadError(String msg)
            {
                dismissLoading();
            }

            @Override
            public void onLoadNoData()
            {
                dismissLoading();
            }

            @Override
            public void onNetStart()
            {

            }

            @Override
            public void addDisposable(Disposable disposable)
            {
                addViewDisposable(disposable);
            }
        };

        resetNetOption();

        netOption.mParams.put("schedule_id", scheduleId);
        netOption.mParams.put("team_id", teamId);
        netOption.mUrl = ApiUrls.SCHEDULE_MEMBER_SET_CHANGE;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<ScheduleMemberSetChangeBean>>>()
        {
        };
        getData(callback);
    }

    /**
     * Adds five default beans to each strip list; initView calls it once, before the adapters take
     * the lists.
     */
    private void initShootPlaceholders()
    {
        ScheduleRefereeShootBean shootBean;
        for (int i = 0; i < 5; i++)
        {
            shootBean = new ScheduleRefereeShootBean();
            team1ShootList.add(shootBean);
            team2ShootList.add(shootBean);
        }
    }

    private void showShootLayouts()
    {
        mTeam1ShootLayout.setVisibility(View.VISIBLE);
        mTeam2ShootLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Current ticker thread. It is volatile because the ticker compares itself against it inside
     * its own loop while other code replaces it.
     */
    private volatile Thread refreshThread;
    /**
     * Stop flag shared by the poll callback, onDestroy and the ticker loop; volatile so the ticker
     * thread sees a cleared flag.
     */
    private volatile boolean timerRunning;
    /**
     * A five-second, one-shot delay between polls: onTick does nothing and onFinish issues the
     * next loadNetData. The timer does not repeat by itself; each poll callback calls start again.
     */
    private CountDownTimer refreshTimer = new CountDownTimer(5000, 1000)
    {

        @Override
        public void onTick(long millisUntilFinished)
        {

        }

        @Override
        public void onFinish()
        {
            loadNetData();
        }
    };
    private int team2PenaltyCount;
    private int team1PenaltyCount;
    private List<ScheduleRefereeShootBean> team1ShootList = new ArrayList<>();
    private List<ScheduleRefereeShootBean> team2ShootList = new ArrayList<>();
    /**
     * Elapsed match seconds as a decimal string, parsed and rewritten by the ticker on every tick.
     */
    private String consumeTime;


    /**
     * Handles only the title bar's right text. The lineup string is built first because
     * submitLineup sends lineupData as its "string" parameter.
     */
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.right_txt)
        {
            //提交阵容
            buildLineupString();
            submitLineup();
        }
    }

    @Override
    public void onItemClick(TextView view, int position, String mid)
    {
        if (!raceStarted)
        {
            if (selectedMember == null)
            {
                if (mid == null)//点击空
                    return;
                else
                {
                    //下阵
                    for (int i = 0; i < teamCastList.size(); i++)
                    {
                        if (mid.equals(teamCastList.get(i).getMid()))
                        {
                            teamCastList.get(i).setPosition("5");
                        }
                    }
                }


            }
            else
            {
                //已有选中人员
                //1.看点击的item有没有人，如果有则下阵
                //2.选中人员上阵到该位置
                if (mid != null)
                {
                    for (int i = 0; i < teamCastList.size(); i++)
                    {
                        if (mid.equals(teamCastList.get(i).getMid()))
                        {
                            teamCastList.get(i).setPosition("5");
                        }
                    }

                }
                selectedView.setBackgroundResource(R.color.transparent);
                // Example: tapping slot 3 with the grid's second member picked sets
                // teamCastList.get(1) to position "3".
                teamCastList.get(selectedIndex).setPosition(position + "");

            }
            mScheduleLineUpHalf.setNewData(teamCastList);
            mScheduleTbmd.setNewData(teamCastList);
            memberAdapter.notifyDataSetChanged();
            selectedMember = null;
        }
        else
        {
            // After the race starts, a pick left in selectedMember is not used here: the pick,
            // both swap members and the selections in both views are cleared.
            if (selectedMember != null)
            {
                showMessage("无法交换参赛球员与替补球员");
                if(selectedView != null)
                {
                    selectedView.setBackgroundResource(R.color.transparent);
                    selectedView = null;
                }
                selectedMember = null;
                firstMember = null;
                secondMember = null;
                mScheduleTbmd.clearSelection();
                mScheduleLineUpHalf.clearSelection();
                return;
            }
            // Finds the tapped member by mid. A member without a jersey number is refused and the
            // selection is cleared; otherwise it becomes secondMember until a tap arrives in the
            // four-argument callback.
            for (int i = 0; i < teamCastList.size(); i++)
            {
                if (mid != null && mid.equals(teamCastList.get(i).getMid()))
                {
                    if (TextUtils.isEmpty(teamCastList.get(i).getNumber()))
                    {
                        showMessage("该队员没有设置球衣号码");
                        mScheduleTbmd.clearSelection();
                        return;
                    }
                    else
                    {
                        secondMember = teamCastList.get(i);
                    }
                }
            }

        }
    }

    @Override
    public void onItemClick(TextView view, int position, int localPosition, String mid)
    {
        if (!raceStarted)
        {
            if (selectedMember == null)
            {
                if (mid == null)//点击空
                    return;
                else
                {
                    //下阵
                    for (int i = 0; i < teamCastList.size(); i++)
                    {
                        if (mid.equals(teamCastList.get(i).getMid()))
                        {
                            teamCastList.get(i).setPosition("5");
                        }
                    }
                }


            }
            else
            {
                //已有选中人员
                //1.看点击的item有没有人，如果有则下阵
                //2.选中人员上阵到该位置
                if (mid != null)
                {
                    for (int i = 0; i < teamCastList.size(); i++)
                    {
                        if (mid.equals(teamCastList.get(i).getMid()))
                        {
                            teamCastList.get(i).setPosition("5");
                        }
                    }

                }
                selectedView.setBackgroundResource(R.color.transparent);
                teamCastList.get(selectedIndex).setPosition(position + "");
                teamCastList.get(selectedIndex).setLocalPosition(localPosition + "");

            }
            mScheduleLineUpHalf.setNewData(teamCastList);
            mScheduleTbmd.setNewData(teamCastList);
            memberAdapter.notifyDataSetChanged();
            selectedMember = null;
        }
        else
        {
            // After the race starts, a tap here sets firstMember. The swap also needs
            // secondMember, taken from selectedMember or from an earlier three-argument tap; if
            // neither exists, the user is prompted and everything is cleared. selectedMember is
            // used when both are set.
            if (mid == null)//点击空
                return;
            for (int i = 0; i < teamCastList.size(); i++)
            {
                if (mid.equals(teamCastList.get(i).getMid()))
                {
                    firstMember = teamCastList.get(i);
                }
            }
            if(selectedMember == null && secondMember == null)
            {
                showMessage("请先选择替补队员");
                selectedMember = null;
                firstMember = null;
                secondMember = null;
                mScheduleTbmd.clearSelection();
                mScheduleLineUpHalf.clearSelection();
            }
            else if(selectedMember != null)
            {
                secondMember = selectedMember;
                showSwapConfirmDialog();
            }
            else if(secondMember != null)
            {
                showSwapConfirmDialog();
            }

        }
    }

    /**
     * Confirming calls submitSwap before dismiss, so firstMember and secondMember are still set
     * when their values are read into the request. The dismiss listener then clears them and every
     * highlight, whether the dialog closes by either button or is cancelled.
     */
    private void showSwapConfirmDialog()
    {
        new AlertDialog.Builder(this)
                .setMessage("确定交换？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        submitSwap();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if (selectedView != null)
                {
                    selectedView.setBackgroundResource(R.color.transparent);
                    selectedView = null;
                }
                selectedMember = null;
                mScheduleTbmd.clearSelection();
                mScheduleLineUpHalf.clearSelection();
                secondMember = null;
                firstMember = null;
            }
        }).show();
    }

    /**
     * Sends both members' mid and member_number plus firstMember's current position. A string
     * success closes the screen; error and empty outcomes leave it open.
     */
    private void submitSwap()
    {
        NetRequestCallbackImp callback = new NetRequestCallbackImp()
        {
            @Override
            public void onLoadSuccess(Object result)
            {

            }

            @Override
            public void onLoadSuccess(String result)
            {
                super.onLoadSuccess(result);
                finish();
            }

            @Override
            public void onLoadError(String msg)
            {

            }

            @Override
            public void onLoadNoData()
            {

            }

            @Override
            public void onNetStart()
            {

            }

            @Override
            public void addDisposable(Disposable disposable)
            {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        netOption.mParams.put("schedule_id", scheduleId);
        netOption.mParams.put("team_id", teamId);
        netOption.mParams.put("team_type", teamType);
        netOption.mParams.put("mid_first", firstMember.getMid());
        netOption.mParams.put("first_number", firstMember.getMember_number());
        netOption.mParams.put("mid_second", secondMember.getMid());
        netOption.mParams.put("second_number", secondMember.getMember_number());
        netOption.mParams.put("position", firstMember.getPosition());
        netOption.mUrl = ApiUrls.SCHEDULE_CHANGE_CAST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>()
        {
        };
        getData(callback);
    }

    /**
     * The string success path forwards to the object path, which closes the screen only when the
     * result is non-null. Error and empty outcomes leave the screen open with the edited lineup
     * still in place.
     */
    private void submitLineup()
    {
        NetRequestCallbackImp callback = new NetRequestCallbackImp()
        {
            @Override
            public void onLoadSuccess(Object result)
            {
                if (result != null)
                {
                    finish();
                }
            }

            @Override
            public void onLoadSuccess(String result)
            {
                onLoadSuccess((Object) result);
            }

            @Override
            public void onLoadError(String msg)
            {

            }

            @Override
            public void onLoadNoData()
            {

            }

            @Override
            public void onNetStart()
            {

            }

            @Override
            public void addDisposable(Disposable disposable)
            {
                addViewDisposable(disposable);
            }
        };

        resetNetOption();
        netOption.mParams.put("schedule_id", scheduleId);
        netOption.mParams.put("team_id", teamId);
        netOption.mParams.put("team_type", teamType);
        netOption.mParams.put("string", lineupData);
        netOption.mUrl = ApiUrls.SCHEDULE_SUBMIT_LINEUP;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>()
        {
        };
        getData(callback);
    }

    /**
     * Writes teamCastList in list order as mid, comma, position and semicolon for each member,
     * ending with a trailing semicolon. Example: mids "a" and "b" at positions "1" and "5" give
     * "a,1;b,5;". An empty roster gives an empty string.
     */
    private void buildLineupString()
    {
        lineupData = "";

        for (int i = 0; i < teamCastList.size(); i++)
        {
            lineupData += teamCastList.get(i).getMid() + "," + teamCastList.get(i).getPosition() + ";";
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_schedule_leader;
    }

    @Override
    protected boolean shouldShowLoading()
    {
        return false;
    }
}
