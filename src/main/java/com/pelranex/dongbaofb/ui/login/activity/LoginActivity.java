/*
 * Signs a user in with phone and password. onClick validates the fields and calls initPageData,
 * which posts them to the login endpoint. On success it stores the session, sets push tags and
 * alias, and finishes. Closing by the title's back control, the back key or a login ends with
 * result code 4 once a login has succeeded and 3 otherwise, each carrying an Intent with action
 * refresh. A result from request code 13 with RESULT_OK is passed on as RESULT_OK.
 */
package com.pelranex.dongbaofb.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.UserBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.utils.UserUtils;

import io.reactivex.disposables.Disposable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseViewActivity implements View.OnClickListener {

    private TextView loginButton;
    private EditText accountInput, passwordInput;
    private String phone, password;
    private InputMethodManager inputMethodManager;
    /**
     * Set only in onLoginSuccess. It chooses between result code 4 (logged in) and 3 (not) when
     * the screen is closed.
     */
    private boolean loggedIn = false;

    @Override
    protected void beforeInitView() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initView() {

        // The title's click handler mirrors onBackPressed, so either way out reports the same
        // result code.
        setTitle(getString(R.string.login), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loggedIn){
                    Intent intent = new Intent();
                    intent.setAction("refresh");
                    setResult(4, intent);
                    finish();
                }else{
                    Intent intent = new Intent();
                    intent.setAction("refresh");
                    setResult(3, intent);
                    finish();
                }
            }
        });
        loginButton = (TextView) findViewById(R.id.login_sure);
        accountInput = (EditText) findViewById(R.id.login_account);
        passwordInput = (EditText) findViewById(R.id.login_password);
        loginButton.setOnClickListener(this);

    }

    /**
     * is_update false opens the reset screen in forgot-password mode, with an editable account and
     * the wjmm title.
     */
    public void onForgetPsdClick(View view) {
        startActivity(new Intent(this, ForgetPswActivity.class)
                .putExtra("is_update", false));
    }

    public void onRegisterClick(View view) {
         TeamNavigator.startRegister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 13 with RESULT_OK is forwarded as a plain RESULT_OK without the refresh
        // action, and this screen closes too.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (loggedIn){
            Intent intent = new Intent();
            intent.setAction("refresh");
            setResult(4, intent);
            finish();
        }else{
            Intent intent = new Intent();
            intent.setAction("refresh");
            setResult(3, intent);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.login_sure) {
            inputMethodManager.hideSoftInputFromWindow(accountInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            phone = accountInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();

            // Uses the same phone rule as the reset screen: 11 characters, a leading 1 and digits
            // only. So 13800000000 passes and 1380000000 fails on length.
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

            if (password.equals("")) {
                showMessage(getResources().getString(R.string.psdnull));
                return;
            }
            // Passwords shorter than six trimmed characters are rejected before any request is
            // made.
            if (password.length() < 6) {
                showMessage(getResources().getString(R.string.psdl));
                return;
            }

            initPageData();
        }
    }


    private void initPageData() {
        NetRequestCallbackImp<UserBean> callback = new NetRequestCallbackImp<UserBean>() {

            @Override
            public void onLoadSuccess(UserBean result) {
                // The typed result goes to onLoginSuccess, which also dismisses the loading
                // indicator.
                onLoginSuccess(result);

            }

            @Override
            public void onNetStart() {
            }

            // A failed login only dismisses the loading indicator, and loggedIn stays false.
            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String result) {
                super.onLoadSuccess(result);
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
        };
        // resetNetOption clears the shared options before this request's account, password and URL
        // are set. The type reference asks for a UserBean wrapped in BaseData.
        resetNetOption();
        netOption.mParams.put("account", phone);
        netOption.mParams.put("password", password);
        netOption.mUrl = ApiUrls.LOGIN;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<UserBean>>>() {
        };
        getData(callback);
    }


    private void onLoginSuccess(UserBean userBean) {
        dismissLoading();
        showMessage("登录成功");
        // The typed phone, not a server value, becomes the session account. The push tags are then
        // taken from that stored account, while the alias uses the user id.
        UserSession.INSTANCE.setAccount(phone);
        UserUtils.userLogin(userBean);
        UserUtils.setJpushTags(UserSession.INSTANCE.getAccount());
        UserUtils.setJpushAlias(userBean.getId());

        Intent intent = new Intent();
        intent.setAction("refresh");
        setResult(4, intent);
        loggedIn = true;
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Returns the app's versionName, or an empty string if the package lookup throws.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
