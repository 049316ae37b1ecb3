/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers
 * (utils/okgo/OkGoUtil): the headers of a request, in insertion order. A null value is skipped
 * (okhttp3 refuses null header values), e.g. the token of a user who is not logged in.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    public String get(String key) {
        return headersMap.get(key);
    }

    public Map<String, String> getHeadersMap() {
        return headersMap;
    }

    public boolean isEmpty() {
        return headersMap.isEmpty();
    }

    @Override
    public String toString() {
        return "HttpHeaders" + headersMap;
    }
}
