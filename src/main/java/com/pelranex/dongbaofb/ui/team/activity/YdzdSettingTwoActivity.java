/*
 * Edits a single piece of text: either a team notice or an institution introduction, chosen by the
 * is_ydjg extra. initView prefills the field from the "notity" extra or from the institution's
 * content. Tapping the right-hand text runs validateInput, which trims the text and stores it in
 * content. submitContent then sends it to the matching URL with the team or institution id and
 * closes the screen on success.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

/***
 * 运动战队公告设置
 */

public class YdzdSettingTwoActivity extends BaseViewActivity implements View.OnClickListener {


    private EditText notifyInput;
    /**
     * id is the team id sent with a notice edit, read from the "id" extra. content holds the
     * trimmed text set by validateInput.
     */
    private String id, content;
    private TyjgListBean institution;
    private Boolean isInstitution = false;
    private InputMethodManager inputMethodManager;

    @Override
    protected void beforeInitView() {
        id = getIntent().getStringExtra("id");
        // Read only when is_ydjg is true; initView and submitContent dereference it without a null
        // check.
        institution = (TyjgListBean) getIntent().getSerializableExtra("inf");
        isInstitution = getIntent().getBooleanExtra("is_ydjg", false);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydzd_setting_two;
    }
    @Override
    protected void initView() {
        // Registers this activity as the click handler for the publish text; onClick tells it
        // apart from the back button by view id.
        setRightText(getResources().getString(R.string.fb), this);
        notifyInput = findViewById(R.id.ydzd_setting_two_notify);
        if (isInstitution) {
            setTitle("机构简介", this);
            notifyInput.setText(institution.getContent());
        } else {
            setTitle(getResources().getString(R.string.gg), this);
            // The notice text is read from the extra named "notity".
            notifyInput.setText(getIntent().getStringExtra("notity"));
        }

    }

    private void submitContent() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            // Both success overloads dismiss loading and close the screen, whichever one the
            // network layer calls.
            @Override
            public void onLoadSuccess(Object data) {
                dismissLoading();
                finish();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                finish();
            }
        };
        resetNetOption();
        // Institution mode sends content and institution_id to the institution URL. Notice mode
        // sends notify and id to the team notice URL. Both use getData.
        if (isInstitution) {
            netOption.mParams.put("content", content);
            netOption.mParams.put("institution_id", institution.getId());
            netOption.mUrl = ApiUrls.INSTITUTION_CONTENT_EDIT;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            getData(callback);
        } else {
            netOption.mParams.put("notify", content);
            netOption.mParams.put("id", id);
            netOption.mUrl = ApiUrls.TEAM_NOTIFY_EDIT;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            getData(callback);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                // Hides the soft keyboard before the screen closes.
                inputMethodManager.hideSoftInputFromWindow(notifyInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.right_txt:
                // content is set only inside validateInput, so that check must run before
                // submitContent builds the request.
                if (validateInput()) {
                    submitContent();
                }
                break;
            default:
                break;
        }
    }

    private boolean validateInput() {
        inputMethodManager.hideSoftInputFromWindow(notifyInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        content = notifyInput.getText().toString().trim();
        // Because the text is trimmed first, whitespace-only input counts as empty. The message
        // shown depends on the mode.
        if (content.equals("")) {
            if (isInstitution) {
                showMessage("简介内容不能为空");
            } else {
                showMessage("公告内容不能为空");
            }
            return false;
        }
        return true;
    }
}
