/*
 * Shows the user's sport data in one custom view, fetched from the sport-data endpoint. The first
 * load and every tab-selection refresh both go through onRefresh, which stops before any request
 * when the session has no token. The fragment registers on RxBus in initView2 and unregisters in
 * onDestroyView.
 */
package com.pelranex.dongbaofb.ui.user.fragment;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.UserBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.view.UserSportDataView;

import io.reactivex.disposables.Disposable;

public class UserDataFragment extends BaseViewFragment {
    @BindView(R.id.user_sport_data)
    UserSportDataView userSportData;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initView2(View view) {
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
        // Delegating here lets the initial load and the pager's onRefresh call on tab selection
        // share one path.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                showSportData((UserBean) data);
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadNoData() {
                // An empty response shows the exception view instead of binding data.
                dismissLoading();
                showExceptionView();
            }

            public void showSportData(UserBean sportDataBean) {
                dismissLoading();
                userSportData.bind(sportDataBean);
            }

            @Override
            public void onLoadError(String msg) {
                // Errors only end the loading state. No message is shown, and the last bound data
                // stays.
                dismissLoading();

            }

            @Override
            public void addDisposable(Disposable d) {
                UserDataFragment.this.addDisposable(d);
            }
        };
        // The reset runs before the token check, so requestOption is cleared even when the request
        // is skipped.
        resetRequestParams();
        // TextUtils.isEmpty treats both null and "" as empty, so a session without a token makes
        // no network call on load or on tab selection.
        if (TextUtils.isEmpty(UserSession.INSTANCE.getToken())) return;
        requestOption.mUrl = ApiUrls.userSportDataUrl;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<UserBean>>>() {
        };
        request(netRequestCallback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_data;
    }
}
