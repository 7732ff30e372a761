/*
 * Hosts an insurance web page in an AgentWeb view that fills the webview_content layout.
 * beforeInitView reads the title and url extras. When bind_race is set, it builds the URL instead
 * from a fixed base plus the user's uid and the race and team ids. initView chooses the final URL,
 * loads it, and registers a JsBridge as the page's window.android object, which the script run at
 * page finish calls. The web view's lifecycle follows the activity's. Back steps through the web
 * history first, and finishing a race-binding session returns a "refresh" result.
 */
package com.pelranex.dongbaofb.ui.insurance.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.common.JsBridge;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

public class InsuranceWebActivity extends BaseViewActivity {

    private AgentWeb agentWeb;
    private LinearLayout contentLayout;
    private String pageTitle, intentUrl;
    /**
     * The base ends with "uid=", so a uid is always appended to it. initView then overwrites this
     * field with the URL actually loaded.
     */
    private String currentUrl = "http://admin.portal.example/index.php?m=Home&c=Insurance&a=PayInsuranceIndex&uid=";

    private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Page alerts appear as a native dialog. Cancelling the JsResult straight after
            // showing it releases the page without waiting for the button. Returning true keeps
            // the WebView from showing its own alert.
            new AlertDialog.Builder(InsuranceWebActivity.this)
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

            result.cancel();
            return true;
        }
    };

    private boolean bindRace = false;
    private String raceId, teamId;

    private WebViewClient webViewClient = new WebViewClient(){

        @Override
        public void onPageFinished(WebView view, String url) {
            // Each removal runs as a separate script, so a missing element in one does not stop
            // the others.
            view.loadUrl("javascript:document.getElementById('statusholder').remove();");
            view.loadUrl("javascript:document.getElementById('progresstextholder').remove();");
            view.loadUrl("javascript:document.getElementById('ftsiappholder').remove();");
            view.loadUrl("javascript:document.getElementById('tlbstoolbar').remove();");
            // Sends the page markup, wrapped in head tags, to showSource on the object registered
            // as "android" in initView.
            view.loadUrl("javascript:window.android.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // On an SSL error, loading is cancelled and the page does not appear.
            handler.cancel();
        }
    };

    @Override
    protected void beforeInitView() {
        pageTitle = getIntent().getStringExtra("title");
        intentUrl = getIntent().getStringExtra("url");
        bindRace = getIntent().getBooleanExtra("bind_race", false);
        if (bindRace){
            raceId = getIntent().getStringExtra("race_id");
            teamId = getIntent().getStringExtra("team_id");
            // In race mode, any "url" extra is discarded. A null race or team id is concatenated
            // as the text "null".
            intentUrl = currentUrl + UserSession.INSTANCE.getUid() + "&race_id=" + raceId + "&team_id=" + teamId;
        }
    }

    @Override
    protected void initView() {
        if (! TextUtils.isEmpty(pageTitle)) setTitle(pageTitle);
        else setTitle("运动保险");

        // In race mode, intentUrl already carries the uid, so the base is not extended a second
        // time.
        if (!TextUtils.isEmpty(intentUrl)) currentUrl = intentUrl;
        else currentUrl = currentUrl + UserSession.INSTANCE.getUid();

        contentLayout = (LinearLayout) findViewById(R.id.webview_content);
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .setWebChromeClient(webChromeClient)
                    .setWebViewClient(webViewClient)
                    .createAgentWeb()
                    .ready()
                    .go(currentUrl);

            // The name "android" must match the window.android calls in onPageFinished.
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
    public void finish() {
        if (bindRace) {
            Intent intent = new Intent();
            intent.setAction("refresh");
            // Set before super.finish so the caller receives the result; this happens only in race
            // mode.
            setResult(RESULT_CANCELED, intent);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the activity's own teardown.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves within the page history while there is one. Otherwise it falls through to the
        // default handling, which closes the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && agentWeb.getWebCreator().getWebView().canGoBack()){
            agentWeb.getWebCreator().getWebView().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_web;
    }
}
