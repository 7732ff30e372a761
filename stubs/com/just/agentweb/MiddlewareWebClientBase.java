// Stand-in for AgentWeb's MiddlewareWebClientBase (com.just.agentweb): a WebViewClient to hand to AgentWeb.Builder.setWebViewClient.
package com.just.agentweb;

import android.webkit.WebViewClient;

/**
 * Calls are not passed on to a next middleware here, unlike the library's chained class.
 */
public class MiddlewareWebClientBase extends WebViewClient {
}
