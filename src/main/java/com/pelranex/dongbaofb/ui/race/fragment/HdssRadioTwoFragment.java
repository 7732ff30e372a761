/*
 * Fetches one race's text content by the id passed in and shows it in a single TextView. When the
 * content is empty, a "暂无内容" placeholder is shown instead.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;

import io.reactivex.disposables.Disposable;

public class HdssRadioTwoFragment extends BaseViewFragment {
    private TextView contentText;
    private String dataArg;

    /**
     * Puts the race id under "data", which initViews reads.
     */
    public static HdssRadioTwoFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("data", str);
        HdssRadioTwoFragment f = new HdssRadioTwoFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hdss_fragment_radio_two;
    }

    @Override
    protected void initViews() {
        super.initViews();
        dataArg = getArguments().getString("data");
    }

    @Override
    protected void initView2(View view) {
        contentText = (TextView) view.findViewById(R.id.content_qw);
    }

    @Override
    public void loadData() {
        NetRequestCallbackImp refresh = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object object) {
                // The request result is cast to InfoBean, matching the BaseData<InfoBean> type set
                // in loadData.
                showContent((InfoBean) object);
            }

            @Override
            public void addDisposable(Disposable d) {
                HdssRadioTwoFragment.this.addDisposable(d);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadNoData() {
                HdssRadioTwoFragment.this.dismissLoading();
                HdssRadioTwoFragment.this.showExceptionView();
            }

            public void showContent(InfoBean obj) {
                // A null or empty content string shows the placeholder text.
                if (!TextUtils.isEmpty(obj.content)) {
                    HdssRadioTwoFragment.this.contentText.setText(obj.content);
                } else {
                    HdssRadioTwoFragment.this.contentText.setText("暂无内容");
                }
                HdssRadioTwoFragment.this.dismissLoading();
            }

            // On error only the loading state is dismissed, so the text view keeps whatever it
            // showed before.
            @Override
            public void onLoadError(String message) {
                HdssRadioTwoFragment.this.dismissLoading();
            }
        };
        resetRequestParams();
        // Sends the race id from the "data" argument as "id".
        requestOption.mParams.put("id", dataArg);
        requestOption.mUrl = ApiUrls.RACE_CONTENT;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
        };
        request(refresh);
    }

}
