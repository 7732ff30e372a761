/*
 * Full-screen landscape player screen for a stream. The intent supplies the stream URL, title and
 * start time. The window format, orientation and hardware acceleration are set before the layout
 * is applied. A header bar stays visible at first and is hidden by a 10-second CountDownTimer.
 * Tapping the video toggles the header, restarting or cancelling that timer. The share button
 * calls showShare, and onDestroy stops and releases the video view.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.media.IjkVideoView;

/**
 * 播放器播放
 */
public class FFmpegPlayerActivity extends BaseViewActivity implements View.OnClickListener {
    private IjkVideoView videoView;
    private String rtmpUrl;
    private String streamTitle;
    private TextView toastView;
    private ImageView shareButton;
    private LinearLayout headLayout;
    private Long startTime;
    private boolean controlsShown = true;
    /**
     * Runs 10 000 ms with 1 000 ms ticks. The ticks do nothing, so its only effect is hiding the
     * header when the 10 s end.
     */
    private CountDownTimer hideTimer = new CountDownTimer(10000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (headLayout != null) {
                headLayout.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void beforeInitView() {
        rtmpUrl = getIntent().getStringExtra("rtmpurl");
        streamTitle = getIntent().getStringExtra("title");
        // When the extra is absent, the current time at launch is used as the start time.
        startTime = getIntent().getLongExtra("starttime", System.currentTimeMillis());
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // These window settings run in beforeSetContentView, before the layout is set.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ffmpeg;
    }

    @Override
    protected void initView() {
        videoView = (IjkVideoView) findViewById(R.id.videoview);
        toastView = (TextView) findViewById(R.id.value_toast);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        headLayout = (LinearLayout) findViewById(R.id.head_layout);
        videoView.setOnClickListener(this);
        setTitle(streamTitle);
        initPageData();
        // Started on open, so the header hides 10 s after the screen appears unless the user taps
        // first.
        hideTimer.start();
    }

    private void initPageData() {
        // Only shows the loading indicator with its message; nothing here dismisses it.
        showLoading("正在初始化播放");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IjkVideoView videoView = this.videoView;
        videoView.stopPlayback();
        videoView.release(true);
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                showShare(view);
                break;
            case R.id.videoview:
                // A hidden header is shown and the timer counts a full 10 s again. A visible one
                // is hidden at once.
                if (headLayout.getVisibility() == View.GONE) {
                    headLayout.setVisibility(View.VISIBLE);
                    hideTimer.start();
                } else {
                    headLayout.setVisibility(View.GONE);
                    // Cancelling stops a pending finish from firing on a header the user already
                    // hid.
                    hideTimer.cancel();

                }
                break;
        }
    }
}
