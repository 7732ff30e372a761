/*
 * Base for broadcast receivers that send an authenticated GET request in response to a broadcast.
 * onReceive sets up a fresh request option and request helper, so subclasses call super.onReceive
 * first. Then initRequestOption fills the common uid, token and first_get_time parameters, the
 * subclass adds its own, and requestData checks connectivity before sending. Disposables handed
 * over by callbacks are collected in one CompositeDisposable.
 */
package com.pelranex.dongbaofb.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.ToastUtils;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallback;
import com.pelranex.dongbaofb.ui.MyApplication;
import com.pelranex.dongbaofb.utils.NetRequestUtils;
import com.pelranex.dongbaofb.utils.NetUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseReceiver extends BroadcastReceiver {

    protected NetRequestUtils.NetRequestUtilsOption requestOption;
    /**
     * Set when this receiver instance is created and sent as first_get_time.
     */
    protected long receiveTime = System.currentTimeMillis();
    private NetRequestUtils requestUtils;
    private ConnectivityManager connectivityManager;
    private CompositeDisposable disposables;

    @Override
    public void onReceive(Context context, Intent intent) {
        requestOption = new NetRequestUtils.NetRequestUtilsOption();
        requestUtils = new NetRequestUtils();
    }


    /**
     * Checks network connectivity despite its name; the ConnectivityManager is fetched from the
     * application once and then reused.
     */
    private boolean getLayoutId() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) MyApplication
                    .getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return NetUtils.getInstance().hasConnectAndShowNetType(connectivityManager);
    }

    /**
     * Replaces requestOption, so any parameter added earlier is dropped; add request-specific
     * parameters after this call.
     */
    protected void initRequestOption() {
        requestOption = new NetRequestUtils.NetRequestUtilsOption();
        if (requestOption.mParams != null) {
            if (requestOption.mParams.urlParamsMap.size() != 0
                    || requestOption.mParams.fileParamsMap.size() != 0) {
                requestOption.mParams.urlParamsMap.clear();
                requestOption.mParams.fileParamsMap.clear();
            }
            requestOption.mParams.put("first_get_time", receiveTime);
            requestOption.mParams.put("uid", UserSession.INSTANCE.getUid());
            requestOption.mParams.put("token", UserSession.INSTANCE.getToken());
        }
    }

    protected void requestData(NetRequestCallback<BaseData> callback) {
        // When offline, a toast is shown, the onNetworkUnavailable hook runs and no request is
        // made.
        if (!getLayoutId()) {
            ToastUtils.showShort(MyApplication.getInstance().getString(R.string.no_net));
            onNetworkUnavailable();
            return;
        }
        // requestUtils is set only in onReceive, so this must run after super.onReceive.
        requestUtils.OKGoGet(requestOption, callback);
    }

    public void addDisposable2(Disposable disposable) {
        // Created on first use; every disposable added here is held by this receiver.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Empty by default; subclasses override it to react when requestData finds no network.
     */
    protected void onNetworkUnavailable() {

    }
}
