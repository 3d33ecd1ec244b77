/*
 * Wraps one shared OkHttp client for form-style calls: a blocking GET, plus asynchronous GET and
 * POST whose results go to an HttpCallback. Map parameters become query parameters or form fields,
 * and null keys and values are skipped. Asynchronous calls go through enqueue, which turns each
 * response into onSuccess, onError or onFailure and always closes it.
 */
package com.lornelio.qizhi.util;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpHelper {

    /**
     * Created lazily under a class lock. volatile lets the double check see a fully built
     * instance.
     */
    private static volatile OkHttpHelper sInstance;

    private final OkHttpClient mClient;

    private OkHttpHelper() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpHelper getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpHelper.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Synchronous GET; params (may be null) go into the query. The caller closes the response.
     */
    public Response get(String url, Map<String, Object> params) throws IOException {
        Request request;
        try {
            request = buildGetRequest(url, params);
        } catch (IllegalArgumentException e) {
            // A bad URL is rethrown as an IOException, so callers handle a single exception type.
            throw new IOException("bad url: " + url, e);
        }
        return mClient.newCall(request).execute();
    }

    /**
     * Asynchronous GET; params (may be null) go into the query
     */
    public void get(String url, Map<String, Object> params, HttpCallback callback) {
        Request request;
        try {
            request = buildGetRequest(url, params);
        } catch (IllegalArgumentException e) {
            // The request was never built, so null is passed in its place. This callback runs on
            // the calling thread, not on an OkHttp thread.
            callback.onFailure(null, e);
            return;
        }
        enqueue(request, callback);
    }

    /**
     * Asynchronous POST; params (may be null) are sent form-encoded
     */
    public void post(String url, Map<String, Object> params, HttpCallback callback) {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // Values are sent as String.valueOf text, so 2 becomes "2". A null value drops
                    // the field instead of sending "null".
                    bodyBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        Request request;
        try {
            request = new Request.Builder().url(url).post(bodyBuilder.build()).build();
        } catch (IllegalArgumentException e) {
            callback.onFailure(null, e);
            return;
        }
        enqueue(request, callback);
    }

    private Request buildGetRequest(String url, Map<String, Object> params) {
        // Without params the URL string goes straight to Request.Builder, which throws
        // IllegalArgumentException on a malformed URL, like the explicit throw below.
        if (params == null || params.isEmpty()) {
            return new Request.Builder().url(url).get().build();
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                // addQueryParameter percent-encodes, so {"q": "a b"} appends q=a%20b to any query
                // already in the URL.
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return new Request.Builder().url(urlBuilder.build()).get().build();
    }

    private void enqueue(final Request request, final HttpCallback callback) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        String result;
                        try {
                            // string() reads the whole body into memory. A missing body is passed
                            // on as an empty string.
                            result = response.body() == null ? "" : response.body().string();
                        } catch (IOException e) {
                            // A read failure after a 2xx status is reported as onError with that
                            // status code.
                            callback.onError(response, response.code(), e);
                            return;
                        }
                        callback.onSuccess(response, result);
                    } else {
                        callback.onError(response, response.code(), new IOException("HTTP " + response.code() + " " + response.message()));
                    }
                } finally {
                    // The response is closed after the callback returns, so callbacks must take
                    // what they need from it while they run.
                    response.close();
                }
            }
        });
    }
}
