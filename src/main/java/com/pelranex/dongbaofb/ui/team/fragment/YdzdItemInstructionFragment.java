/*
 * Shows the team's introduction text. One request to TEAM_INFO with model "index" carries the team
 * id from the hosting TeamInfoActivity, plus the session uid and token when a uid is present. The
 * response's content replaces the text only when it is non-empty. A "EVENT_TEAM_REFRESH" RxBus
 * event reloads the text while the view exists.
 */
package com.pelranex.dongbaofb.ui.team.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;

import io.reactivex.disposables.Disposable;

/**
 * @Notes 球队数据简介
 */
public class YdzdItemInstructionFragment extends BaseViewFragment {
    private TextView instructionText;
    private UserSession userSession;

    @Override
    protected void initViews() {
        // Captured in initViews. loadData reads it, so initViews has to run before any load.
        userSession = UserSession.INSTANCE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ydzd_item_instruction;
    }

    @Override
    protected void initView2(View view) {
        // The only view this page fills. It is found before the RxBus registration, so a refresh
        // event cannot reach loadData with a null field.
        instructionText = (TextView) view.findViewById(R.id.instruction);
        //开启RxBus
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String eventName) {
        if ("EVENT_TEAM_REFRESH".equals(eventName)) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object object) {

                bindInstruction((InfoBean) object);
            }

            private void bindInstruction(InfoBean object) {
                dismissLoading();
                // Null or empty content returns early, after the loading indicator is already
                // dismissed, and the previous text stays.
                if (TextUtils.isEmpty(object.content)) {
                    return;
                }
                instructionText.setText(object.content);
            }

            // Covers a success that delivers only a message. The indicator is dismissed and the
            // text is left unchanged.
            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                YdzdItemInstructionFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }
        };

        //发起请求前，重置请求参数
        resetRequestParams();
        //初始化请求参数
        if (!userSession.getUid().equals("")) {
            requestOption.mParams.put("uid", userSession.getUid());
            requestOption.mParams.put("token", userSession.getToken());
        }
        requestOption.mParams.put("id", ((TeamInfoActivity) getActivity()).getId());
        // Picks the introduction data on the TEAM_INFO endpoint, which the schedule page also uses
        // with model "schedule".
        requestOption.mParams.put("model", "index");

        requestOption.mUrl = ApiUrls.TEAM_INFO;

        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
        };

        request(netRequestCallbackImp);
    }
}
