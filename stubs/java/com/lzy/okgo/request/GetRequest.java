// Stand-in for OkGo 3.x (not served): a GET whose params go in the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequestBuilder() {
        HttpUrl parsed = HttpUrl.parse(baseUrl);
        if (parsed == null) {
            throw new IllegalArgumentException("not an http(s) url: " + baseUrl);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        // Query values are encoded here by okhttp's HttpUrl, not with URLEncoder as in OkGo.
        for (Map.Entry<String, List<String>> entry : urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        HttpUrl httpUrl = builder.build();
        return new okhttp3.Request.Builder().url(httpUrl).get();
    }
}
