/*
 * Runs the referee screen for one match: a header with team names, scores, foul counts, a clock or
 * status label and two rows of penalty shots, above a two-page tab pager of fragments. initView
 * and every request read fields of scheduleInfo, so beforeInitView must already have taken it from
 * the "info" extra. loadNetData fetches the header info, updates the views, starts or resumes a
 * background counting thread, re-arms a five-second timer that calls loadNetData again, and passes
 * the result to each TeamScheduleListener. String events from RxBus record penalty shots, force a
 * refresh or toggle the help button. onDestroy unregisters from the bus, cancels the timer and
 * ends the counting loop.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.ScheduleRefereePagerAdapter;
import com.pelranex.dongbaofb.adapter.ScheduleRefereeShootAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.ScheduleRefereePenaltyBean;
import com.pelranex.dongbaofb.bean.ScheduleRefereeShootBean;
import com.pelranex.dongbaofb.bean.TeamScheduleListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.enums.ScheduleStatusEnum;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.base.fragment.BaseFragment;
import com.pelranex.dongbaofb.ui.webmix.activity.WebActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;
import com.pelranex.dongbaofb.ui.zbhd.fragment.ScheduleMemberSignFragment;
import com.pelranex.dongbaofb.ui.zbhd.fragment.ScheduleRefereeMainControlFragment;
import com.pelranex.dongbaofb.ui.zbhd.fragment.ScheduleRefereeTeamSetFragment;
import com.pelranex.dongbaofb.utils.DateUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScheduleRefereeActivity extends BaseViewActivity implements View.OnClickListener {


    /**
     * The view fields below are set by ScheduleRefereeActivity_ViewBinding from the layout ids in
     * the annotations, and they are null again after unbind.
     */
    @BindView(R.id.team1_name)
    TextView mTeam1Name;
    @BindView(R.id.team1_foul)
    TextView mTeam1Foul;
    @BindView(R.id.team1_shoot_layout)
    LinearLayout mTeam1ShootLayout;
    @BindView(R.id.team1_shoot)
    RecyclerView mTeam1Shoot;
    @BindView(R.id.team1_shoot_num)
    TextView mTeam1ShootNum;
    @BindView(R.id.team1_score)
    TextView mTeam1Score;
    @BindView(R.id.team2_score)
    TextView mTeam2Score;
    @BindView(R.id.time_status)
    TextView mTimeStatus;
    @BindView(R.id.team2_name)
    TextView mTeam2Name;
    @BindView(R.id.team2_foul)
    TextView mTeam2Foul;
    @BindView(R.id.team2_shoot_layout)
    LinearLayout mTeam2ShootLayout;
    @BindView(R.id.team2_shoot)
    RecyclerView mTeam2Shoot;
    @BindView(R.id.team2_shoot_num)
    TextView mTeam2ShootNum;
    @BindView(R.id.tabs)
    SlidingTabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.to_sign)
    TextView mToSign;
    @BindView(R.id.sign_layout)
    FrameLayout mSignLayout;

    private InfoBean scheduleInfo;
    // time slots that show a status name instead of the running clock
    private String[] timeSlotCodes = {"0", "2", "4", "8","9"};
    private boolean initialFlag = false;
    /**
     * Penalty counts shown in the shoot-number views: loadPenaltyData sets them from the server,
     * and each shoot event adds one, whether or not the shot went in.
     */
    private int team1PenaltyCount;
    private int team2PenaltyCount;
    private ScheduleRefereeShootAdapter team1ShootAdapter;
    private ScheduleRefereeShootAdapter team2ShootAdapter;
    /**
     * Five placeholder rows per team are added by initShootData, and resetShootRoundIfDone refills
     * these lists with five new rows.
     */
    private List<ScheduleRefereeShootBean> team1Shots = new ArrayList<>();
    private List<ScheduleRefereeShootBean> team2Shots = new ArrayList<>();
    /**
     * Filled by initPageData: the two pager pages, and the same two fragments as listeners, in the
     * same order.
     */
    private List<BaseFragment> pageFragments = new ArrayList<>();
    private ScheduleRefereePagerAdapter pagerAdapter;
    private List<TeamScheduleListener> teamScheduleListeners;
    private ScheduleMemberSignFragment signFragment;
    /**
     * The whole countdown is 5000 ms and the one-second ticks do nothing, so each restart
     * schedules one more loadNetData about five seconds later.
     */
    private CountDownTimer refreshTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            loadNetData();
        }
    };
    /**
     * Non-null while the counting loop runs; the loop sets it back to null itself when it exits.
     */
    private Thread timerThread;
    /**
     * Condition of the counting loop, checked on the background thread; a load in a listed time
     * slot and onDestroy set it to false.
     */
    private boolean timerRunning = false;
    /**
     * Counter value as a decimal string; each running-clock load replaces it with the server
     * value, and the loop adds one on the UI thread about once a second.
     */
    private String consumeTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_referee;
    }

    @Override
    protected boolean shouldShowLoading() {
        // The base loading view is not requested here, and every request below also sets
        // isShowLoading to false.
        return false;
    }


    @Override
    protected void onDestroy() {
        // Clearing timerRunning lets the counting thread leave its loop after its current
        // one-second sleep, and cancelling refreshTimer stops further polling.
        super.onDestroy();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        timerRunning = false;
    }

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        scheduleInfo = (InfoBean) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void initView() {
        setTitle("裁判");
        setHelp(this);

        // The session flag sets the help button only at start; EVENT_HELP_ON and EVENT_HELP_OFF
        // change it later.
        if (UserSession.INSTANCE.isHelpEnabled()) {
            setHelpVisibility(View.VISIBLE);
        } else {
            setHelpVisibility(View.GONE);
        }
        Typeface scoreTypeface = Typeface.createFromAsset(getAssets(), "fonts/TCCEB.TTF");
        mTeam1Score.setTypeface(scoreTypeface);
        mTeam2Score.setTypeface(scoreTypeface);
        mTeam1Name.setText(scheduleInfo.team1_name);
        mTeam2Name.setText(scheduleInfo.team2_name);
        // initShootData has to fill the lists before setNewData, so that each adapter starts with
        // five placeholder rows.
        initShootData();
        mTeam1Shoot.setLayoutManager(new OwnLinearLayoutManager(ScheduleRefereeActivity.this, LinearLayoutManager.HORIZONTAL, false));
        team1ShootAdapter = new ScheduleRefereeShootAdapter(ScheduleRefereeActivity.this);
        team1ShootAdapter.bindToRecyclerView(mTeam1Shoot);
        team1ShootAdapter.setNewData(team1Shots);
        // Differs from team 1's layout manager only in its last argument, true instead of false.
        mTeam2Shoot.setLayoutManager(new OwnLinearLayoutManager(ScheduleRefereeActivity.this, LinearLayoutManager.HORIZONTAL, true));
        team2ShootAdapter = new ScheduleRefereeShootAdapter(ScheduleRefereeActivity.this);
        team2ShootAdapter.bindToRecyclerView(mTeam2Shoot);
        team2ShootAdapter.setNewData(team2Shots);

        // The adapter must exist before initPageData passes the fragments to it.
        pagerAdapter = new ScheduleRefereePagerAdapter(getSupportFragmentManager());
        initPageData();
        mViewPager.setAdapter(pagerAdapter);
        mTabs.setViewPager(mViewPager);

        mToSign.setOnClickListener(this);

        signFragment = ScheduleMemberSignFragment.newInstance();

        // The check keeps a second initView call from registering this activity on the bus twice.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    /**
     * Builds the main-control page and the team-set page and also registers both as listeners. The
     * listener list is replaced on each call, so listeners from an earlier call are dropped.
     */
    private void initPageData() {
        pageFragments.clear();
        teamScheduleListeners = new ArrayList<>();
        ScheduleRefereeMainControlFragment mainControlFragment = ScheduleRefereeMainControlFragment.newInstance(scheduleInfo);
        ScheduleRefereeTeamSetFragment teamSetFragment = ScheduleRefereeTeamSetFragment.newInstance(scheduleInfo.id);
        pageFragments.add(mainControlFragment);
        pageFragments.add(teamSetFragment);
        teamScheduleListeners.add(mainControlFragment);
        teamScheduleListeners.add(teamSetFragment);
        pagerAdapter.setFragemnts(pageFragments);
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
                onScheduleLoaded((TeamScheduleListBean) data);
            }

            // An empty id means the match no longer exists: a message is shown and the screen
            // closes before any view update, and the refresh timer is not restarted, so polling
            // stops.
            public void onScheduleLoaded(TeamScheduleListBean data) {
                if (TextUtils.isEmpty(data.getId())) {
                    showMessage("该赛程已删除");
                    finish();
                    return;
                }
                mTeam1Score.setText(data.getTeam1_score());
                mTeam2Score.setText(data.getTeam2_score());
                mTeam1Foul.setText(String.format(getString(R.string.foul), data.getTeam1_foul_count()));
                mTeam2Foul.setText(String.format(getString(R.string.foul), data.getTeam2_foul_count()));
                // For a time slot in the list, the label shows the status name for the slot parsed
                // as an int. Slot "9" also loads penalty data and shows the shoot rows, and
                // clearing timerRunning ends the counting loop after its current pass.
                if (Arrays.asList(timeSlotCodes).contains(data.getTime_slot())) {
                    mTimeStatus.setText(ScheduleStatusEnum.getStatusName(Integer.parseInt(data.getTime_slot())));
                    if( "9".equals(data.getTime_slot())){
                        loadPenaltyData();
                        showShootLayouts();
                    }
                    timerRunning = false;
                } else {
                    // Taking the server value here means a loop that is already running continues
                    // from it. If no loop runs, the value is shown at once and a loop starts; a
                    // null consume time counts as "0" for this first display. For example, "125"
                    // shows getTimeCounter(125), and one pass later consumeTime becomes "126".
                    consumeTime = data.getConsume_time();
                    if (!timerRunning) {
                        long consumeTimeLong = Long.parseLong(data.getConsume_time() == null ? "0" : data.getConsume_time());
                        mTimeStatus.setText(DateUtil.getTimeCounter(consumeTimeLong));
                        timerRunning = true;
                        if (timerThread != null) {
                            // the counting thread is still alive and keeps counting now that timerRunning is set again
                        } else {
                            timerThread = new Thread() {
                                @Override
                                public void run() {
                                    // Each pass posts one increment to the UI thread and then
                                    // sleeps 1000 ms, so the displayed value moves forward about
                                    // once a second until timerRunning is seen false.
                                    while (timerRunning) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                consumeTime = Long.parseLong(consumeTime) + 1 + "";
                                                mTimeStatus.setText(DateUtil.getTimeCounter(Long.parseLong(consumeTime)));
                                            }
                                        });
                                        SystemClock.sleep(1000);
                                    }
                                    // Clearing the field lets a later running-clock load start a
                                    // new thread.
                                    timerThread = null;
                                }
                            };
                            timerThread.start();
                        }
                    }
                }
                // For every slot except "4", cancel followed by start resets the five-second wait,
                // so several loads close together still lead to a single poll. In slot "4" polling
                // stops until a bus refresh event calls loadNetData.
                if (!"4".equals(data.getTime_slot())) {
                    refreshTimer.cancel();
                    refreshTimer.start();
                }
                dismissLoading();
                // Listeners are called after the header has been updated, in the order
                // initPageData added them: main control first, then team set.
                for (int i = 0; i < teamScheduleListeners.size(); i++) {
                    teamScheduleListeners.get(i).onScheduleLoaded(data);
                }
            }

            // Failures only hide the loading view and do not restart refreshTimer, so polling
            // stops after a failed request until loadNetData is called again.
            @Override
            public void onLoadError(String msg) {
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
        };
        // All three requests share the inherited netOption, so each one resets it and sets params,
        // url and type before getData.
        resetNetOption();
        netOption.mParams.put("schedule_id", scheduleInfo.id);
        netOption.mUrl = ApiUrls.SCHEDULE_REFEREE_HEAD_INFO;
        netOption.isShowLoading = false;
        // The anonymous TypeReference keeps the full generic type for parsing, and onLoadSuccess
        // above casts to the same inner type, TeamScheduleListBean.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<TeamScheduleListBean>>>() {
        };
        getData(callback);
    }


    /**
     * Called from the header load while the slot is "9", so it runs again on every poll and
     * replaces both adapters' rows with the server's state each time.
     */
    private void loadPenaltyData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
                onPenaltyLoaded((ScheduleRefereePenaltyBean) data);
            }

            public void onPenaltyLoaded(ScheduleRefereePenaltyBean data) {
                team1PenaltyCount = data.getTeam1_penalty_count();
                team2PenaltyCount = data.getTeam2_penalty_count();
                mTeam1ShootNum.setText(team1PenaltyCount + "");
                mTeam2ShootNum.setText(team2PenaltyCount + "");

                List<ScheduleRefereeShootBean> team1Penalties = new ArrayList<>();
                List<ScheduleRefereeShootBean> team2Penalties = new ArrayList<>();
                // Each list is a comma-separated string of int shot statuses, one per row, and
                // every entry has to parse as an int; "1,2,0" gives three rows with statuses 1, 2
                // and 0.
                String[] team1PenaltyList = data.getTeam1_penalty_list().split(",");
                String[] team2PenaltyList = data.getTeam2_penalty_list().split(",");
                for (int i = 0; i < team1PenaltyList.length; i++) {
                    team1Penalties.add(new ScheduleRefereeShootBean(Integer.parseInt(team1PenaltyList[i])));
                }
                for (int i = 0; i < team2PenaltyList.length; i++) {
                    team2Penalties.add(new ScheduleRefereeShootBean(Integer.parseInt(team2PenaltyList[i])));
                }
                team1ShootAdapter.setNewData(team1Penalties);
                team2ShootAdapter.setNewData(team2Penalties);
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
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
        };
        resetNetOption();
        netOption.mParams.put("schedule_id", scheduleInfo.id);
        netOption.mUrl = ApiUrls.SCHEDULE_PENALTY_INFO;
        netOption.isShowLoading = false;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<ScheduleRefereePenaltyBean>>>() {
        };
        getData(callback);
    }

    /**
     * The same placeholder bean is added to both lists at each index. The shoot events replace
     * rows with new beans instead of changing them, so a row in one list never changes the other.
     */
    private void initShootData() {
        for (int i = 0; i < 5; i++) {
            ScheduleRefereeShootBean shootBean = new ScheduleRefereeShootBean();
            team1Shots.add(shootBean);
            team2Shots.add(shootBean);
        }
    }

    private void showShootLayouts() {
        mTeam1ShootLayout.setVisibility(View.VISIBLE);
        mTeam2ShootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread. Each shoot event adds one to that team's count and replaces its
     * first status-0 row with a new bean, status 1 for IN or 2 for NOT_IN, and then checks the
     * round. For example, rows [1,2,0,0,0] plus EVENT_TEAM1_SHOOT_IN give [1,2,1,0,0]. If no row
     * is status 0, only the count grows. Unknown strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String status) {
        switch (status) {
            case "EVENT_TEAM1_SHOOT_IN":
                team1PenaltyCount++;
                for (int i = 0; i < team1ShootAdapter.getData().size(); i++) {
                    if (team1ShootAdapter.getData().get(i).getShootStatus() == 0) {
                        team1ShootAdapter.getData().remove(i);
                        team1ShootAdapter.getData().add(i, new ScheduleRefereeShootBean(1));
                        resetShootRoundIfDone();
                        break;
                    }
                }
                team1ShootAdapter.notifyDataSetChanged();
                mTeam1ShootNum.setText(team1PenaltyCount + "");
                break;
            case "EVENT_TEAM1_SHOOT_NOT_IN":
                team1PenaltyCount++;
                for (int i = 0; i < team1ShootAdapter.getData().size(); i++) {
                    if (team1ShootAdapter.getData().get(i).getShootStatus() == 0) {
                        team1ShootAdapter.getData().remove(i);
                        team1ShootAdapter.getData().add(i, new ScheduleRefereeShootBean(2));
                        resetShootRoundIfDone();
                        break;
                    }
                }
                team1ShootAdapter.notifyDataSetChanged();
                mTeam1ShootNum.setText(team1PenaltyCount + "");
                break;
            case "EVENT_TEAM2_SHOOT_IN":
                team2PenaltyCount++;
                for (int i = 0; i < team2ShootAdapter.getData().size(); i++) {
                    if (team2ShootAdapter.getData().get(i).getShootStatus() == 0) {
                        team2ShootAdapter.getData().remove(i);
                        team2ShootAdapter.getData().add(i, new ScheduleRefereeShootBean(1));
                        resetShootRoundIfDone();
                        break;
                    }
                }
                team2ShootAdapter.notifyDataSetChanged();
                mTeam2ShootNum.setText(team2PenaltyCount + "");
                break;
            case "EVENT_TEAM2_SHOOT_NOT_IN":
                team2PenaltyCount++;
                for (int i = 0; i < team2ShootAdapter.getData().size(); i++) {
                    if (team2ShootAdapter.getData().get(i).getShootStatus() == 0) {
                        team2ShootAdapter.getData().remove(i);
                        team2ShootAdapter.getData().add(i, new ScheduleRefereeShootBean(2));
                        resetShootRoundIfDone();
                        break;
                    }
                }
                team2ShootAdapter.notifyDataSetChanged();
                mTeam2ShootNum.setText(team2PenaltyCount + "");
                break;
            case "EVENT_SCHEDULE_REFEREE_REFRESH_HEAD_INFO":
                loadNetData();
                break;
            case "EVENT_HELP_ON":
                setHelpVisibility(View.VISIBLE);
                break;
            case "EVENT_HELP_OFF":
                setHelpVisibility(View.GONE);
                break;
        }
    }

    // Starts a fresh round of five empty shots once both teams have taken all their shots
    // and the number of status-2 shots is equal on both sides.
    private void resetShootRoundIfDone() {
        // Each loop stops at the first status-0 row, counts status-2 rows, and marks the team done
        // only when it reaches the last row with status 1 or 2; an empty list is never done. For
        // example, team 1 [1,2,1,1,2] is done with count 2 and team 2 [2,1,1,2,1] is done with
        // count 2, so a new round starts. Team 2 [1,1,1,1,1] has count 0 and does not.
        boolean isTeam1Done = false;
        boolean isTeam2Last = false;
        int team1Allcount = 0;
        int team2Allcount = 0;
        for (int i = 0; i < team1ShootAdapter.getData().size(); i++) {
            if (team1ShootAdapter.getData().get(i).getShootStatus() == 0) {
                break;
            } else if(i == team1ShootAdapter.getData().size() - 1 && team1ShootAdapter.getData().get(i).getShootStatus() == 2){
                team1Allcount++;
                isTeam1Done = true;
                break;
            }else  if(i == team1ShootAdapter.getData().size() - 1 && team1ShootAdapter.getData().get(i).getShootStatus() == 1){
                isTeam1Done = true;
                break;
            }else if (team1ShootAdapter.getData().get(i).getShootStatus() == 2) {
                team1Allcount++;
            }
        }
        for (int i = 0; i < team2ShootAdapter.getData().size(); i++) {
            if (team2ShootAdapter.getData().get(i).getShootStatus() == 0) {
                break;
            }else if(i == team2ShootAdapter.getData().size() - 1 && team2ShootAdapter.getData().get(i).getShootStatus() == 2){
                team2Allcount++;
                isTeam2Last = true;
                break;
            }else  if(i == team2ShootAdapter.getData().size() - 1 && team2ShootAdapter.getData().get(i).getShootStatus() == 1){
                isTeam2Last = true;
                break;
            }else if (team2ShootAdapter.getData().get(i).getShootStatus() == 2) {
                team2Allcount++;
            }
        }
        // This runs after every single shot, so a reset happens on the first shot that makes both
        // sides complete with equal counts.
        if (isTeam1Done && isTeam2Last && team1Allcount == team2Allcount) {
            team1Shots.clear();
            for (int i = 0; i < 5; i++) {
                team1Shots.add(new ScheduleRefereeShootBean());
            }
            team2Shots.clear();
            for (int i = 0; i < 5; i++) {
                team2Shots.add(new ScheduleRefereeShootBean());
            }
            team1ShootAdapter.notifyDataSetChanged();
            team2ShootAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The sign button shows a loading view before the sign-init request. The help button opens
     * WebActivity with a title, a page url and isLogin false.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_sign:
                showLoading("正在初始化");
                startSignActivity();
                break;
            case R.id.help:
                Intent intent = new Intent(ScheduleRefereeActivity.this, WebActivity.class);
                intent.putExtra("title", getString(R.string.help_use));
                intent.putExtra("url", "http://wap.sports-help.example/index.php/Home/Web/jigou_news/ids/573");
                intent.putExtra("isLogin", false);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only the onLoadSuccess(String) overload opens ScheduleMemberSignActivity with the schedule
     * id; the onLoadSuccess(Object) overload only hides the loading view.
     */
    private void startSignActivity() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String data) {
                super.onLoadSuccess(data);
                Intent intent = new Intent(ScheduleRefereeActivity.this, ScheduleMemberSignActivity.class);
                intent.putExtra("schedule_id", scheduleInfo.id);
                startActivity(intent);
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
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

        };
        resetNetOption();
        netOption.mParams.put("schedule_id", scheduleInfo.id);
        netOption.mUrl = ApiUrls.SCHEDULE_SIGN_INIT;
        netOption.isShowLoading = false;
        // The raw BaseData type means the response body is not mapped to a specific bean.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    /**
     * Implemented by both pager fragments; onScheduleLoaded is called once per successful header
     * load that has a non-empty id.
     */
    public interface TeamScheduleListener {
        void onScheduleLoaded(TeamScheduleListBean data);
    }
}
