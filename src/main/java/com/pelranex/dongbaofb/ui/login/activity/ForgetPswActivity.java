/*
 * Lets a user reset a password by phone in two round trips: tapping the send-code text requests an
 * SMS code, and tapping the confirm text submits the account, new password and code. Both taps set
 * the step field and then call initPageData, which fills the shared netOption and sends the
 * request. The success callback switches on step again, either to start a 60-second resend
 * countdown or to close the screen. The is_update extra turns the same screen into a
 * change-password form, with the account locked to the session's account.
 */
package com.pelranex.dongbaofb.ui.login.activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPswActivity extends BaseViewActivity implements View.OnClickListener {

    private InputMethodManager inputMethodManager;
    private String smsCode;
    private String phone;
    private LinearLayout layoutSmsCode, layoutForgotHint, layoutSurePsd;
    private EditText accountInput, passwordInput, codeInput;
    private String newPassword;
    private TextView sendCodeText, backText, sureText;
    /**
     * Read once from the is_update extra and defaults to false. When it is true, the logged-in
     * user is changing their password, so initView locks and prefills the account.
     */
    private Boolean isUpdate;
    /**
     * Set by onClick just before initPageData and read again in the success callback, so it must
     * match the request in flight.
     */
    private int step; //0.获取验证码  1.修改密码


    @Override
    protected void beforeInitView() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        isUpdate = getIntent().getBooleanExtra("is_update", false);

    }

    @Override
    protected void initView() {
        layoutSurePsd = findViewById(R.id.linear_sure_psd);
        layoutSmsCode = findViewById(R.id.linear_login_yzm);
        layoutForgotHint = findViewById(R.id.linear_login_wj);
        sendCodeText = findViewById(R.id.txt_login_fsyzm);
        sureText = findViewById(R.id.login_sure);

        // The layout is shared with the login screen, so the code and confirm sections are shown
        // here and the forgot-password hint is hidden.
        layoutSmsCode.setVisibility(View.VISIBLE);
        layoutSurePsd.setVisibility(View.VISIBLE);
        layoutForgotHint.setVisibility(View.GONE);
        sendCodeText.setVisibility(View.VISIBLE);

        backText = findViewById(R.id.happy_back);
        sureText = findViewById(R.id.login_sure);
        accountInput = findViewById(R.id.login_account);
        passwordInput = findViewById(R.id.login_password);
        codeInput = findViewById(R.id.login_code);

        sureText.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        sureText.setText(getResources().getString(R.string.ok));
        // The account comes from UserSession and cannot be edited or focused, so validation in
        // onClick checks the stored account rather than typed input.
        if (isUpdate) {
            setTitle(getResources().getString(R.string.xgmm));
            backText.setVisibility(View.INVISIBLE);
            accountInput.setEnabled(false);
            accountInput.setFocusable(false);
            accountInput.setText(UserSession.INSTANCE.getAccount());
        } else {
            setTitle(getResources().getString(R.string.wjmm));
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_sure:
                inputMethodManager.hideSoftInputFromWindow(accountInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                phone = accountInput.getText().toString().trim();
                newPassword = passwordInput.getText().toString().trim();
                smsCode = codeInput.getText().toString().trim();

                // The phone must be exactly 11 digits starting with 1. For example, 13800000000
                // passes, 23800000000 fails the pattern, and 1380000000 is stopped earlier by the
                // length check.
                Pattern p = Pattern.compile("^1[0-9]{10}$");
                if (phone.equals("")) {

                    showMessage(getResources().getString(R.string.telnotnull));
                    return;
                } else if (phone.length() != 11) {
                    showMessage(getResources().getString(R.string.phone_error));
                    return;
                } else if (phone.length() == 11) {
                    Matcher m = p.matcher(phone);
                    if (!m.find()) {
                        showMessage(getResources().getString(R.string.phone_error));
                        return;
                    }
                }
                // The password must be non-empty and at least six characters after trimming, so
                // "12345" is rejected and "123456" is accepted.
                if (newPassword.equals("")) {
                    showMessage(getResources().getString(R.string.psdnull));
                    return;
                }
                if (newPassword.length() < 6) {
                    showMessage(getResources().getString(R.string.psdl));
                    return;
                }
                if (smsCode.equals("")) {

                    showMessage(getResources().getString(R.string.codenull));
                    return;
                }
                // The code must be exactly six characters; its content is not checked for digits
                // here.
                if (smsCode.length() != 6) {
                    showMessage("验证码为6位");
                    return;
                }
                // step is set before initPageData because that method chooses the endpoint and
                // parameters from it.
                step = 1;
                initPageData();
                break;
            case R.id.txt_login_fsyzm:

                // Only emptiness is checked before requesting a code; the 11-digit format is
                // enforced only on confirm.
                phone = accountInput.getText().toString().trim();
                if (phone.equals("")) {
                    showMessage(getResources().getString(R.string.telnotnull));
                    return;

                }

                inputMethodManager.hideSoftInputFromWindow(accountInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                step = 0;
                initPageData();
                break;
        }
    }


    /**
     * 计时器
     */
    public class SmsCodeTimer extends CountDownTimer {

        /**
         * Both values go straight to CountDownTimer. initPageData passes 60000 and 1000, which
         * gives about one tick per second for a minute.
         */
        public SmsCodeTimer(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the text returns to the hqyzm string and can be tapped
            // again.
            sendCodeText.setText(getResources().getString(R.string.hqyzm));
            sendCodeText.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the send-code text untappable for the whole countdown.
            // With 59500 ms left, the label shows 59 followed by the cxhq string.
            sendCodeText.setEnabled(false);
            sendCodeText.setText(millisUntilFinished / 1000 + getResources().getString(R.string.cxhq));

        }
    }

    /**
     * Sends either the code request or the reset request, depending on step; both go through the
     * shared netOption fields, so resetNetOption must run before they are filled.
     */
    private void initPageData() {

        // Shared by both steps; the branch that runs on success is decided by step as it stands
        // when the response arrives.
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
                // An error only dismisses the loading indicator; no message is shown from here.
                dismissLoading();

            }

            @Override
            public void onLoadSuccess(String result) {
                super.onLoadSuccess(result);
                dismissLoading();


                // Step 0 starts a 60-second countdown on sendCodeText. Step 1 reports success and
                // closes the screen.
                switch (step) {
                    case 0: {
                        SmsCodeTimer timer = new SmsCodeTimer(60000, 1000);
                        timer.start();
                        showMessage("验证码已发送！");
                    }
                    break;
                    case 1:
                        showMessage("修改成功");
                        finish();
                        break;
                }

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                // A no-data response shows the base class's empty view instead of a message.
                showEmptyView();

            }
        };
        resetNetOption();
        switch (step) {
            case 0: {
                // Step 0 sends only the phone, to SEND_CODE.
                netOption.mParams.put("phone", phone);
                netOption.mUrl = ApiUrls.SEND_CODE;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };
                getData(callback);
            }
            break;
            case 1:
                // Step 1 sends the typed phone as account, together with the new password and
                // code, to RESET_PASSWORD. Both steps expect a BaseModel<BaseData> response.
                netOption.mParams.put("password", newPassword);
                netOption.mParams.put("account", phone);
                netOption.mParams.put("code", smsCode);
                netOption.mUrl = ApiUrls.RESET_PASSWORD;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };
                getData(callback);
                break;
        }
    }

    /**
     * Nothing is loaded when the screen opens; requests go out only from onClick.
     */
    @Override
    public void loadNetData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


}
