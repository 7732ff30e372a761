/*
 * Plays a video from a URL handed over by the launching intent and draws a layer of scrolling
 * comments (danmaku) over it, using IjkVideoView for playback and DanmakuFlameMaster for the
 * overlay. beforeInitView resolves the URL, and initView wires the video view to the controller,
 * builds a DanmakuContext, and prepares the DanmakuView with an empty parser. The view starts
 * drawing once it reports prepared. Sent comments are added as live danmaku just ahead of the
 * current danmaku time. Orientation changes switch between a fullscreen and a 200dp layout,
 * recorded in isFullScreen, which the fullscreen button and back key read to request the opposite
 * orientation. Lifecycle callbacks pause, resume and release both views.
 */
package com.pelranex.dongbaofb.ui.player.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.BiliDanmukuParser;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.media.IjkVideoView;
import com.pelranex.dongbaofb.ui.widget.media.PlayerController;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.util.IOUtils;
import master.flame.danmaku.ui.widget.DanmakuView;

public class PlayerActivity extends BaseViewActivity implements View.OnClickListener, PlayerController.OnFullScreenClickListener, PlayerController.OnSeekListener, PlayerController.OnShowHideListener {

    /**
     * Filled in by PlayerActivity_ViewBinding from the activity_player layout, and set back to
     * null on unbind.
     */
    @BindView(R.id.table_layout)
    TableLayout mTableLayout;
    @BindView(R.id.video_layout)
    RelativeLayout mVideoLayout;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.videoview)
    IjkVideoView mVideoView;
    @BindView(R.id.head_layout)
    LinearLayout mHeadLayout;
    @BindView(R.id.controller)
    PlayerController mController;
    @BindView(R.id.danmaku_avator)
    ImageView mDanmakuAvator;
    @BindView(R.id.danmaku_et)
    EditText mDanmakuEt;
    @BindView(R.id.danmaku_send)
    ImageView mDanmakuSend;
    @BindView(R.id.danmaku_view)
    DanmakuView mDanmakuView;
    /**
     * Set once in beforeInitView; initView returns early when it is empty, before the danmaku
     * context and parser are built.
     */
    private String videoUrl;
    /**
     * Written only in onConfigurationChanged, so it follows the orientation actually applied
     * rather than the one requested; the fullscreen button and back key read it.
     */
    private boolean isFullScreen = false;
    /**
     * Built in initView; sendDanmaku creates new items through its danmaku factory.
     */
    private DanmakuContext danmakuContext;
    /**
     * The empty parser from createDanmakuParser(null); sendDanmaku reads its displayer density to
     * size text.
     */
    private BaseDanmakuParser danmakuParser;
    // Spanned danmakus get an icon loaded from the network prepended to their text
    private BaseCacheStuffer.Proxy spanDataListener = new BaseCacheStuffer.Proxy() {
        // Shared by every prepareDrawing call and kept after the first successful download; a
        // failed download leaves it null, so the next Spanned danmaku tries again.
        private Drawable icon;

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku,boolean fromWorkerThread) {
            if (danmaku.text instanceof android.text.Spanned) {
                // The download may block on the network, so it runs off the calling thread and
                // asks the view to redraw when done.
                new Thread() {
                    public void run() {
                        if (icon == null) {
                            InputStream is = null;
                            try {
                                is = new URL("http://www.bilibili.com/favicon.ico").openConnection().getInputStream();
                                icon = BitmapDrawable.createFromStream(is, "bitmap");
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Closes the stream whether or not decoding succeeded.
                                IOUtils.closeQuietly(is);
                            }
                        }
                        if (icon != null) {
                            // Fixes the icon at 100x100 pixels, whatever the downloaded image's
                            // own size, so ImageSpan has bounds to draw with.
                            icon.setBounds(0, 0, 100, 100);
                            // The span is built from the danmaku's own text, appended after the icon.
                            SpannableStringBuilder spannable = buildDanmakuSpan(icon);
                            spannable.append(danmaku.text);
                            danmaku.text = spannable;
                            // The view may already be released and nulled by onBackPressed or
                            // onDestroy by the time this thread finishes.
                            if (mDanmakuView != null) {
                                mDanmakuView.invalidateDanmaku(danmaku,false);
                            }
                        }
                    }
                }.start();
            }
        }
        @Override
        public void releaseResource(BaseDanmaku danmaku) {
        }

    };
    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // USER follows the device rotation setting; the observer registered below switches this
        // when that setting changes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Keeps the screen on while the player is in front and requests hardware acceleration for
        // video and danmaku drawing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registering before the content view exists means a rotation-setting change can reach the
        // observer during the whole activity lifetime; it is unregistered in onDestroy.
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, orientationObserver);

    }
    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        // The "url" extra wins; when it is missing or empty, the "url" query parameter of the
        // intent's data URI is used instead, so that path expects the intent to carry a data URI.
        videoUrl = getIntent().getStringExtra("url");
        if (StringUtils.isEmpty(videoUrl)) {
            videoUrl = getIntent().getData().getQueryParameter("url");
        }

    }

    @Override
    protected void initView() {
        // Without a URL, only an error message is shown; the controller, danmaku context and
        // danmaku view are left unset.
        if (TextUtils.isEmpty(videoUrl)) {
            showMessage("播放地址异常");
            return;
        }
        initPageData();
        // The controller shows for 3000 ms when the page opens.
        mController.show(3000);
        // Both maps are keyed by danmaku type code: type 1 is limited to 5 lines, and types 1 and
        // 5 get overlap prevention. sendDanmaku creates type 1, so sent comments fall under the
        // 5-line limit.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, 5);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        danmakuContext = DanmakuContext.create();
        // The builder calls must run before mDanmakuView.prepare(danmakuParser, danmakuContext) below,
        // which takes this context.
        danmakuContext.setDanmakuStyle(2, new float[]{3.0f}).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f).setCacheStuffer(new SpannedCacheStuffer(), spanDataListener).setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair).setDanmakuMargin(40);
        if (mDanmakuView != null) {
            // A null stream yields an empty collection, so the screen starts with no comments and
            // only sent ones appear.
            danmakuParser = createDanmakuParser(null);
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    // Drawing begins only after prepare has finished, which this callback signals.
                    mDanmakuView.start();
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void updateTimer(DanmakuTimer timer) {

                }
            });
            mDanmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {

                @Override
                public boolean onDanmakuClick(IDanmakus subItem) {
                    Log.d("DFM", "onDanmakuClick: danmakus size:" + subItem.size());
                    BaseDanmaku danmaku = subItem.last();
                    if (danmaku != null) {
                        Log.d("DFM", "onDanmakuClick: text of latest danmaku:" + danmaku.text);
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean onViewClick(IDanmakuView view) {
                    if (mController.isShowing()) {
                        mController.hide();
                    } else {
                        mController.show();
                    }
                    return false;
                }

                @Override
                public boolean onDanmakuLongClick(IDanmakus view) {
                    return false;
                }
            });
            mDanmakuView.prepare(danmakuParser, danmakuContext);
            mDanmakuView.showFPS(false);
            // Enables the drawing cache so the cache stuffer above is used for rendering.
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }

    private void initPageData() {
        // The video view reports its state into the table layout and is driven by the controller.
        // This activity receives the controller's fullscreen, show/hide and seek callbacks.
        mVideoView.setHudView(mTableLayout);
        mVideoView.setVideoPath(videoUrl);
        mVideoView.setMediaController(mController);
        mController.setOnFullScreenClickListener(this);
        mController.setOnShowHideListener(this);
        mController.setOnSeekListener(this);

        // Loads the user's avatar using the circular options set in resetImageOption.
        showImage(mDanmakuAvator, ApiUrls.getImageUrl(UserSession.INSTANCE.getAvatar()));
        mDanmakuSend.setOnClickListener(this);
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Playback keeps going in the background only when the video view has background play
        // enabled. The danmaku view is paused only once prepared, since initView may have returned
        // before preparing it.
        if(mVideoView.isPlaying() && !mVideoView.isBackgroundPlayEnabled()) {
            mVideoView.pause();
        }
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mVideoView.isPlaying() && !mVideoView.isBackgroundPlayEnabled()){
            mVideoView.start();
        }
        // Resuming requires the view to be both prepared and actually paused, matching what
        // onPause did.
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape turns on fullscreen, stretches the video layout to fill the parent and hides
        // the content below it. Portrait clears fullscreen and gives the video a fixed 200dp
        // height, for example 600 px at density 3.0, with the content shown again.
        if (newConfig.orientation == newConfig.ORIENTATION_LANDSCAPE) {
            //全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            isFullScreen = true;
            LinearLayout.LayoutParams params_horizontal = (LinearLayout.LayoutParams) this.mVideoLayout.getLayoutParams();
            params_horizontal.height = LinearLayout.LayoutParams.MATCH_PARENT;
            params_horizontal.width = LinearLayout.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(params_horizontal);
            mContentLayout.setVisibility(View.GONE);
        } else if (newConfig.orientation == newConfig.ORIENTATION_PORTRAIT) {
            //非全屏
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Removes only the fullscreen bit and keeps every other window flag.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            isFullScreen = false;
            LinearLayout.LayoutParams params_vertical = (LinearLayout.LayoutParams) this.mVideoLayout.getLayoutParams();
            params_vertical.height = ConvertUtils.dp2px(200);
            params_vertical.width = LinearLayout.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(params_vertical);
            mContentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFllScreenClickListener() {
        // Only requests the opposite orientation; isFullScreen flips later, when
        // onConfigurationChanged runs for the new orientation.
        if (!isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back returns to portrait and keeps the activity open.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        } else {
            super.onBackPressed();
        }
        // Reached only when not fullscreen. Nulling the field after release stops onDestroy from
        // releasing the danmaku view a second time.
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    @Override
    public void show() {
        // The header follows the controller's visibility: shown with it and gone with it.
        mHeadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        mHeadLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Releases the video player and stops watching the rotation setting before the base class
        // tears down.
        mVideoView.release(true);
        getContentResolver().unregisterContentObserver(orientationObserver);
        super.onDestroy();
        // The danmaku view may already have been released and nulled by onBackPressed.
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    /**
     * The Handler is created when the activity is constructed, on the main thread, so onChange
     * runs there and can set the orientation. A self-originated change selects SENSOR; any other
     * change goes back to USER.
     */
    private ContentObserver orientationObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (selfChange) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }
    };


    @Override
    protected void resetImageOption(View flag) {
        super.resetImageOption(flag);
        // The avatar is drawn as a circle, with the default head drawable used for placeholder,
        // error and fallback.
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.danmaku_send:
                // The input is cleared only after the danmaku has taken its text.
                sendDanmaku(true);
                mDanmakuEt.setText("");
                break;
        }
    }

    private void sendDanmaku(boolean isLive) {
        // Returns silently if the factory yields nothing or the view has been released.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }

        danmaku.text = mDanmakuEt.getText();
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.isLive = isLive;
        // The danmaku is timed 1200 ms after the current danmaku time, so it enters just after
        // sending.
        danmaku.setTime(mDanmakuView.getCurrentTime() + 1200);
        // Text size scales with screen density: at density 3.0 it is 14 * 2.4 = 33.6.
        danmaku.textSize = 14 * (danmakuParser.getDisplayer().getDensity() - 0.6F);
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.WHITE;
        danmaku.borderColor = Color.GREEN;
        mDanmakuView.addDanmaku(danmaku);
    }

    private SpannableStringBuilder buildDanmakuSpan(Drawable drawable) {
        // The six-character placeholder is covered by the ImageSpan, so the icon shows in its
        // place.
        String tag = "bitmap";
        SpannableStringBuilder spannable = new SpannableStringBuilder(tag);
        spannable.setSpan(new ImageSpan(drawable), 0, tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // INCLUSIVE_INCLUSIVE lets the background span grow over text appended later, such as the
        // danmaku text in prepareDrawing.
        spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#8A2233B1")), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    private BaseDanmakuParser createDanmakuParser(InputStream stream) {

        // A null stream gives an anonymous parser whose parse returns an empty Danmakus.
        if (stream == null) {
            return new BaseDanmakuParser() {
                @Override
                protected IDanmakus parse() {
                    return emptyDanmakus();
                }

                protected Danmakus emptyDanmakus() {
                    return new Danmakus();
                }
            };
        }

        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);

        try {
            // Data errors are only printed; the parser is still built from whatever data source
            // the loader holds.
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        parser.load(loader.getDataSource());
        return parser;

    }

    @Override
    public void seekTo(Long position) {
        // Moves the danmaku timeline to the controller's seek position so comments stay aligned
        // with the video.
        mDanmakuView.seekTo(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player;
    }

}
