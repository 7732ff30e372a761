/*
 * Shows the detail page of one insurance record in an AgentWeb view. The record arrives as the
 * "data" extra. beforeInitView builds the detail URL from a fixed base, the user's uid and the
 * record id. initView titles the screen from the record, loads the URL and registers a JsBridge as
 * window.android. Alert handling, the page-finish scripts, lifecycle forwarding and back
 * navigation work as in InsuranceWebActivity. The differences are that SSL errors are not
 * overridden and no result is set on finish.
 */
package com.pelranex.dongbaofb.ui.insurance.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MyInsuranceBean;
import com.pelranex.dongbaofb.common.JsBridge;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

public class MyInsuranceDetailActivity extends BaseViewActivity {

    private MyInsuranceBean insurance;
    private AgentWeb agentWeb;
    private LinearLayout contentLayout;
    private String detailUrl;

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            new AlertDialog.Builder(MyInsuranceDetailActivity.this)
                    .setMessage(message)
                    .setTitle("提示")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    )
                    .create().show();

            // Cancelling right after showing the dialog releases the page at once. Returning true
            // suppresses the WebView's own alert.
            result.cancel();
            return true;
        }
    };
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Each removal is its own script, so one missing element does not block the rest.
            view.loadUrl("javascript:document.getElementById('statusholder').remove();");
            view.loadUrl("javascript:document.getElementById('progresstextholder').remove();");
            view.loadUrl("javascript:document.getElementById('ftsiappholder').remove();");
            view.loadUrl("javascript:document.getElementById('tlbstoolbar').remove();");
            // Passes the page markup to showSource on the JsBridge registered as "android" in
            // initView.
            view.loadUrl("javascript:window.android.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            super.onPageFinished(view, url);
        }
    };

    @Override
    protected void beforeInitView() {
        // The record must be present, because its id is read on the next line.
        insurance = (MyInsuranceBean) getIntent().getSerializableExtra("data");
        detailUrl = "http://admin.portal.example/index.php?m=Home&c=Insurance&a=CheckInsuranceRecord&uid=" + UserSession.INSTANCE.getUid() + "&record_id=" + insurance.getId();
    }

    @Override
    protected void initView() {
        // Same "range(product)" format as the pay-screen title in MyInsuranceActivity.
        setTitle(insurance.getInsurance_range() + "(" + insurance.getProduct_name() + ")");
        contentLayout = (LinearLayout) findViewById(R.id.webview_content);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(detailUrl);

        // The name "android" must match the window.android call in onPageFinished.
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new JsBridge(agentWeb, this));
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed only after the activity's own teardown.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and closes the screen only when there is none.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && agentWeb.getWebCreator().getWebView().canGoBack()) {
            agentWeb.getWebCreator().getWebView().goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_insurance_detail;
    }
}
