// Stand-in for AgentWeb's MiddlewareWebChromeBase (com.just.agentweb): a WebChromeClient to hand to AgentWeb.Builder.setWebChromeClient.
package com.just.agentweb;

import android.webkit.WebChromeClient;

/**
 * Calls are not passed on to a next middleware here, unlike the library's chained class.
 */
public class MiddlewareWebChromeBase extends WebChromeClient {
}
