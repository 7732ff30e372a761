/*
 * Base class for content fragments, providing image loading, GET requests with session fields, Rx
 * disposable pooling, and a face-auth start whose result becomes a toast. onCreateView creates the
 * helpers and reads a BaseActivityOption from the arguments. ensureFields recreates any helper
 * that is still null, which lets request work even before the view exists. buildSignParams and
 * generateOrderId build fields from the current time and user id. showToast is abstract, so each
 * subclass decides how messages and the auth result are shown.
 */
package com.pelranex.dongbaofb.ui.base.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.TypeReference;
import com.lorritor.api.AuthBuilder;
import com.lorritor.api.FVSdk;
import com.lorritor.api.OnResultListener;
import com.google.gson.Gson;
import com.pelranex.dongbaofb.bean.AuthBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallback;
import com.pelranex.dongbaofb.ui.MyApplication;
import com.pelranex.dongbaofb.ui.base.option.BaseActivityOption;
import com.pelranex.dongbaofb.utils.GlideImageUtils;
import com.pelranex.dongbaofb.utils.ImageUtilsOption;
import com.pelranex.dongbaofb.utils.NetRequestUtils;
import com.pelranex.dongbaofb.utils.NetUtils;
import com.pelranex.dongbaofb.utils.SignUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements OnResultListener{
   protected GlideImageUtils imageUtils;
    protected ImageUtilsOption imageOption;
    protected NetRequestUtils.NetRequestUtilsOption requestOption;
    protected BaseActivityOption activityOption;
    private NetRequestUtils netRequest;
    private ConnectivityManager connectivityManager;
    private CompositeDisposable disposables;
    protected long startTime = System.currentTimeMillis();
    protected int loadCount = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        imageUtils = new GlideImageUtils(getActivity());
        imageOption = new ImageUtilsOption();
        requestOption = new NetRequestUtils.NetRequestUtilsOption();
        netRequest = new NetRequestUtils();
        if (getArguments() != null) {
            // The option is read only when arguments exist, otherwise activityOption stays null.
            // The value under the key must be a BaseActivityOption or the cast throws.
            activityOption = (BaseActivityOption) getArguments().getSerializable("activity_option");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only null fields are filled, so values already set, including a requestOption from
     * resetRequestParams, are kept.
     */
    protected void ensureFields() {
        if (imageUtils == null) imageUtils = new GlideImageUtils(getActivity());
        if (imageOption == null) imageOption = new ImageUtilsOption();
        if (requestOption == null) requestOption = new NetRequestUtils.NetRequestUtilsOption();
        if (netRequest == null) netRequest = new NetRequestUtils();
    }

    protected void loadImage(ImageView imageView, String url) {
        // Always treated as a first load with no border, so onImageLoadStart runs.
        loadImage(imageView, url, 0, true);
    }

    protected void loadImage(ImageView imageView, String url, int borderColor, boolean isFirstLoad) {
        // A true isFirstLoad calls onImageLoadStart and a false one calls onImageLoadWait. A
        // nonzero borderColor goes onto the fresh option.
        imageOption = new ImageUtilsOption();
        if (isFirstLoad)
            onImageLoadStart(imageView);
        else
            onImageLoadWait();
        if (borderColor != 0)
            imageOption.borderColor = borderColor;
        imageUtils.bindImg(imageView, url, imageOption);
    }

    protected void resetRequestParams() {
        // Replacing the option drops any earlier params before first_get_time, uid and token are
        // added.
        requestOption = new NetRequestUtils.NetRequestUtilsOption();
        if (requestOption.mParams != null) {
            if (requestOption.mParams.urlParamsMap.size() != 0 || requestOption.mParams.fileParamsMap.size() != 0) {
                requestOption.mParams.urlParamsMap.clear();
                requestOption.mParams.fileParamsMap.clear();
            }
            requestOption.mParams.put("first_get_time", startTime);
            requestOption.mParams.put("uid", UserSession.INSTANCE.getUid());
            requestOption.mParams.put("token", UserSession.INSTANCE.getToken());
        }
    }

    public void request(NetRequestCallback requestCallback) {
        // ensureFields runs first so netRequest and requestOption exist even without onCreateView.
        // A lost connection calls onNoNetwork, but the GET is still sent.
        ensureFields();
        if (!isConnected()) onNoNetwork();
        netRequest.OKGoGet(requestOption, requestCallback);
    }

    private boolean isConnected() {
        if (connectivityManager == null) {
            // Uses the application's system service, so this check does not need an attached
            // activity.
            connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return NetUtils.getInstance().hasConnectAndShowNetType(connectivityManager);
    }

    protected void onImageLoadStart(View view) {

    }

    protected void onImageLoadWait() {

    }

    protected void onNoNetwork() {
    }

    protected abstract void showToast(String msg);

    public void onStartLoad() {
    }

    public void onFirstResume() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes after super.onDestroy; later addDisposable calls dispose the new item at once.
        disposeAll();
    }
    public void addDisposable(Disposable disposable) {
        if (disposables == null)
            disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    public void disposeAll() {
        if (disposables != null)
            disposables.dispose();
    }
    protected Map<String, String> buildSignParams() {
        // The sign is computed from the sign_time value alone, so sign_time must be put before it.
        // Fields added after the sign do not feed into it.
        Map<String, String> signParams = new HashMap<>();
        signParams.put("pub_key", "YOUR_PUB_KEY");
        signParams.put("bucket_code", "1");

        signParams.put("sign_time", System.currentTimeMillis() + "");
        signParams.put("partner_order_id", generateOrderId());//生成一个唯一的订单号

        signParams.put("sign", SignUtils.getMD5Sign(signParams.get("sign_time")));
        signParams.put("macth_picture", "true");
        signParams.put("notify_url", "");//服务器回调地址
        return signParams;
    }

    protected String generateOrderId() {
        return generateOrderId(null);
    }

    /**
     * A null or empty key falls back to the user id. For example, time 1000 with uid 42 gives
     * 1000_42, and with key "a" it gives 1000_a. Two calls in the same millisecond with the same
     * key return the same id.
     */
    protected String generateOrderId(String key) {
        return TextUtils.isEmpty(key) ?
                System.currentTimeMillis() + "_" + UserSession.INSTANCE.getUid() : System.currentTimeMillis() + "_" + key;
    }

    protected void startFaceAuth() {
        // The order number follows the same time_uid pattern as generateOrderId() and is also put
        // into the callback address. Because this fragment is passed as the listener, the outcome
        // arrives in onResult.
        String mOrderNo = System.currentTimeMillis() + "_" + UserSession.INSTANCE.getUid();
        AuthBuilder authBuilder = new AuthBuilder(mOrderNo, "YOUR_PUB_KEY",
                "http://admin.example/index.php?m=Home&c=Home&a=toFileText&orderid=" + mOrderNo, this);
        authBuilder.setVoiceEnable(true);
        authBuilder.setFVSafeMode(FVSdk.FVSafeMode.FVSafeHighMode);

        authBuilder.faceAuth(getActivity());

    }

    @Override
    public void onResult(String result) {
        // A ret_code of "000000" shows a fixed message through showToast; any other code shows the
        // server's ret_msg.
        AuthBean data = new Gson().fromJson(result, new TypeReference<AuthBean>() {
        }.getType());
        if ("000000".equals(data.getRet_code())) {
            showToast("上传成功等待审核");
        } else {
            showToast(data.getRet_msg());
        }
    }
}
