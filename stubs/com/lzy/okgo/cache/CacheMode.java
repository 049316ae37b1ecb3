/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers:
 * the cache policies the project sets on requests (see adapter/CacheCall for how each behaves).
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only; nothing is read from or written to the cache. */
    NO_CACHE,
    /** Network first and the answer is cached; when the request fails the cached answer is used. */
    REQUEST_FAILED_READ_CACHE,
    /** A valid cached answer is used without asking the network; otherwise network, then cached. */
    IF_NONE_CACHE_REQUEST,
    /** A valid cached answer is delivered first, then the network answer (which is cached). */
    FIRST_CACHE_THEN_REQUEST
}
