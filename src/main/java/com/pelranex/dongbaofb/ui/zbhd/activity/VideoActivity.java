/*
 * Shows a web page for the MemberBean passed in the intent under "member" and uses its name as the
 * title, or a fixed title when the name is null. beforeInitView has to read member before initView
 * uses it. The member's video_url is loaded in a WebView with JavaScript on, and links tapped in
 * the page load in the same view.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

/**
 * 加载web视频
 */
public class VideoActivity extends BaseViewActivity {
    private MemberBean member;
    private WebView webView;

    @Override
    protected void beforeInitView() {
        // initView reads member without a null check, so the intent must carry this serializable
        // extra.
        member = (MemberBean) getIntent().getSerializableExtra("member");
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.webView_task);
        webView.getSettings().setJavaScriptEnabled(true);
        UrlLoadClient webViewClient = new UrlLoadClient();
        webView.setWebViewClient(webViewClient);
        if (member.getName() != null) {
            setTitle(member.getName());
        } else {
            setTitle("视频");
        }

        if (member.getVideo_url() != null) {
            webView.loadUrl(member.getVideo_url());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    private class UrlLoadClient extends WebViewClient {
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
}
