/*
 * Shows a web shop page in the base WebView screen and serves some of its scripts and stylesheets
 * from bundled assets instead of the network. When the view is built, the names of the files under
 * the asset folders js and css are collected into a set before the first page load starts, so the
 * set is already filled when requests are intercepted. The web client middleware compares the last
 * path segment of each requested URL with that set. On a match it answers with a stream from the
 * matching asset folder, and every other request falls through to the default handling.
 */
package com.pelranex.dongbaofb.ui.shop.activity;

import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseWebViewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ShopWebActivity extends BaseWebViewActivity {

    /**
     * Holds bare file names, not paths, of the bundled js and css assets. It is filled once from
     * initView and afterwards only read by the request interceptor.
     */
    private final Set<String> offlineResources = new HashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("体育商城");
        // This must run before loadUrl so that the first requests of the page already see the
        // asset names.
        loadOfflineResourceNames();
        loadUrl("http://mobile.sportshop.example");
    }

    @Override
    protected MiddlewareWebChromeBase createMiddlewareWebChrome() {
        return new MiddlewareWebChromeBase() {
        };
    }

    @Override
    protected MiddlewareWebClientBase createMiddlewareWebClient() {
        return new MiddlewareWebClientBase() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The request is inspected only on API 21 and later. Otherwise it goes straight to
                // the default handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    int index = url.lastIndexOf("/");
                    if (index != -1) {
                        // The name is everything after the last slash, query string included. So
                        // "app.js?v=2" does not match an asset named "app.js", and a URL ending in
                        // a slash gives an empty name.
                        String fileName = url.substring(index + 1);
                        if (offlineResources.contains(fileName)) {
                            try {
                                InputStream is;
                                String mimeType;
                                // The suffix picks both the asset folder and the MIME type. A
                                // matched name without .js or .css is looked up under html and
                                // served as text/html.
                                if (fileName.endsWith(".js")) {
                                    is = getAssets().open("js/" + fileName);
                                    mimeType = "application/x-javascript";
                                } else if (fileName.endsWith(".css")) {
                                    is = getAssets().open("css/" + fileName);
                                    mimeType = "text/css";
                                } else {
                                    is = getAssets().open("html/" + fileName);
                                    mimeType = "text/html";
                                }
                                Log.i("shouldInterceptRequest", "use offline resource for: " + url);
                                // The asset stream becomes the response body, and every type is
                                // declared as UTF-8.
                                return new WebResourceResponse(mimeType, "UTF-8", is);
                            } catch (IOException e) {
                                // If the asset cannot be opened, the request falls through to the
                                // network log line and the default handler, like any unmatched
                                // one.
                                e.printStackTrace();
                            }
                        }
                    }
                    Log.i("shouldInterceptRequest", "load resource from internet, url: " + url);
                }
                return super.shouldInterceptRequest(view, request);
            }

        };
    }

    private void loadOfflineResourceNames() {
        AssetManager assetManager = getAssets();
        try {
            // Both folders are listed before anything is added, so an IOException on either leaves
            // the set empty and all resources load from the network.
            String[] jsFiles = assetManager.list("js");
            String[] cssFiles = assetManager.list("css");
            if (jsFiles != null) {
                Collections.addAll(offlineResources, jsFiles);
            }
            if (cssFiles != null) {
                Collections.addAll(offlineResources, cssFiles);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
