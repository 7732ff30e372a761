// Stands in for OkGo's CacheMode; requests are never cached.
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * Only NO_CACHE exists here, while OkGo also offers caching modes.
     */
    NO_CACHE
}
