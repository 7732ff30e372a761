/*
 * Edits a team's introduction text. The team id comes from the "id" intent extra, and loadNetData
 * fetches the current introduction into the single text field. The title bar's right-hand text
 * calls back into onClick, which posts the field's text through saveIntroduction. Leaving the
 * screen, by the back action or after a successful save, hides the soft keyboard first.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

/**
 * 团队简介
 */
public class YdzdSettingIntroductionActivity extends BaseViewActivity implements View.OnClickListener {

    private String teamId;
    private EditText contentInput;
    private InputMethodManager inputMethodManager;

    @Override
    protected void beforeInitView() {
        // This is null if the extra is missing. It is sent as "id" when loading and as "team_id"
        // when saving.
        teamId=getIntent().getStringExtra("id");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydzd_setting_introduce;
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.zdjj), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(contentInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
            }
        });
        // Registers this activity as the listener, so the tap arrives in onClick with the
        // right_txt id.
        setRightText(getResources().getString(R.string.tj), this);
        contentInput = (EditText) findViewById(R.id.ydzd_setting_two_introduce);

    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp<InfoBean> callback = new NetRequestCallbackImp<InfoBean>() {

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(InfoBean data) {
                fillData(data);
            }

            public void fillData(InfoBean info) {
                // The fetched content overwrites whatever the field holds, and then the loading
                // state is dismissed.
                contentInput.setText(info.content);
                dismissLoading();

            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }
        };
        resetNetOption();

        netOption.mParams.put("id", teamId);

        netOption.mUrl= ApiUrls.TEAM_INTRODUCTION;
        netOption.mTypeReference=new TypeReference<BaseModel<BaseData<InfoBean>>>() {
        };
        getData(callback);
    }


    /**
     * The text is sent without trimming or an empty check, so clearing the field saves an empty
     * introduction. On success, the String overload hides the keyboard and finishes. Error and
     * no-data results only dismiss loading and keep the screen open for another try.
     */
    private void saveIntroduction(){

        NetRequestCallbackImp<Object> callback = new NetRequestCallbackImp<Object>() {

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(String data) {
                super.onLoadSuccess(data);
                dismissLoading();
                inputMethodManager.hideSoftInputFromWindow(contentInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                finish();
            }

            @Override
            public void onLoadSuccess(Object data) {

            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }
        };
        resetNetOption();

        // Concatenating with "" turns the Editable into a plain String for the parameter map.
        netOption.mParams.put("content", contentInput.getText() + "");
        netOption.mParams.put("team_id", teamId);

        netOption.mUrl= ApiUrls.SAVE_TEAM_INTRODUCTION;
        netOption.mTypeReference=new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    @Override
    public void onClick(View v) {
        // Only right_txt is handled; any other view passed here does nothing.
        switch (v.getId()) {
            case R.id.right_txt:
                saveIntroduction();
                break;
        }

    }

}
