/*
 * A base for the app's screens. onCreate checks the app status, then inflates the subclass layout
 * under a shared title bar. It then calls the hooks in a fixed order: beforeSetContentView,
 * initArguments, beforeInitView, initView and loadNetData, and onRefresh calls loadNetData again.
 * Requests go through getData or postData with netOption, which resetNetOption rebuilds from the
 * session. Image binding, picture picking, sharing, signed parameters and face-auth results are
 * overridable helpers. Disposables added through addViewDisposable end in onDestroy.
 */
package com.pelranex.dongbaofb.ui.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lorritor.api.AuthBuilder;
import com.lorritor.api.FVSdk;
import com.lorritor.api.OnResultListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okserver.download.DownloadListener;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.AuthBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallback;
import com.pelranex.dongbaofb.ui.base.helper.LoadingCallback;
import com.pelranex.dongbaofb.ui.view.LoadingView;
import com.pelranex.dongbaofb.ui.webmix.activity.ImagePagerActivity;
import com.pelranex.dongbaofb.utils.AppStatusManager;
import com.pelranex.dongbaofb.utils.GlideImageUtils;
import com.pelranex.dongbaofb.utils.ImageUtilsOption;
import com.pelranex.dongbaofb.utils.NetRequestUtils;
import com.pelranex.dongbaofb.utils.NetUtils;
import com.pelranex.dongbaofb.utils.ShareHelper;
import com.pelranex.dongbaofb.utils.SignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Screen base: wraps getLayoutId()'s layout in base_activity (title bar, empty and loading views) and runs
 * beforeInitView, initView, loadNetData; request, image, picture, share and face-auth helpers.
 */
public abstract class BaseViewActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadingCallback, ShareHelper.Callback, OnResultListener {
    /**
     * Rebuilt by resetNetOption in every onCreate; subclasses add params or flags to it before
     * getData or postData, and a rebuild drops anything put in the old instance.
     */
    protected NetRequestUtils.NetRequestUtilsOption netOption;
    protected ImageUtilsOption imageOption = new ImageUtilsOption();
    /**
     * Because openGallery2 resets this field, subclasses change picker options by overriding
     * resetPictureConfig, not by assigning here.
     */
    protected PictureOption pictureConfig = new PictureOption();
    /**
     * onChange replaces this list rather than appending to it each time the picker returns.
     */
    protected List<LocalMedia> selectedMedia = new ArrayList<>();
    protected int pageIndex;
    private final NetRequestUtils netRequest = new NetRequestUtils();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Taken once when the activity object is created, so every request from this screen, refreshes
     * included, sends the same first_get_time.
     */
    private final long startTime = System.currentTimeMillis();
    private GlideImageUtils imageUtils;
    private ShareHelper shareHelper;
    View contentView;
    private View titleBar, emptyView;
    private LoadingView loadingView;
    private TextView titleView, helpView, rightText;
    private ImageView backView, rightImg;

    /**
     * The picker's options, set again by resetPictureConfig before each openGallery2.
     */
    public static class PictureOption {
        public boolean enableCrop;
        /**
         * Defaults: single selection, one to nine pictures, no crop and a 0:0 aspect ratio.
         */
        public int aspectRatioX, aspectRatioY, minSelectNum = 1, maxSelectNum = 9, selectionMode = PictureConfig.SINGLE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only LaunchActivity sets the status; a screen restored without it (the process was killed) restarts the app.
        if (AppStatusManager.getInstance().getAppStatus() != 2) {
            startMainActivity();
            // Returning here leaves every view field null, so none of the hooks run for this
            // instance.
            return;
        }
        beforeSetContentView();
        // Runs before any view exists, so it may read the Intent and saved state but must not
        // touch views.
        initArguments(savedInstanceState);
        setContentView(R.layout.base_activity);
        FrameLayout content = findViewById(R.id.base_content);
        // A subclass returning 0 gets only the base chrome, and contentView stays null.
        if (getLayoutId() != 0) {
            contentView = getLayoutInflater().inflate(getLayoutId(), content, false);
            // Index 0 places the subclass layout before any children the FrameLayout already has,
            // so those draw over it.
            content.addView(contentView, 0);
        }
        titleBar = findViewById(R.id.base_title_bar);
        backView = titleBar.findViewById(R.id.head_back);
        titleView = titleBar.findViewById(R.id.title);
        helpView = titleBar.findViewById(R.id.help);
        rightText = titleBar.findViewById(R.id.right_txt);
        rightImg = titleBar.findViewById(R.id.right_img);
        emptyView = findViewById(R.id.base_empty);
        loadingView = findViewById(R.id.base_loading);
        // Binding after the subclass layout is inflated lets ButterKnife find its views, and bound
        // fields are set by the time initView runs.
        ButterKnife.bind(this);
        imageUtils = new GlideImageUtils(this);
        // Built before beforeInitView so that hook can already add parameters.
        resetNetOption();
        beforeInitView();
        initView();
        loadNetData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void beforeSetContentView() {
    }

