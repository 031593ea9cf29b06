// Stand-in for OkGo 3.x (not served): the fluent request (tag, headers, params) that runs asynchronously on okhttp and reports through a Callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String baseUrl;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    /** Text parameters in the order given; a key may hold several values. */
    protected final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    protected OkHttpClient client;
    protected Callback<T> callback;
    protected Call rawCall;

    public Request(String url) {
        this.baseUrl = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** isReplace (default true): drop earlier values of key first. A null key or value is skipped. */
    public R params(String key, String value, boolean... isReplace) {
        if (key == null || value == null) {
            return (R) this;
        }
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = urlParamsMap.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                params(entry.getKey(), entry.getValue(), isReplace);
            }
        }
        return (R) this;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    /** The okhttp request without headers and tag. */
    protected abstract okhttp3.Request.Builder generateRequestBuilder();

    protected okhttp3.Request generateRequest() {
        okhttp3.Request.Builder builder = generateRequestBuilder();
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    /**
     * Sends the request on okhttp's dispatcher. onStart, then onSuccess (2xx and a converted body) or
     * onError (other status: code and, for text callbacks, the answer's text; I/O or conversion
     * failure: getException()), then onFinish, all on the main thread. A call cancelled through
     * OkGo.cancelTag reports nothing.
     */
    public void execute(final Callback<T> callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback == null");
        }
        this.callback = callback;
        final Handler delivery = OkGo.getInstance().getDelivery();
        final Request<T, R> self = this;
        runOnMain(delivery, new Runnable() {
            @Override
            public void run() {
                callback.onStart(self);
            }
        });
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            deliverError(delivery, Response.<T>error(null, null, e));
            return;
        }
        // The call is sent once, with no cache lookup and no retry. OkGo's request also applies
        // its cache mode and retries a failed call up to its retry count.
        OkHttpClient okHttpClient = client != null ? client : OkGo.getInstance().getOkHttpClient();
        rawCall = okHttpClient.newCall(request);
        rawCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                deliverError(delivery, Response.<T>error(null, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                if (call.isCanceled()) {
                    response.close();
                    return;
                }
                // This stub treats any status outside 200-299 as an error and converts nothing for
                // it. OkGo sends only 404 and 5xx answers to onError and passes every other status
                // through convertResponse to onSuccess.
                if (!response.isSuccessful()) {
                    String text = null;
                    try {
                        ResponseBody body = response.body();
                        text = body == null ? null : body.string();
                    } catch (IOException ignored) {
                        text = null;
                    } finally {
                        response.close();
                    }
                    T body = callback instanceof StringCallback ? (T) text : null;
                    deliverError(delivery, Response.error(body,
                            response, new HttpException(response.code(), response.message(), text)));
                    return;
                }
                final T body;
                try {
                    body = callback.convertResponse(response);
                } catch (Throwable t) {
                    response.close();
                    if (call.isCanceled()) {
                        return;
                    }
                    deliverError(delivery, Response.<T>error(null, response, t));
                    return;
                }
                final Response<T> success = Response.success(body, response);
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(success);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private void deliverError(Handler delivery, final Response<T> error) {
        final Callback<T> target = callback;
        delivery.post(new Runnable() {
            @Override
            public void run() {
                target.onError(error);
                target.onFinish();
            }
        });
    }

    private static void runOnMain(Handler delivery, Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            delivery.post(runnable);
        }
    }
}
