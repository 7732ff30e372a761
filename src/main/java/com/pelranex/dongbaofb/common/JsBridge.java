/*
 * Page script can call only the @JavascriptInterface methods, and showSource just logs the HTML it
 * receives at debug level under the tag JsBridge.
 */
package com.pelranex.dongbaofb.common;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

/**
 * The web pages' "android" object: showSource(html) receives the page's HTML once it has loaded.
 */
public class JsBridge {
    public JsBridge(AgentWeb agentWeb, Activity activity) {
    }

    @JavascriptInterface
    public void showSource(String html) {
        Log.d("JsBridge", html);
    }
}
