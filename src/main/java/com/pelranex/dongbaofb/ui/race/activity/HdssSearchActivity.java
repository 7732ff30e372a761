/*
 * Works in one of two modes, chosen by the "is_ydjg" extra. In search mode, the submit button
 * returns the trimmed keyword under "k" with result 1 and closes. In position mode, the title and
 * hint change and an empty entry is refused. Otherwise the entry is sent with the "id" and "mid"
 * extras to the position URL, and the screen closes with result 0 on success. Back hides the
 * keyboard and closes without setting a result.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

/**
 * @describe：[搜索相关]
 */
public class HdssSearchActivity extends BaseViewActivity {

    private InputMethodManager inputMethodManager;
    private EditText keywordEditText;
    /**
     * Defaults to false when the extra is missing, which selects search mode.
     */
    private Boolean isYdjg = false;
    private String keyword;
    private TextView hintView;
    private int page = 0;
    private String institutionId = "";
    private String mid = "";

    @Override
    protected void beforeInitView() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        isYdjg = getIntent().getBooleanExtra("is_ydjg", false);
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults.
        institutionId = getIntent().getStringExtra("id");
        mid = getIntent().getStringExtra("mid");
    }

    @Override
    protected void initView() {
        setRightText(getResources().getString(R.string.tj), view -> {
            // The keyboard is hidden in both modes before the keyword is read.
            inputMethodManager.hideSoftInputFromWindow(keywordEditText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = keywordEditText.getText().toString().trim();
            if (isYdjg) {
                // Only position mode checks for empty input. Search mode returns an empty keyword
                // as "".
                if (!keyword.equals("")) {
                    page = 0;
                    initPageData();
                } else {
                    showMessage("职位不能为空");
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("k", keyword);
                // Result 1 with the "k" extra marks a search, while a position update finishes
                // with result 0.
                setResult(1, intent);
                finish();
            }
        });

        hintView = findViewById(R.id.input);
        keywordEditText = findViewById(R.id.keyword);

        if (isYdjg) {
            hintView.setText("请输入职位");
            setTitle("修改职位", view -> {
                OnBackClick();
            });
        } else {
            setTitle("搜索", view -> {
                OnBackClick();
            });
        }
    }

    /**
     * Public so it can be called from the title's back action in either mode.
     */
    public void OnBackClick() {
        inputMethodManager.hideSoftInputFromWindow(keywordEditText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        finish();
    }

    /**
     * 提交职位修改
     */
    private void initPageData() {

        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {


            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object objData) {
                dismissLoading();
                // The response object's text is shown to the user before closing.
                showMessage(objData.toString());
                setResult(0);
                finish();
            }

            @Override
            public void onLoadSuccess(String serverTime) {
                super.onLoadSuccess(serverTime);
                dismissLoading();
                setResult(0);
                finish();
            }

            // On error or no data, only the loading indicator is dismissed, so the user can edit
            // the entry and submit again.
            @Override
            public void onLoadError(String errMsg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        resetNetOption();
        netOption.mParams.put("institution_id", institutionId);
        netOption.mParams.put("mid", mid);
        netOption.mParams.put("position", keyword);
        netOption.mUrl = ApiUrls.POSITION_URL;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };

        // Sent with getData, while the add-video screen uses postData.
        getData(netRequestCallback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hdss_search;
    }
}
