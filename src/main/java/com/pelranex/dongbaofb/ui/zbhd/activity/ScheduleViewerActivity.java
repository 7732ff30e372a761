/*
 * Shows one schedule, looked up by the id in the launching intent: team header, score or start
 * time, a status clock and a five-tab pager. Each successful load restarts a CountDownTimer whose
 * onFinish calls loadNetData again, so the data is re-requested every 5 seconds until time_slot is
 * "4". For time slots outside a fixed set, a background thread adds one to a local elapsed counter
 * every second and shows it on the UI thread, for as long as the shared counting flag stays true.
 * The tab fragments are created only on the first successful load, and click handling does nothing
 * until scheduleInfo has been set.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.flyco.tablayout.SlidingTabLayout;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.ScheduleViewerPagerAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.ZhiBoInfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.enums.ScheduleStatusEnum;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.base.fragment.BaseFragment;
import com.pelranex.dongbaofb.ui.webmix.activity.WebActivity;
import com.pelranex.dongbaofb.ui.zbhd.fragment.SshdRadioDataFragment;
import com.pelranex.dongbaofb.ui.zbhd.fragment.SshdRadioFourFragment;
import com.pelranex.dongbaofb.ui.zbhd.fragment.SshdRadioOneFragment;
import com.pelranex.dongbaofb.ui.zbhd.fragment.SshdRadioThreeFragment;
import com.pelranex.dongbaofb.ui.zbhd.fragment.SshdRadioTwoFragment;
import com.pelranex.dongbaofb.utils.DateUtil;
import com.pelranex.dongbaofb.utils.ShareHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows one schedule: team header, score or start time, status clock, and a five-tab pager. The
 * data is polled every 5 seconds until the time slot is "4".
 */
public class ScheduleViewerActivity extends BaseViewActivity implements View.OnClickListener {