    protected void initArguments(Bundle savedInstanceState) {
    }

    protected void beforeInitView() {
    }

    public void loadNetData() {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the same hook as the first load.
        loadNetData();
    }

    protected void startMainActivity() {
        // The package's launch intent with NEW_TASK and CLEAR_TASK replaces the whole task; if
        // there is no launch intent, this screen still finishes.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null)
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    public void setTitle(String title) {
        // The default back button behaves like the system back key.
        setTitle(title, v -> onBackPressed());
    }

    public void setTitle(String title, View.OnClickListener backListener) {
        titleBar.setVisibility(View.VISIBLE);
        titleView.setText(title);
        backView.setOnClickListener(backListener);
    }

    public void setBack() {
        setTitle("");
    }

    public void setRightText(String text, View.OnClickListener listener) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
        rightText.setOnClickListener(listener);
    }

    public void setRightText(String text, int colorRes, View.OnClickListener listener) {
        // The color is set after the shared setup, so it overrides the view's current color.
        setRightText(text, listener);
        rightText.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    public void setRightImg(int imageRes, View.OnClickListener listener) {
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(imageRes);
        rightImg.setOnClickListener(listener);
    }

    public void setHelp(View.OnClickListener listener) {
        helpView.setOnClickListener(listener);
    }

    public void setHelpVisibility(int visibility) {
        helpView.setVisibility(visibility);
    }

    public void showLoading(String msg) {
        loadingView.setLoadingMsg(msg);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.playAnimation();
    }

    @Override
    public void dismissLoading() {
        loadingView.pauseAnimation();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Subclasses return false to keep requests from showing the loading view even when netOption
     * asks for it.
     */
    protected boolean shouldShowLoading() {
        return true;
    }

    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    protected void onNoNetwork() {
        showMessage(getString(R.string.no_net));
    }

    protected void resetNetOption() {
        netOption = new NetRequestUtils.NetRequestUtilsOption();
        // Points the request options at this activity as their LoadingCallback.
        netOption.loadingView = this;
        // uid and token are read from the session on every reset.
        netOption.mParams.put("first_get_time", startTime);
        netOption.mParams.put("uid", UserSession.INSTANCE.getUid());
        netOption.mParams.put("token", UserSession.INSTANCE.getToken());
    }

    public void getData(NetRequestCallback callback) {
        beforeRequest();
        netRequest.OKGoGet(netOption, callback);
    }

    public void postData(NetRequestCallback callback) {
        beforeRequest();
        netRequest.OKGoPost(netOption, callback);
    }

    public void download(DownloadListener listener) {
        // Skips beforeRequest, so a download shows no loading view, gives no offline notice and
        // leaves the empty view as it is.
        netRequest.OKGoDownload(netOption, listener);
    }

    private void beforeRequest() {
        // A request is sent even offline; onNoNetwork is only a notice.
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!NetUtils.getInstance().hasConnectAndShowNetType(manager)) onNoNetwork();
        hideEmptyView();
        // Both the per-request flag and the screen-wide override must allow it; the loading view
        // is then shown without a message.
        if (netOption.isShowLoading && shouldShowLoading()) showLoading(null);
    }

    public void addViewDisposable(Disposable disposable) {
        // Held until onDestroy disposes them all together.
        disposables.add(disposable);
    }

    public void showImage(ImageView imageView, String url) {
        showImage(imageView, url, true);
    }

    /**
     * perView: the option comes from resetImageOption(imageView), else from resetImageOption().
     */
    public void showImage(ImageView imageView, String url, boolean perView) {
        // perView picks which reset hook runs, letting a subclass give some image views their own
        // options; the base view hook ignores the view.
        if (perView) resetImageOption(imageView);
        else resetImageOption();
        // Uses the freshly rebuilt field, so options set on imageOption before the call are
        // discarded.
        imageUtils.bindImg(imageView, url, imageOption);
    }

    protected void resetImageOption() {
        imageOption = new ImageUtilsOption();
    }

    protected void resetImageOption(View view) {
        resetImageOption();
    }

    protected void resetPictureConfig() {
        pictureConfig = new PictureOption();
    }

    public void openGallery2() {
        resetPictureConfig();
        // Asks for compressed images; the selection comes back in onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(pictureConfig.maxSelectNum)
                .minSelectNum(pictureConfig.minSelectNum)
                .selectionMode(pictureConfig.selectionMode)
                .enableCrop(pictureConfig.enableCrop)
                .withAspectRatio(pictureConfig.aspectRatioX, pictureConfig.aspectRatioY)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void onChange(List<LocalMedia> list) {
        selectedMedia = list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so fragments still receive every result; only an OK result for the
        // picker request reaches onChange.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK)
            onChange(PictureSelector.obtainMultipleResult(data));
    }

    protected void openImagePager(int position, String[] imageUrls) {
        startActivity(new Intent(this, ImagePagerActivity.class)
                .putExtra("image_urls", imageUrls).putExtra("image_index", position));
    }

    public void showShare(View view) {
        // Created on first use and kept for the activity's lifetime.
        if (shareHelper == null)
            shareHelper = ShareHelper.instance(this, this);
        // A null anchor opens the dialog; otherwise a popup is shown at the given view.
        if (view == null)
            shareHelper.showShareDialog();
        else
            shareHelper.showShareWarpWindow(view);
    }

    protected ShareImage defaultShareImage() {
        // Decodes the launcher icon again on each call.
        return new ShareImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
    }

    protected ShareImage createShareImage(String imageUrl) {
        return new ShareImage(imageUrl);
    }

    protected String getShareText() {
        return getString(R.string.app_name);
    }

    @Override
    public BaseShareParam getShareContent(ShareHelper helper, SocializeMedia media) {
        return null;
    }

    @Override
    public void onShareStart(ShareHelper helper) {
    }

    @Override
    public void onShareComplete(ShareHelper helper, int code) {
        // Only codes 200 and 202 show a message; any other code stays silent.
        if (code == 200) {
            showMessage(getString(R.string.bili_share_sdk_share_success));
        } else if (code == 202) {
            showMessage(getString(R.string.bili_share_sdk_share_failed));
        }
    }

    @Override
    public void onDismiss(ShareHelper helper) {
    }

    protected Map<String, String> buildSignParams() {
        Map<String, String> signParams = new HashMap<>();
        signParams.put("pub_key", "YOUR_PUB_KEY");
        signParams.put("bucket_code", "1");
        // The sign is worked out from sign_time alone, as in BaseFragment.
        signParams.put("sign_time", System.currentTimeMillis() + "");
        // generateOrderId reads the clock again, so its time part may differ from sign_time by a
        // few milliseconds.
        signParams.put("partner_order_id", generateOrderId());
        // sign reads sign_time back from the map, so sign_time must be put before this line.
        signParams.put("sign", SignUtils.getMD5Sign(signParams.get("sign_time")));
        signParams.put("macth_picture", "true");
        signParams.put("notify_url", "");
        return signParams;
    }

    protected String generateOrderId() {
        // Example: uid "42" at millisecond 5000 gives "5000_42"; with no saved uid, the part after
        // the underscore is empty.
        return System.currentTimeMillis() + "_" + UserSession.INSTANCE.getUid();
    }

    protected void startDefaultAuth() {
        String orderNo = generateOrderId();
        // The same orderNo is passed as the first argument and appended to the end of the address
        // string.
        AuthBuilder authBuilder = new AuthBuilder(orderNo, "YOUR_PUB_KEY",
                "http://admin.example/index.php?m=Home&c=Home&a=toFileText&orderid=" + orderNo, this);
        authBuilder.setVoiceEnable(true);
        authBuilder.setFVSafeMode(FVSdk.FVSafeMode.FVSafeHighMode);
        // The result arrives in onResult, because this activity is the OnResultListener passed to
        // the builder.
        authBuilder.faceAuth(this);
    }

    @Override
    public void onResult(String result) {
        // fastjson's TypeReference only supplies the Type here; Gson does the parsing.
        AuthBean data = new Gson().fromJson(result, new TypeReference<AuthBean>() {
        }.getType());
        // A ret_code of "000000" shows a fixed message; any other code shows ret_msg as the server
        // sent it.
        showMessage("000000".equals(data.getRet_code()) ? "上传成功等待审核" : data.getRet_msg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After dispose, the composite disposes anything added later at once, so late
        // subscriptions cannot outlive the screen.
        disposables.dispose();
    }
}
