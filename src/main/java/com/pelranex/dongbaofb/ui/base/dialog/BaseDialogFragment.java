/*
 * Base class for dialog fragments that provides image loading, GET requests carrying session
 * parameters, and a pool of Rx disposables released on destroy. onCreateDialog builds the image
 * and request helpers, so loadImage, resetRequestParams and request must run only after it.
 * request takes requestOption as last set, checks connectivity, and then hands it to
 * NetRequestUtils with the caller's callback. onNoNetwork, showLoadingState and onImageLoadStart
 * are empty hooks for subclasses. onResult parses a JSON result into an AuthBean and shows a
 * toast.
 */
package com.pelranex.dongbaofb.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.TypeReference;
import com.lorritor.api.OnResultListener;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pelranex.dongbaofb.bean.AuthBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallback;
import com.pelranex.dongbaofb.utils.GlideImageUtils;
import com.pelranex.dongbaofb.utils.ImageUtilsOption;
import com.pelranex.dongbaofb.utils.NetRequestUtils;
import com.pelranex.dongbaofb.utils.NetUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDialogFragment extends DialogFragment implements OnResultListener {
    protected GlideImageUtils imageUtils;
    protected ImageUtilsOption imageOption;
    protected NetRequestUtils.NetRequestUtilsOption requestOption;
    private NetRequestUtils netRequest;
    private ConnectivityManager connectivityManager;
    private CompositeDisposable disposables;
    /**
     * Set once when the instance is built, so every request from this fragment sends the same
     * first_get_time through resetRequestParams.
     */
    protected long startTime = System.currentTimeMillis();
    protected int loadCount = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment calls onCreateDialog before onCreateView, so getDialog() here returns the
        // dialog built there rather than null.
        Dialog dialog = getDialog();
        View view;
        //设置Dialog窗口背景为透明
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The helpers are created per dialog, so any call that uses imageUtils or netRequest
        // before this point finds null.
        imageUtils = new GlideImageUtils(getActivity());
        imageOption = new ImageUtilsOption();
        requestOption = new NetRequestUtils.NetRequestUtilsOption();
        netRequest = new NetRequestUtils();
        return super.onCreateDialog(savedInstanceState);
    }


    protected void loadImage(ImageView imageView, String url, boolean isFirstLoad) {
        // A borderColor of 0 means no border color is set on the option.
        loadImage(imageView, url, 0, isFirstLoad);
    }

    protected void loadImage(ImageView imageView, String url, int borderColor, boolean isFirstLoad) {
        // A fresh option on each call keeps a border color from an earlier load from carrying
        // over. A true isFirstLoad calls onImageLoadStart with the view, and a false one calls
        // showLoadingState.
        imageOption = new ImageUtilsOption();
        if (isFirstLoad)
            onImageLoadStart(imageView);
        else
            showLoadingState();
        if (borderColor != 0)
            imageOption.borderColor = borderColor;
        imageUtils.bindImg(imageView, url, imageOption);
    }

    protected void resetRequestParams() {
        // Replacing the option object drops any params added before this call. It then seeds
        // first_get_time from startTime, plus uid and token from UserSession.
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
        // Without a connection only the onNoNetwork hook runs, and the GET is still passed to
        // OKGoGet afterwards.
        if (!isConnected()) onNoNetwork();
        netRequest.OKGoGet(requestOption, requestCallback);
    }

    private boolean isConnected() {
        if (connectivityManager == null) {
            // The manager is fetched lazily from the host activity and cached, so the fragment
            // must be attached on the first check.
            connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return NetUtils.getInstance().hasConnectAndShowNetType(connectivityManager);
    }
    public void addDisposable(Disposable disposable) {
        // The composite is created on the first add, so disposeAll before any add does nothing.
        if (disposables == null)
            disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    public void disposeAll() {
        // Once disposed, the CompositeDisposable disposes any disposable added later straight
        // away.
        if (disposables != null)
            disposables.dispose();
    }

    protected void onNoNetwork() {

    }

    protected void showLoadingState() {
    }

    protected void onImageLoadStart(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResult(String result) {
        // Gson parses with the Type taken from a fastjson TypeReference. A ret_code of "000000"
        // shows the fixed message, and any other code shows the server's ret_msg.
        AuthBean data = new Gson().fromJson(result, new TypeReference<AuthBean>() {
        }.getType());
        if ("000000".equals(data.getRet_code())) {
            ToastUtils.showShort("上传成功等待审核");
        } else {
            ToastUtils.showShort(data.getRet_msg());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposal runs after super.onDestroy, so subscriptions stay live until the fragment
        // itself is destroyed.
        disposeAll();
    }
}