    @BindView(R.id.tabs)
    SlidingTabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.head_anchor_tv)
    TextView mHeadAnchorTv;
    @BindView(R.id.head_anchor_iv)
    ImageView mHeadAnchorIv;
    @BindView(R.id.team1_avator)
    ImageView mTeam1Avator;
    @BindView(R.id.team1_name)
    TextView mTeam1Name;
    @BindView(R.id.team2_avator)
    ImageView mTeam2Avator;
    @BindView(R.id.team2_name)
    TextView mTeam2Name;
    @BindView(R.id.team_vs)
    TextView mTeamVs;
    @BindView(R.id.score_layout)
    LinearLayout mScoreLayout;
    @BindView(R.id.team1_score)
    TextView mTeam1Score;
    @BindView(R.id.team2_score)
    TextView mTeam2Score;
    @BindView(R.id.time_status)
    TextView mTimeStatus;
    @BindView(R.id.to_leader)
    TextView mToLeader;
    /**
     * scheduleId is read from the intent; elapsedTime is the running clock value as a decimal
     * string, reseeded from consume_time on each load and incremented by the counter thread.
     */
    private String scheduleId, elapsedTime;
    /**
     * Both flags stay true after the first successful load, so later polls neither reload the
     * avatars nor rebuild the pager.
     */
    private boolean avatarsLoaded = false, pagerInitialized = false;
    private List<BaseFragment> fragments = new ArrayList<>();
    private ScheduleViewerPagerAdapter pagerAdapter;
    // Time slots shown without a running clock
    private String[] timeSlotValues = new String[]{"0", "2", "4", "8", "9"};
    // Reloads the schedule 5 seconds after each load
    private CountDownTimer refreshTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            loadNetData();
        }
    };
    /**
     * Read by the counter thread's loop and written on the UI thread; setting it false ends the
     * loop after the current one-second sleep.
     */
    private boolean counting = false;
    /**
     * Null until the first successful load; onClick, the share content and the web and
     * live-channel actions all read it.
     */
    private InfoBean scheduleInfo;
    private boolean fromLeader = false;
    private Thread counterThread;

    /**
     * Cancelling the timer stops any further loadNetData call after destroy, and clearing counting
     * lets the counter thread exit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshTimer != null)
            refreshTimer.cancel();
        counting = false;
    }

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        scheduleId = getIntent().getStringExtra("schedule_id");
        fromLeader = getIntent().getBooleanExtra("fromLeader", false);
    }

    @Override
    protected void initView() {
        setBack();
        // One font loaded from assets is shared by the VS label and both score views.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/TCCEB.TTF");
        mTeamVs.setTypeface(tf);
        mTeam1Score.setTypeface(tf);
        mTeam2Score.setTypeface(tf);

        mTeam1Avator.setOnClickListener(this);
        mTeam2Avator.setOnClickListener(this);
        mHeadAnchorIv.setOnClickListener(this);
        mToLeader.setOnClickListener(this);

        // The return link is shown only when the intent carries fromLeader=true; tapping it just
        // finishes this activity.
        if (fromLeader) {
            mToLeader.setVisibility(View.VISIBLE);
        } else {
            mToLeader.setVisibility(View.GONE);
        }

        // The adapter starts empty; initPageData gives it the fragments once the first load
        // succeeds.
        pagerAdapter = new ScheduleViewerPagerAdapter(getSupportFragmentManager());
    }

    /**
     * Each call sends one request. Only the success path restarts refreshTimer, so after an error
     * or an empty result no further reload is scheduled.
     */
    @Override
    public void loadNetData() {

        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                InfoBean info = (InfoBean) data;

                // An empty id is handled as a deleted schedule: a message is shown, the activity
                // finishes, and the early return skips the timer restart.
                if (TextUtils.isEmpty(info.id)) {
                    showMessage("该赛程已删除");
                    finish();
                    return;
                }
                scheduleInfo = info;

                // The share button is set again on every successful poll; it calls showShare,
                // which uses the content built by getShareContent.
                setRightImg(R.drawable.ic_share, (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShare(v);
                    }
                }));

                if (!avatarsLoaded) {
                    showImage(mTeam1Avator, ApiUrls.baseUrl + scheduleInfo.team1_image, false);
                    showImage(mTeam2Avator, ApiUrls.baseUrl + scheduleInfo.team2_image, false);
                    avatarsLoaded = true;
                }
                mTeam1Name.setText(scheduleInfo.team1_shortname);
                mTeam2Name.setText(scheduleInfo.team2_shortname);
                // is_live == 1 shows the live icon; otherwise the start time is shown as HH:mm,
                // with a null start_time parsed as 0.
                if (scheduleInfo.is_live == 1) {
                    mHeadAnchorIv.setVisibility(View.VISIBLE);
                    mHeadAnchorTv.setVisibility(View.GONE);
                } else {
                    mHeadAnchorIv.setVisibility(View.GONE);
                    mHeadAnchorTv.setVisibility(View.VISIBLE);
                    mHeadAnchorTv.setText(DateUtil.changeTime2Date(Long.valueOf(scheduleInfo.start_time == null ? "0" : scheduleInfo.start_time), "HH:mm"));
                }
                mTeam1Score.setText(scheduleInfo.team1_score);
                mTeam2Score.setText(scheduleInfo.team2_score);
                // Slots in timeSlotValues show a fixed status name and no clock. Slot "0" shows
                // the VS label instead of the scores.
                if (Arrays.asList(timeSlotValues).contains(scheduleInfo.time_slot)) {

                    // Slots in the set are all numeric strings, so this parseInt succeeds here.
                    mTimeStatus.setText(ScheduleStatusEnum.getStatusName(Integer.parseInt(scheduleInfo.time_slot)));
                    if ("0".equals(scheduleInfo.time_slot)) {
                        mTeamVs.setVisibility(View.VISIBLE);
                        mScoreLayout.setVisibility(View.GONE);
                    } else {
                        mTeamVs.setVisibility(View.GONE);
                        mScoreLayout.setVisibility(View.VISIBLE);
                    }
                    // Stops the counter thread's loop when the slot moves into the fixed set.
                    counting = false;
                } else {
                    // Any other slot, such as "1" or "3", shows the scores and runs the clock.
                    mTeamVs.setVisibility(View.GONE);
                    mScoreLayout.setVisibility(View.VISIBLE);
                    // Reseeding on every poll corrects drift. For example, with consume_time 120
                    // the counter shows 120, then 121 one tick later, until the next load sets it
                    // back to the server value.
                    elapsedTime = scheduleInfo.consume_time + "";
                    // The status name is written together with the counter only on entering the
                    // running state. After that, each tick writes the counter alone.
                    if (!counting) {
                        // If the slot or consume_time does not parse, the exception is swallowed
                        // and the status text keeps its previous value.
                        try {
                            if ("3".equals(scheduleInfo.time_slot))
                                mTimeStatus.setText(ScheduleStatusEnum.getStatusName(Integer.parseInt(scheduleInfo.time_slot)) + " " + DateUtil.getTimeCounter(Long.valueOf(scheduleInfo.consume_time)));
                            else
                                mTimeStatus.setText(ScheduleStatusEnum.getStatusName(Integer.parseInt(scheduleInfo.time_slot)) + " " + DateUtil.getTimeCounter(Long.valueOf(scheduleInfo.consume_time)));
                        } catch (Exception e) {

                        }
                        counting = true;
                        // A thread that is still alive keeps ticking once counting is true again,
                        // so only a missing or finished thread is replaced by a new one.
                        if (counterThread != null && counterThread.isAlive()) {
                        } else {
                            counterThread = new Thread() {
                                @Override
                                public void run() {
                                    while (counting) {
                                        // The increment and the setText are posted to the UI
                                        // thread, so elapsedTime and the view are changed only
                                        // there; this thread only sleeps and posts.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                elapsedTime = (Long.parseLong(elapsedTime) + 1) + "";
                                                mTimeStatus.setText(DateUtil.getTimeCounter(Long.valueOf(elapsedTime)));
                                            }
                                        });
                                        SystemClock.sleep(1000);
                                    }
                                    // Clearing the reference lets the next load in the running
                                    // state start a new thread.
                                    counterThread = null;
                                }
                            };
                            counterThread.start();
                        }
                    }
                }
                // A 5000 ms countdown whose onFinish calls loadNetData, which forms the polling
                // loop; slot "4" ends it.
                if (!"4".equals(scheduleInfo.time_slot)) {
                    refreshTimer.start();
                }
                // The fragments get the id, status and race_id from the first load only; later
                // polls do not pass new values to them.
                if (!pagerInitialized) {
                    initPageData();
                    mViewPager.setAdapter(pagerAdapter);
                    // With a limit of 4, all five tab fragments stay alive when switching tabs.
                    mViewPager.setOffscreenPageLimit(4);
                    mTabs.setViewPager(mViewPager);
                    pagerInitialized = true;
                }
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

            @Override
            public void onNetStart() {
            }

            // The String overload also dismisses the loading indicator after delegating to the
            // base implementation.
            @Override
            public void onLoadSuccess(String infoBean) {
                super.onLoadSuccess(infoBean);
                dismissLoading();
            }
        };
        // resetNetOption clears the previous request settings before this request's parameters are
        // added.
        resetNetOption();
        netOption.mParams.put("schedule_id", scheduleId);
        netOption.mParams.put("type", "1");
        netOption.isShowLoading = false;
        netOption.mUrl = ApiUrls.SCHEDULE_INFO;
        // The success callback casts its data to InfoBean, so this type reference must keep
        // InfoBean as the inner type.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
        };
        getData(netRequestCallbackImp);
    }

    /**
     * Team avatars are drawn as circles, and t1 is used as the placeholder, fallback and error
     * image.
     */
    @Override
    protected void resetImageOption() {
        super.resetImageOption();
        imageOption.isCircle = true;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.fallbackRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_viewer;
    }

    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    /**
     * Tab order is fixed: One, Two, Three, Data, Four. All five tabs are built from the loaded
     * scheduleInfo, so this must run after a successful load.
     */
    private void initPageData() {
        fragments.clear();
        fragments.add(SshdRadioOneFragment.newInstance(scheduleInfo.id, scheduleInfo.status));
        fragments.add(SshdRadioTwoFragment.newInstance(scheduleInfo.id));
        // The third tab gets only whether the status equals "2", not the status string itself.
        fragments.add(SshdRadioThreeFragment.newInstance(scheduleInfo.id, "2".equals(scheduleInfo.status)));
        fragments.add(SshdRadioDataFragment.newInstance(scheduleInfo.id));
        fragments.add(SshdRadioFourFragment.newInstance(scheduleInfo.id, scheduleInfo.race_id));
        pagerAdapter.setFragemnts(fragments);
    }

    /**
     * Opens the schedule's web page with the title "team1 VS team2", the race name as share text
     * and sharing turned on; onClick uses it when the status is "2".
     */
    private void openWebPage() {
        Intent intent = new Intent(ScheduleViewerActivity.this, WebActivity.class);
        intent.putExtra("url", "http://wap.sportsapp.example/index.php/Home/Index/tv_index/schedule_id/" + scheduleInfo.id);
        intent.putExtra("title", scheduleInfo.team1_shortname + " VS " + scheduleInfo.team2_shortname);
        intent.putExtra("shareContent", scheduleInfo.race_name);
        intent.putExtra("isShare", true);
        startActivity(intent);
    }

    /**
     * Builds a web-page share from the two team names, the race name and a link built from the
     * schedule id. For COPY and GENERIC, the content is replaced by the link itself.
     */
    @Override
    public BaseShareParam getShareContent(ShareHelper shareHelper, SocializeMedia socializeMedia) {
        String title, content, url;

        title = scheduleInfo.team1_shortname + " VS " + scheduleInfo.team2_shortname;
        content = scheduleInfo.race_name;
        url = "http://wap.sportsapp.example/index.php/Home/Index/live_outs/schedule_id/" + scheduleInfo.id;

        BaseShareParam param = new ShareParamWebPage(title, content, url);
        if (socializeMedia == SocializeMedia.COPY || socializeMedia == SocializeMedia.GENERIC) {
            param.setContent(url);
        }
        return param;
    }

    /**
     * Asks for the live channel of this schedule. channel_status "1" opens the player with the
     * pull URL, channel name, schedule id and start time. "0" and "2" show a message, and any
     * other value does nothing.
     */
    private void loadLiveChannel() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                ZhiBoInfoBean bean = (ZhiBoInfoBean) data;
                dismissLoading();
                switch (bean.getChannel_status()) {
                    case "0":
                        showMessage("直播间待审核");
                        break;
                    case "1":
                        Intent intent = new Intent(ScheduleViewerActivity.this, ZhiBoPlayerActivity.class);
                        intent.putExtra("rtmpurl", bean.getRtmppullurl());
                        intent.putExtra("title", bean.getChannel_name());
                        intent.putExtra("id", scheduleInfo.id);
                        // A null start_time is passed as 0; any other value must parse as a long.
                        intent.putExtra("starttime", Long.parseLong(bean.getStart_time() == null ? "0" : bean.getStart_time()));
                        startActivity(intent);
                        break;
                    case "2":
                        showMessage("直播间已关闭");
                        break;
                }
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

            @Override
            public void onNetStart() {
            }
        };
        resetNetOption();
        netOption.mParams.put("schedule_id", scheduleId);
        netOption.mUrl = ApiUrls.ZHIBOINFO;
        netOption.isShowLoading = false;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<ZhiBoInfoBean>>>() {
        };
        getData(netRequestCallbackImp);
    }

    @Override
    public void onClick(View v) {
        // Before the first successful load every click is ignored, since each branch reads
        // scheduleInfo.
        if (scheduleInfo == null) return;
        switch (v.getId()) {
            case R.id.team1_avator:
                TeamNavigator.openTeamDetail(scheduleInfo.team1_id, this);
                break;
            case R.id.team2_avator:
                TeamNavigator.openTeamDetail(scheduleInfo.team2_id, this);
                break;
            case R.id.head_anchor_iv:
                // Status "0" opens the live channel only when is_live is 1, "1" always does, "2"
                // opens the web page instead, and any other status does nothing.
                switch (scheduleInfo.status) {
                    case "0":
                        if (scheduleInfo.is_live == 1)
                            loadLiveChannel();
                        break;
                    case "1":
                        loadLiveChannel();
                        break;
                    case "2":
                        openWebPage();
                        break;
                }
                break;
            case R.id.to_leader:
                finish();
                break;
        }
    }
}
