/*
 * Loads one URL from the intent into a WebView with JavaScript enabled, and sets the title from a
 * type code. beforeInitView reads the URL and the type, and initView sets the title, adds a login
 * action when there is no token, and sets up the WebView. loadNetData resolves the URL and loads
 * it, and every link followed afterwards loads inside the same WebView.
 */
package com.pelranex.dongbaofb.ui.webmix.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.utils.NetRequestUtils;

/**
 * 显示具体的Url网页
 */
public class UrlWebActivity extends BaseViewActivity  {
    public final static int TYPE_NEWS = 0;// 新闻
    public final static int TYPE_VIDEO = 1;// 视频
    public final static int TYPE_CONTENT = 2;// 内容
    public final static int TYPE_MSG = 3; //消息
    public final static String ARG_URL = "ARG_URL";
    public final static String ARG_URL_TYPE = "ARG_URL_TYPE";
    private WebView webView;
    private String url;
    private int urlType = 0;

    protected String initPageData() {
        // Any code outside the four constants falls back to the news title.
        switch (urlType) {
            case TYPE_CONTENT:
                return "内容详细";
            case TYPE_NEWS:
                return "新闻详情";
            case TYPE_VIDEO:
                return "视频";
            case TYPE_MSG:
                return "消息";
            default:
                return "新闻详情";
        }
    }

    @Override
    protected void beforeInitView() {
        url = getIntent().getStringExtra(ARG_URL);
        // The is_msg flag overrides ARG_URL_TYPE; with neither extra present, the type is
        // TYPE_NEWS.
        urlType = getIntent().getBooleanExtra("is_msg", false) ? TYPE_MSG : getIntent().getIntExtra(ARG_URL_TYPE, TYPE_NEWS);
    }

    @Override
    public void loadNetData() {
        webView.loadUrl(NetRequestUtils.resolve(url));
    }

    @Override
    protected void initView() {
        setTitle(initPageData());
        // The token is checked once, while the view is built; the login text is added only when
        // the token is empty.
        if (TextUtils.isEmpty(UserSession.INSTANCE.getToken())) {
            setRightText("登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLogin();
                }
            });
        }
        webView = (WebView) findViewById(R.id.webView_task);
        UrlWebViewClient urlWebClient = new UrlWebViewClient();
        webView.setWebViewClient(urlWebClient);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void openLogin() {
        TeamNavigator.navigate(this);
    }

    /**
     * Returning true with a posted loadUrl keeps every navigation in this WebView; the post runs
     * the load after the callback has returned.
     */
    private class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.loadUrl(url);
                }
            });
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 7 rebuilds the options menu; super always receives
        // the result.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            invalidateOptionsMenu();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_datail;
    }
}
