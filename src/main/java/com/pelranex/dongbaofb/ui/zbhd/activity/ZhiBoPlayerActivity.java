/*
 * Plays the stream given as the "rtmpurl" extra in a DongbaoVideoView, with overlay controls,
 * sharing and landscape fullscreen. Player events go to this activity through PlayerCallbacks, and
 * initPageData wires those listeners, sets the source and starts async preparation. If an error
 * comes before startTime, which is in seconds, a countdown shows the time left and runs
 * initPageData again at the start. onConfigurationChanged switches the layout between fullscreen
 * landscape and a 200dp portrait player. The back button and the back key leave fullscreen by
 * forcing portrait. onDestroy cancels both timers, unregisters the observer and releases the
 * player.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.blankj.utilcode.util.ConvertUtils;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.view.DongbaoVideoView;
import com.pelranex.dongbaofb.ui.view.PlayerCallbacks;
import com.pelranex.dongbaofb.ui.view.PlayerEventListener;
import com.pelranex.dongbaofb.utils.DateUtil;
import com.pelranex.dongbaofb.utils.ShareHelper;

/**
 * 直播观看
 */
public class ZhiBoPlayerActivity extends BaseViewActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, PlayerEventListener {
    private DongbaoVideoView videoView;
    private PlayerCallbacks playerCallbacks;//播放器事件
    private TextView toastView;
    private String rtmpUrl;//播放器地址
    private Long startTime; //直播开始时间（10位时间戳
    private ImageView shareButton;//分享按钮
    private LinearLayout headLayout; //返回和分享区域布局
    private FrameLayout videoLayout; //播放器布局
    private ImageView statusButton; //视频播放控制按钮
    private SeekBar progressBar; //播放进度条
    /**
     * Runs 10 seconds with ignored ticks, then hides the header and control overlays. It is
     * started again each time the overlays are shown.
     */
    private CountDownTimer hideTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long p) {

        }

        @Override
        public void onFinish() {
            // Guards a finish before initView has bound the views. anchorController is bound in
            // the same initView, so it is set whenever headLayout is.
            if (headLayout != null) {
                headLayout.setVisibility(View.GONE);
                anchorController.setVisibility(View.GONE);
            }
        }
    };
    private ImageView fullscreenButton; //全屏按钮
    private boolean isFullscreen = false; //当前是否全屏
    private LinearLayout anchorController;  //全屏控制区
    private String title;  //节目标题
    private String id;  //节目id
    /**
     * The share link is this prefix with the program id added at the end.
     */
    private String shareBaseUrl = "http://wap.sportsapp.example/index.php/Home/Index/tv_index/schedule_id/"; //分享地址前缀
    private LinearLayout contentLayout;  //内容区

    /**
     * 自动旋转设置变化监听
     */
    private ContentObserver rotationObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (selfChange) {
                //允许旋转
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                //跟随用户设置
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhi_bo;
    }

    @Override
    protected void beforeInitView() {
        // All four values come from intent extras. title and id may be null if the caller leaves
        // them out.
        rtmpUrl = this.getIntent().getStringExtra("rtmpurl");
        title = this.getIntent().getStringExtra("title");
        // The default is in milliseconds while startTime is read as seconds, so a missing extra
        // gives a start far in the future, and the first error waits.
        startTime = this.getIntent().getLongExtra("starttime", System.currentTimeMillis());
        id = this.getIntent().getStringExtra("id");
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Starts by following the user's rotation choice and keeps the screen on while the stream
        // plays.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //注册监听自动旋转设置变化
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, rotationObserver);
    }

    @Override
    protected void initView() {
        videoView = (DongbaoVideoView) findViewById(R.id.videoview);
        // This activity is set as the event listener, and the callback fields handed to videoView
        // in initPageData point to it, which is how calls reach the onPrepared and onError methods
        // below.
        playerCallbacks = new PlayerCallbacks();
        playerCallbacks.setPlayerEventListener(this);
        toastView = (TextView) findViewById(R.id.value_toast);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        headLayout = (LinearLayout) findViewById(R.id.head_layout);
        videoView.setOnClickListener(this);
        videoLayout = (FrameLayout) findViewById(R.id.video_layout);
        statusButton = (ImageView) findViewById(R.id.status_controller);
        statusButton.setOnClickListener(this);
        progressBar = (SeekBar) findViewById(R.id.video_progress);
        progressBar.setOnSeekBarChangeListener(this);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        anchorController = (LinearLayout) findViewById(R.id.anchor_controller_layout);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        setTitle(title, this);
        //初始化页面数据
        initPageData();
        // Hides the overlays 10 seconds after the screen opens unless the video is tapped.
        hideTimer.start();
    }

    private boolean retryAllowed = true;
    /**
     * Keeps the pending start-time countdown, so a newer error can replace it and onDestroy can
     * cancel it.
     */
    private CountDownTimer retryTimer;

    /**
     * 初始化页面数据
     */
    private void initPageData() {
        videoView.setBufferStrategy(2);
        videoView.setHardwareDecoderEnabled(true);
        //设置监听
        videoView.setOnPrepareListener(playerCallbacks.prepareListener);
        videoView.setOnVideoSizeChangedListener(playerCallbacks.videoSizeChangedListener);
        videoView.setOnCompletionListener(playerCallbacks.completionListener);
        videoView.setOnErrorListener(playerCallbacks.errorListener);
        videoView.setOnBufferingUpdateListener(playerCallbacks.bufferingUpdateListener);
        videoView.setOnInfoListener(playerCallbacks.infoListener);
        videoView.setOnSeekCompleteListener(playerCallbacks.seekCompleteListener);
        videoView.setOnVideoParseErrorListener(playerCallbacks.videoParseErrorListener);
        //设置播放器地址
        videoView.setDataSource(rtmpUrl);
        //开始播放器准备工作
        videoView.prepareAsync();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(rotationObserver);
        hideTimer.cancel();
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        // Reset and then release free the native player. The null check covers a destroy that
        // happens before initView.
        if (videoView != null) {
            videoView.reset();
            videoView.release();
        }
    }

    @Override
    public void onVideoSizeChanged(NELivePlayer neLivePlayer, int i, int i1, int i2, int i3) {

    }

    @Override
    public void onPrepared(NELivePlayer neLivePlayer) {
        //准备完成，更新按钮图标
        statusButton.setImageResource(R.drawable.ic_stop);
    }

    @Override
    public void onSeekComplete(NELivePlayer neLivePlayer) {
        //隐藏加载层
        toastView.setVisibility(View.GONE);
    }

    @Override
    public void onBufferingUpdate(NELivePlayer neLivePlayer, int i) {
        //显示提示框 播放器自动缓存数据，缓冲满后隐藏
        toastView.setVisibility(i < 100 ? View.VISIBLE : View.GONE);
        toastView.setText("缓冲中:" + i + "%");
    }

    @Override
    public void onCompletion(NELivePlayer neLivePlayer) {
        //停止播放
        neLivePlayer.reset();
        neLivePlayer.release();
        //隐藏提示框
        toastView.setVisibility(View.GONE);
    }

    @Override
    public void onVideoParseError(NELivePlayer neLivePlayer) {

    }

    @Override
    public boolean onError(NELivePlayer neLivePlayer, int type, int code) {
        // Converted to seconds to compare with startTime. For example, a start at 1000 and a
        // current time of 940 gives a 60,000 ms countdown that ticks every second.
        long timeNow = System.currentTimeMillis() / 1000;
        if (timeNow < startTime) {
            retryAllowed = false;
            //倒计时到开始时间后重新加载
            CountDownTimer timer = new CountDownTimer(startTime * 1000 - System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long l) {
                    if (toastView.getVisibility() == View.GONE) {
                        toastView.setVisibility(View.VISIBLE);
                    }
                    // The text is rebuilt on each tick from startTime, and the box is shown again
                    // if something hid it.
                    toastView.setText(DateUtil.getTimeCountDown(startTime));
                }

                @Override
                public void onFinish() {
                    toastView.setVisibility(View.GONE);
                    // A new countdown is built on every error before the start; it replaces the
                    // earlier one, which is cancelled, so only one calls initPageData.
                    initPageData();
                    // Restarts the overlay hide timer, because the retry runs through initPageData
                    // without a new initView.
                    hideTimer.start();
                }
            };
            if (retryTimer != null) {
                retryTimer.cancel();
            }
            // Only the newest countdown is kept, so a cancelled one never reaches onFinish.
            retryTimer = timer;
            timer.start();
        } else {
            // At or after the start time, an error only shows a message and no retry is scheduled.
            showMessage("播放异常或改直播尚未开始");
        }

        return false;
    }

    @Override
    public boolean onInfo(NELivePlayer neLivePlayer, int type, int code) {
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back:
                // In fullscreen, back forces portrait, and onConfigurationChanged then leaves
                // fullscreen. Otherwise it closes the screen.
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
                break;
            case R.id.share:
                showShare(v);
                break;
            case R.id.fullscreen:
                // Toggles between forced landscape and forced portrait. The orientation then stays
                // locked until the rotation observer changes it.
                if (!isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.videoview:
                // A tap shows the overlays and restarts the 10-second hide timer, or hides them at
                // once and cancels the timer.
                if (headLayout.getVisibility() == View.GONE) {
                    headLayout.setVisibility(View.VISIBLE);
                    anchorController.setVisibility(View.VISIBLE);
                    hideTimer.start();
                } else {
                    headLayout.setVisibility(View.GONE);
                    anchorController.setVisibility(View.GONE);
                    hideTimer.cancel();
                }
                break;
            case R.id.status_controller:
                // The icon tracks the state: ic_stop while playing and ic_start while paused.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    //更换按钮图标
                    statusButton.setImageResource(R.drawable.ic_start);
                } else {
                    videoView.start();
                    //更换按钮图标
                    statusButton.setImageResource(R.drawable.ic_stop);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public BaseShareParam getShareContent(ShareHelper shareHelper, SocializeMedia socializeMedia) {
        // The title is the program title, the text is fixed, and the link is the prefix plus id,
        // so an id of 123 gives the prefix followed by 123.
        String customTitle = title;
        String finalTitle = customTitle;
        String finalContent = "正在直播中";
        String url = shareBaseUrl + id;
        ShareParamWebPage mShareParamWebPage = new ShareParamWebPage(finalTitle, finalContent, url);
        // Every target gets the default thumbnail provided by the base activity.
        mShareParamWebPage.setThumb(defaultShareImage());
        // Copy and generic share targets also get the bare URL as the content passed to setContent(url).
        if (socializeMedia == SocializeMedia.COPY || socializeMedia == SocializeMedia.GENERIC) {
            mShareParamWebPage.setContent(url);
        }
        return mShareParamWebPage;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the back key in fullscreen so it rotates to portrait instead of closing the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            isFullscreen = true;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoLayout.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(params);
            contentLayout.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears only the fullscreen bit and keeps the other window flags. It also drops
            // FLAG_LAYOUT_NO_LIMITS, while navigation stays hidden as in landscape.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            isFullscreen = false;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoLayout.getLayoutParams();
            // Converts 200dp to pixels for this screen; at a density of 3 it gives 600 px.
            params.height = ConvertUtils.dp2px(200);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(params);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
