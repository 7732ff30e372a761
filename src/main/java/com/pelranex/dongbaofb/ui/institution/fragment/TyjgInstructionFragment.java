/*
 * Shows an institution's introduction text. loadData requests model "intro" for the host
 * NewTyjgActivity's institution id from the institution info URL. The response content is rendered
 * as HTML in the jj_content view, "暂无" is shown when the content is empty, and the exception view
 * is shown when no data returns.
 */
package com.pelranex.dongbaofb.ui.institution.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TyjgInstructionResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgActivity;

import io.reactivex.disposables.Disposable;

/**
 *介绍
 */
public class TyjgInstructionFragment extends BaseViewFragment {

    /**
     * Found in initView2 and written by the request callback, so the view must be set up before a
     * response arrives.
     */
    private TextView contentView2;


    @Override
    protected void initView2(View fragmentContentView) {
        contentView2 = (TextView) fragmentContentView.findViewById(R.id.jj_content);

    }

    @Override
    public void loadData() {
        NetRequestCallbackImp<TyjgInstructionResponse> callback = new NetRequestCallbackImp<TyjgInstructionResponse>() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(TyjgInstructionResponse data) {
                showContent(data);
            }

            @Override
            public void addDisposable(Disposable disposable) {
                TyjgInstructionFragment.this.addDisposable(disposable);
            }

            private void showContent(TyjgInstructionResponse bean) {
                dismissLoading();
                // TextUtils.isEmpty treats both null and "" as empty. Otherwise Html.fromHtml
                // turns the markup into styled text, so "<b>A</b>" shows a bold A.
                if (TextUtils.isEmpty(bean.content)) {
                    contentView2.setText("暂无");
                } else {
                    contentView2.setText(Html.fromHtml(bean.content));
                }
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showExceptionView();
            }

            // On failure only the loading view is hidden, and the text view keeps whatever it
            // showed before.
            @Override
            public void onLoadError(String errorMessage) {
                dismissLoading();
            }
        };
        resetRequestParams();
        // The cast assumes the fragment lives in NewTyjgActivity and throws ClassCastException
        // under any other host.
        requestOption.mParams.put("institution_id", ((NewTyjgActivity) getActivity()).mInstitutionId);
        requestOption.mParams.put("model", "intro");
        requestOption.mUrl = ApiUrls.INSTITUTION_INFO_URL;
        // The anonymous subclass keeps the nested generic type, so fastjson can build a
        // TyjgInstructionResponse inside BaseModel and BaseData.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyjgInstructionResponse>>>() {
        };
        request(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tyjg_instruction;
    }

}
