/*
 * Hosts a web page in an AgentWeb view inside webview_content, with its own alert dialog and link,
 * SSL and page-load handling. beforeInitView reads the title, URL, share text and two flags.
 * initView sets the title, picks the title-bar action and builds the web view, then registers
 * JsBridge as "android". After each page finishes, injected scripts remove four page elements and
 * send the page HTML to that bridge. Lifecycle calls are forwarded to AgentWeb. Back presses walk
 * the web history, and rotation switches full-screen on or off.
 */
package com.pelranex.dongbaofb.ui.webmix.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.just.agentweb.AgentWeb;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.JsBridge;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.utils.NetRequestUtils;
import com.pelranex.dongbaofb.utils.ShareHelper;

public class WebActivity extends BaseViewActivity {

    private String url;
    private String title;
    private String shareContent;

    private AgentWeb agentWeb;
    private LinearLayout webContainer;

    private boolean isShare = false;
    /**
     * Defaults to true, so the login action appears unless the intent sets isLogin to false.
     */
    private boolean isLogin = true;

    /**
     * Page alerts appear as a native dialog; result.cancel() ends the JavaScript alert call, and
     * returning true stops WebView from showing its own dialog as well.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
            // 返回false,会弹出默认的alert对话框,这里选择自己解析
            AlertDialog dialog = new AlertDialog.Builder(WebActivity.this)
                    .setMessage(message)
                    .setTitle("提示")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
            result.cancel();
            return true;
        }
    };

    /**
     * When true, onDestroy sets a RESULT_CANCELED result whose action is "refresh".
     */
    private boolean needRefresh = false;

    private WebViewClient webViewClient = new WebViewClient() {

        // This overload is only called on API 21 and above. A link with a non-empty url query
        // parameter is sent as an ACTION_VIEW intent limited to this app's package; if no activity
        // in the app matches, the link loads normally.
        @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (!StringUtils.isEmpty(request.getUrl().getQueryParameter("url"))) {
                // 带url参数的链接交给本应用处理
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                intent.setPackage(AppUtils.getAppPackageName());
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Each script is a separate loadUrl, so if one id is missing and its getElementById
            // returns null, only that call fails and the rest still run. The last script wraps the
            // html element's innerHTML in head tags and passes it to showSource on the object
            // registered as "android".
            view.loadUrl("javascript:document.getElementById('statusholder').remove();");
            view.loadUrl("javascript:document.getElementById('progresstextholder').remove();");
            view.loadUrl("javascript:document.getElementById('ftsiappholder').remove();");
            view.loadUrl("javascript:document.getElementById('tlbstoolbar').remove();");
            view.loadUrl("javascript:window.android.showSource('<head>'+" +
                    "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时中止加载
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The "正在初始化" dialog from initView closes as soon as a page starts loading, not when
            // it finishes.
            dismissLoading();
        }
    };


    @Override
    protected void beforeSetContentView() {
        // The full-user orientation lets the screen follow the sensor; onConfigurationChanged then
        // sets full-screen for landscape and clears it for portrait.
        super.beforeSetContentView();
        // 允许随传感器旋转屏幕
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
    }

    @Override
    protected void beforeInitView() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        shareContent = getIntent().getStringExtra("shareContent");
        isShare = getIntent().getBooleanExtra("isShare", false);
        isLogin = getIntent().getBooleanExtra("isLogin", true);
    }

    @Override
    protected void initView() {
        // Falls back to "运动保险" when the intent has no title or an empty one.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("运动保险");
        }
        initPageData();
        showLoading("正在初始化");
        webContainer = (LinearLayout) findViewById(R.id.webview_content);
        // Builds the web view inside the container with the two clients above, and starts loading
        // the resolved URL.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(NetRequestUtils.resolve(url));
        // Registered as "android", the name the script in onPageFinished calls.
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new JsBridge(agentWeb, this));
    }

    private void initPageData() {
        // A share icon appears when sharing is requested and a token exists. Otherwise, the login
        // text appears when there is no token and isLogin is true. A logged-in user with isShare
        // false gets neither.
        if (isShare && !StringUtils.isEmpty(UserSession.INSTANCE.getToken())) {
            setRightImg(R.drawable.share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShare(v);
                }
            });
        } else if (StringUtils.isEmpty(UserSession.INSTANCE.getToken()) && isLogin) {
            setRightText("登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeamNavigator.navigate(WebActivity.this);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7 && resultCode == RESULT_OK) {
            // Runs again with the current token after an OK result for request code 7, so the
            // share icon can be added.
            initPageData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BaseShareParam getShareContent(ShareHelper shareHelper, SocializeMedia platform) {
        ShareParamWebPage webPage = new ShareParamWebPage(title, shareContent, url);
        webPage.setThumb(defaultShareImage());
        // For copy and generic sharing, the text content is replaced by the URL itself.
        if (platform == SocializeMedia.COPY || platform == SocializeMedia.GENERIC) {
            webPage.setContent(url);
        }
        return webPage;
    }

    @Override
    protected void onPause() {
        // Forwards pause and resume to AgentWeb's web lifecycle.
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
        // The result is set before AgentWeb's web lifecycle is destroyed.
        if (needRefresh) {
            Intent intent = new Intent();
            intent.setAction("refresh");
            setResult(RESULT_CANCELED, intent);
        }
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with web history: in landscape the first press only returns to portrait, and the
        // next press goes back a page. Without history, the default handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                if (isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return true;
                } else {
                    agentWeb.getWebCreator().getWebView().goBack(); //返回上一页面
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Kept in sync by onConfigurationChanged and read by onKeyDown.
     */
    boolean isLandscape = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape sets full-screen and hides navigation. Portrait clears the full-screen flag
        // through the window attributes, clears FLAG_LAYOUT_NO_LIMITS and keeps navigation hidden.
        // Other orientations leave isLandscape unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            isLandscape = true;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            isLandscape = false;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_web;
    }

}
