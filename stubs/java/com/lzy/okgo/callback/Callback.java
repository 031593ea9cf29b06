// Stand-in for OkGo 3.x (not served): what a request reports, on the main thread, and how its answer becomes T (off it).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Runs on okhttp's thread; a throw sends the request to onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
