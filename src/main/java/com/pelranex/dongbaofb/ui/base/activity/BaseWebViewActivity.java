/*
 * Hosts an AgentWeb page inside the activity's content root, built in initView with the chrome and
 * page clients the subclass supplies. loadUrl, the back key and onDestroy all reach that same
 * agentWeb instance, so loadUrl needs initView to have run first.
 */
package com.pelranex.dongbaofb.ui.base.activity;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;

/**
 * A web page filling the subclass's layout root, with the subclass's middleware clients; back goes back in the page first.
 */
public abstract class BaseWebViewActivity extends BaseViewActivity {
    protected AgentWeb agentWeb;

    @Override
    protected void initView() {
        // contentView must be a ViewGroup or this cast throws. Both abstract factories are called
        // here, once per initView.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(createMiddlewareWebChrome())
                .setWebViewClient(createMiddlewareWebClient())
                .createAgentWeb()
                .ready();
    }

    protected void loadUrl(String url) {
        agentWeb.getUrlLoader().loadUrl(url);
    }

    protected abstract MiddlewareWebChromeBase createMiddlewareWebChrome();

    protected abstract MiddlewareWebClientBase createMiddlewareWebClient();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // && binds before ||, so any other key, or a back press that agentWeb.back() reports as
        // unhandled, falls through to super.
        return keyCode == KeyEvent.KEYCODE_BACK && agentWeb.back() || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // agentWeb is still null if initView never ran.
        if (agentWeb != null) agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
