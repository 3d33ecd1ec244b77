package com.lornelio.qizhi.util;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Result of an OkHttpHelper request; called on OkHttp's worker thread, not on the UI thread
 */
public interface HttpCallback {

    /**
     * HTTP 2xx with the body text
     */
    void onSuccess(Response response, String result);

    /**
     * HTTP answer that is not 2xx, or a body that could not be read
     */
    void onError(Response response, int code, Exception e);

    /**
     * No answer (network error, timeout, bad url)
     */
    void onFailure(Request request, Exception e);
}
