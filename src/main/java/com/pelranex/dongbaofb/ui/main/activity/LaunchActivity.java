/*
 * Shows a splash layout with the navigation bar hidden. After 700 ms it opens the guide pages on
 * first start, or the main screen otherwise, and closes itself. The app status is set to 2 before
 * the base class's onCreate runs.
 */
package com.pelranex.dongbaofb.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.utils.AppStatusManager;

import io.reactivex.disposables.Disposable;

public class LaunchActivity extends BaseViewActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the status is already recorded during base-class setup.
        AppStatusManager.getInstance().setAppStatus(2);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        Integer time = 700;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LaunchActivity.this, UserSession.INSTANCE.isFirstStart() ? LaunchNavActivity.class : NewMainActivity.class);

                // The finish that follows removes the splash from the back stack, so pressing back
                // on the next screen does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }, time);
    }

    @Override
    public void loadNetData() {
        super.loadNetData();

        NetRequestCallbackImp<Object> callback = new NetRequestCallbackImp<Object>() {
            @Override
            public void onLoadSuccess(Object result) {
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadError(String msg) {

            }

            @Override
            public void onLoadNoData() {
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }


}
