/*
 * Shows the user's account menu: the wallet balance and coin count, plus entries for orders,
 * insurance, settings, institution registration and identity authentication. initView2 looks up
 * every view by hand and points its clicks at onClick, and loadData fetches the wallet figures
 * into two text views. authLevel is not fetched here. It arrives through the RxBus Intent that
 * UserCenterFragment posts after loading the user record, and it decides what the auth button
 * opens and what the settings screen receives. A LOGIN_SUCCESS_EVENT string reloads the wallet.
 */
package com.pelranex.dongbaofb.ui.user.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bus.event.EventConstants;
import com.pelranex.dongbaofb.bean.MyWalterBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.institution.activity.InstitutionRegisterMainActivity;
import com.pelranex.dongbaofb.ui.insurance.activity.MyInsuranceActivity;
import com.pelranex.dongbaofb.ui.user.activity.MyOrderActivity;
import com.pelranex.dongbaofb.ui.user.activity.MyWalterActivity;
import com.pelranex.dongbaofb.ui.view.DrawableTextView;

import io.reactivex.disposables.Disposable;

public class UserFragment extends BaseViewFragment implements View.OnClickListener {
    private LinearLayout walletLayout;
    private DrawableTextView authButton;
    private DrawableTextView registerInstitutionView;
    private TextView orderView;
    private TextView settingView;
    private TextView insuranceView;
    private TextView balanceNumView;
    private TextView dongCoinNumView;
    private TextView levelView;
    private TextView medalView;
    private TextView ssView;
    /**
     * Stays 0 until a USER_INFO_EVENT arrives, so an auth tap before the header has loaded takes
     * the face-auth branch.
     */
    private int authLevel;

    @Override
    protected void initView2(View view) {
        // Every view looked up here is dereferenced below, so each id must exist in fragment_user
        // or this setup throws NullPointerException.
        walletLayout = view.findViewById(R.id.my_wallet_layout);
        authButton = view.findViewById(R.id.auth);
        registerInstitutionView = view.findViewById(R.id.register_institution);
        orderView = view.findViewById(R.id.my_order);
        settingView = view.findViewById(R.id.my_xt_setting);
        insuranceView = view.findViewById(R.id.my_insurance);
        balanceNumView = view.findViewById(R.id.balance_num_tv);
        dongCoinNumView = view.findViewById(R.id.dong_coin_num_tv);
        ssView = view.findViewById(R.id.my_ss);
        levelView = view.findViewById(R.id.my_level);
        medalView = view.findViewById(R.id.my_medal);
        medalView.setOnClickListener(this);
        levelView.setOnClickListener(this);
        ssView.setOnClickListener(this);
        authButton.setOnClickListener(this);
        registerInstitutionView.setOnClickListener(this);
        orderView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        insuranceView.setOnClickListener(this);
        // The guard prevents double registration when the view is recreated, and onDestroyView
        // removes the registration.
        if (!RxBus.getDefault().isRegistered(this))
            RxBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (RxBus.getDefault().isRegistered(this))
            RxBus.getDefault().unregister(this);
    }

    @Override
    public void loadData() {
        // Fetches the wallet endpoint, parsed as BaseModel<BaseData<MyWalterBean>>. requestOption
        // is reset first so that no earlier settings carry over.
        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                showWalletInfo((MyWalterBean) data);
            }

            @Override
            public void onNetStart() {
            }

            // Both an empty response and an error just end loading, so the balance and coin views
            // keep their previous text.
            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable d) {
                UserFragment.this.addDisposable(d);
            }

            public void showWalletInfo(MyWalterBean myWalterBean) {
                dismissLoading();
                balanceNumView.setText(myWalterBean.getBalance());
                dongCoinNumView.setText(myWalterBean.getDong_price());
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }
        };
        resetRequestParams();
        requestOption.mUrl = ApiUrls.MY_WALLET;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<MyWalterBean>>>() {
        };
        request(netRequestCallback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_wallet_layout:
                startActivity(new Intent(getActivity(), MyWalterActivity.class));
                break;
            // The level, medal and ss entries only show a fixed toast and open nothing.
            case R.id.my_ss:
                showToast("功能开发中");
                break;
            case R.id.my_level:
                showToast("功能开发中");
                break;
            case R.id.my_medal:
                showToast("功能开发中");
                break;
            case R.id.my_insurance:
                startActivity(new Intent(getActivity(), MyInsuranceActivity.class));
                break;
            case R.id.my_xt_setting:
                // Settings receives the current authLevel, which is the last value from a
                // USER_INFO_EVENT or 0 if none has arrived.
                TeamNavigator.openSettings(getActivity(), authLevel);
                break;
            case R.id.my_order:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("is_dd", true));
                break;
            case R.id.register_institution:
                startActivity(new Intent(getActivity(), InstitutionRegisterMainActivity.class));
                break;
            case R.id.auth:
                // Levels 1 to 3 clear the auth-dialog-shown flag and open the auth page with the
                // level as text; for example, authLevel 2 opens it with "2". Level 0 starts face
                // authentication, and any other value does nothing.
                switch (authLevel) {
                    case 1:
                        UserSession.INSTANCE.setAuthDialogShown(false);
                        TeamNavigator.openAuthPage(getActivity(), authLevel + "");
                        break;
                    case 2:
                        UserSession.INSTANCE.setAuthDialogShown(false);
                        TeamNavigator.openAuthPage(getActivity(), authLevel + "");
                        break;
                    case 3:
                        UserSession.INSTANCE.setAuthDialogShown(false);
                        TeamNavigator.openAuthPage(getActivity(), authLevel + "");
                        break;
                    case 0:
                        startFaceAuth();
                        break;
                }

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String event) {
        // Fetches the wallet figures again once a login completes.
        if ("LOGIN_SUCCESS_EVENT".equals(event)) loadData();
    }

    /**
     * Unlike the string handler, this one sets no MAIN thread mode, and it only stores a field.
     * Intents with a different event extra are ignored. A matching Intent without an int "auth"
     * extra sets authLevel back to 0.
     */
    @Subscribe
    public void onEventHandle(Intent intent) {
        if (EventConstants.USER_INFO_EVENT.equals(intent.getStringExtra("event")))
            authLevel = intent.getIntExtra("auth", 0);
    }

}
