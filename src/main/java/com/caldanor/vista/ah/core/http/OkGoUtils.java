/*
 * Wraps OkGo so each API call is one method taking a URL, a cancel tag, parameters and optional
 * callbacks. Every public request method checks connectivity first. It then builds a GET, form
 * POST, JSON POST or multipart request with default identity headers or caller-given ones, and
 * hands it to send. A 401 goes to onTokenError, which reuses a token already renewed elsewhere or
 * asks RefreshTokenUtils for one, then re-executes the request once. The shared state is the login
 * data in UserInfoManager, read when each request is built and cleared by clearLoginState.
 */
package com.caldanor.vista.ah.core.http;

import android.content.Context;
import android.content.Intent;

import com.caldanor.vista.ah.core.MyApplication;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.NetUtils;
import com.caldanor.vista.ah.core.util.RefreshTokenUtils;
import com.caldanor.vista.ah.core.util.SPUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络请求封装（OkGo）。
 * 每个请求：先检查网络（无网络回调 onErrorNet），开始时回调 onLoading；
 * HTTP 200 回调 onSuccess(原始响应体)；网络/IO 失败回调 onErrorNet；
 * HTTP 401 先续期令牌（RefreshTokenUtils）再用新令牌重发同一请求一次，结果照常回调
 * （onErrorToken 不再回调，免得自己重发的调用者发两次；重发仍是 401 时回调 onError），
 * 续期失败则清除登录状态并打开登录页；其他 HTTP 错误回调 onError(提示信息)。
 */
public class OkGoUtils {

    /**
     * 系统属性：设置后所有请求改发到该地址（协议、主机、端口），路径与参数不变
     */
    public static final String SERVER_PROPERTY = "vista.server";

    /**
     * Lazily created singleton; double-checked locking on the volatile field yields one instance
     * even when first reached from several threads.
     */
    private static volatile OkGoUtils instance;

    public static OkGoUtils getInstance() {
        if (instance == null) {
            synchronized (OkGoUtils.class) {
                if (instance == null) {
                    instance = new OkGoUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Each callback is its own one-method interface, and each one that is invoked is null-checked
     * first, so callers may pass null for any they don't need.
     */
    public interface onLoadingPage {
        void onLoading();
    }

    public interface onSuccessResult {
        void onSuccess(String result);
    }

    public interface onErrorResult {
        void onError(String msg);
    }

    public interface onErrorNetResult {
        void onErrorNet();
    }

    public interface onErrorTokenResult {
        void onErrorToken();
    }

    /**
     * 交给 OkGo 使用的 OkHttpClient：带地址改写拦截器
     */
    public static OkHttpClient client() {
        // All three timeouts are 30 seconds; the interceptor is application-level, so it sees each
        // call once, before connection set-up.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The property is read on every request, so setting or clearing it at run
                        // time affects the next request without rebuilding the client.
                        String server = System.getProperty(SERVER_PROPERTY);
                        if (!TextUtil.isEmpty(server)) {
                            // Text that HttpUrl cannot parse yields null, and the request goes out
                            // unchanged.
                            HttpUrl target = HttpUrl.parse(server.trim());
                            if (target != null) {
                                // Only the scheme, host and port are swapped; the path, query and
                                // headers stay. HttpUrl fills in a default port, so a target
                                // without one resets the port to its scheme's default: an http
                                // request on port 8080, rewritten to an https target with no port,
                                // goes to 443.
                                HttpUrl url = request.url().newBuilder()
                                        .scheme(target.scheme())
                                        .host(target.host())
                                        .port(target.port())
                                        .build();
                                request = request.newBuilder().url(url).build();
                            }
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
    }

    /**
     * Null until MyApplication.onCreate has run.
     */
    private static Context context() {
        return MyApplication.getInstance();
    }

    /**
     * 无网络时回调 onErrorNet 并返回 false
     */
    private static boolean checkNetWorkState(onErrorNetResult errorNetResult) {
        Context context = context();
        // With no context the check is skipped, and the request proceeds as if online.
        if (context != null && !NetUtils.isNetworkAvailable(context)) {
            if (errorNetResult != null) {
                errorNetResult.onErrorNet();
            }
            return false;
        }
        return true;
    }

    /**
     * 默认请求头：登录时带用户令牌和用户信息，否则带游客令牌
     */
    private static HttpHeaders defaultHeaders() {
        Context context = context();
        HttpHeaders headers = new HttpHeaders();
        // Login state is read as each request is built, so headers follow the latest login or
        // logout.
        if (UserInfoManager.getLoginState(context)) {
            headers.put("Authorization", UserInfoManager.getUserToken(context));
            headers.put("userId", UserInfoManager.getUserId(context));
            headers.put("organId", UserInfoManager.getOrginId(context));
            headers.put("role", UserInfoManager.getRoles(context));
            headers.put("cantCode", UserInfoManager.getCantCode(context));
        } else {
            headers.put("Authorization", UserInfoManager.getVisitToken(context));
            // Guests still send all five header names, with empty identity values.
            headers.put("userId", "");
            headers.put("organId", "");
            headers.put("role", "");
            headers.put("cantCode", "");
        }
        return headers;
    }

    /**
     * 当前使用的令牌（用于判断 401 时令牌是否已被续期）
     */
    private static String currentToken() {
        // Picks the same token defaultHeaders would send, so it can be compared with the token
        // captured in send.
        Context context = context();
        return UserInfoManager.getLoginState(context) ? UserInfoManager.getUserToken(context) : UserInfoManager.getVisitToken(context);
    }

    /**
     * Appends URL-encoded params for requests whose body is JSON. Example: "a?x=1" with {k: "v w"}
     * gives "a?x=1&k=v+w". A null value is sent as the text "null", unlike addParams, which skips
     * it.
     */
    private static String appendQuery(String url, Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        // If the URL already has a query, the first pair is joined with '&' instead of '?'.
        boolean first = !url.contains("?");
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            builder.append(first ? '?' : '&');
            first = false;
            try {
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // The fallback appends key and value unencoded.
                builder.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return builder.toString();
    }

    /**
     * GET 请求
     *
     * @param jsonParamKey 不为空时把整个参数 Map 转成 JSON 放在这个参数名下
     */
    public void Get(String url, String tag, String jsonParamKey, Map<String, ?> params, onLoadingPage loadingPage,
                    onSuccessResult successResult, onErrorResult errorResult, onErrorNetResult errorNetResult,
                    onErrorTokenResult errorTokenResult) {
        // When offline this returns before any request is built or onLoading fires; only
        // onErrorNet is called.
        if (!checkNetWorkState(errorNetResult)) {
            return;
        }
        GetRequest<String> request = OkGo.<String>get(url);
        request.tag(tag);
        request.headers(defaultHeaders());
        // With jsonParamKey set, the whole map becomes one JSON-valued form field; otherwise each
        // non-null entry is its own field.
        addParams(request, jsonParamKey, params);
        send(request, loadingPage, successResult, errorResult, errorNetResult, errorTokenResult);
    }

    /**
     * POST 表单请求
     *
     * @param jsonParamKey 不为空时把整个参数 Map 转成 JSON 放在这个参数名下
     */
    public void POST(String url, String tag, String jsonParamKey, Map<String, ?> params, onLoadingPage loadingPage,
                     onSuccessResult successResult, onErrorResult errorResult, onErrorNetResult errorNetResult,
                     onErrorTokenResult errorTokenResult) {
        if (!checkNetWorkState(errorNetResult)) {
            return;
        }
        PostRequest<String> request = OkGo.<String>post(url);
        request.tag(tag);
        request.headers(defaultHeaders());
        addParams(request, jsonParamKey, params);
        send(request, loadingPage, successResult, errorResult, errorNetResult, errorTokenResult);
    }

    /**
     * POST JSON 请求，参数 Map 转成 JSON 作为请求体
     */
    public void UpJson(String url, String tag, Map<String, ?> params, onLoadingPage loadingPage,
                       onSuccessResult successResult, onErrorResult errorResult, onErrorNetResult errorNetResult,
                       onErrorTokenResult errorTokenResult) {
        // Serialises the map with Gson and delegates to the string overload.
        UpJson(url, tag, new Gson().toJson(params), loadingPage, successResult, errorResult, errorNetResult, errorTokenResult);
    }

    /**
     * POST JSON 请求
     */
    public void UpJson(String url, String tag, String json, onLoadingPage loadingPage,
                       onSuccessResult successResult, onErrorResult errorResult, onErrorNetResult errorNetResult,
                       onErrorTokenResult errorTokenResult) {
        if (!checkNetWorkState(errorNetResult)) {
            return;
        }
        PostRequest<String> request = OkGo.<String>post(url);
        request.tag(tag);
        request.headers(defaultHeaders());
        // A null body is sent as an empty JSON object.
        request.upJson(json == null ? "{}" : json);
        send(request, loadingPage, successResult, errorResult, errorNetResult, errorTokenResult);
    }

    /**
     * 上传文件（multipart）
     *
     * @param fileKey 文件参数名，如 "file"
     */
    public void UPLOAD(String url, String tag, String fileKey, List<File> files, onLoadingPage loadingPage,
                       onSuccessResult successResult, onErrorResult errorResult, onErrorNetResult errorNetResult,
                       onErrorTokenResult errorTokenResult) {
        if (!checkNetWorkState(errorNetResult)) {
            return;
        }
        PostRequest<String> request = OkGo.<String>post(url);
        request.tag(tag);
        request.headers(defaultHeaders());
        // Multipart is set before the files are looked at; a null list adds no file parameters.
        request.isMultipart(true);
        if (files != null) {
            // A single file goes through params(key, File); a list of any other size goes through
            // addFileParams under the same key.
            if (files.size() == 1) {
                request.params(fileKey, files.get(0));
            } else {
                request.addFileParams(fileKey, files);
            }
        }
        send(request, loadingPage, successResult, errorResult, errorNetResult, errorTokenResult);
    }

    /**
     * POST JSON 请求，使用调用者给的请求头；参数 Map（可为空）拼在地址上
     */
    public void UserPostJson(String url, String tag, HttpHeaders headers, Map<String, ?> params, String json,
                             onLoadingPage loadingPage, onSuccessResult successResult, onErrorResult errorResult,
                             onErrorNetResult errorNetResult, onErrorTokenResult errorTokenResult) {
        if (!checkNetWorkState(errorNetResult)) {
            return;
        }
        // The body carries the JSON, so the map, if any, goes into the query string through
        // appendQuery.
        PostRequest<String> request = OkGo.<String>post(appendQuery(url, params));
        request.tag(tag);
        // A null headers argument falls back to the default identity headers.
        request.headers(headers != null ? headers : defaultHeaders());
        request.upJson(json == null ? "{}" : json);
        send(request, loadingPage, successResult, errorResult, errorNetResult, errorTokenResult);
    }

    /**
     * GET 请求，使用调用者给的请求头
     */
    public void UserGet(String url, String tag, HttpHeaders headers, Map<String, ?> params, onLoadingPage loadingPage,
                        onSuccessResult successResult, onErrorResult errorResult, onErrorNetResult errorNetResult,
                        onErrorTokenResult errorTokenResult) {
        if (!checkNetWorkState(errorNetResult)) {
            return;
        }
        GetRequest<String> request = OkGo.<String>get(url);
        request.tag(tag);
        request.headers(headers != null ? headers : defaultHeaders());
        // A null jsonParamKey makes each non-null map entry its own parameter.
        addParams(request, null, params);
        send(request, loadingPage, successResult, errorResult, errorNetResult, errorTokenResult);
    }

    /**
     * POST 表单请求，使用调用者给的请求头
     */
    public void UserPost(String url, String tag, HttpHeaders headers, Map<String, ?> params, onLoadingPage loadingPage,
                         onSuccessResult successResult, onErrorResult errorResult, onErrorNetResult errorNetResult,
                         onErrorTokenResult errorTokenResult) {
        if (!checkNetWorkState(errorNetResult)) {
            return;
        }
        PostRequest<String> request = OkGo.<String>post(url);
        request.tag(tag);
        request.headers(headers != null ? headers : defaultHeaders());
        addParams(request, null, params);
        send(request, loadingPage, successResult, errorResult, errorNetResult, errorTokenResult);
    }

    /**
     * 取消某个 tag 的请求
     */
    public void cancel(String tag) {
        // A null tag is ignored rather than passed to OkGo.
        if (tag != null) {
            OkGo.getInstance().cancelTag(tag);
        }
    }

    /**
     * 取消所有请求
     */
    public void cancel() {
        OkGo.getInstance().cancelAll();
    }

    /**
     * 退出登录：清除用户令牌、刷新令牌、登录状态、用户 id 和用户信息（保留游客令牌）
     */
    public void clearLoginState() {
        // Before MyApplication exists, nothing is cleared.
        Context context = context();
        if (context == null) {
            return;
        }
        // The visitor token is left alone, so later requests fall back to guest headers through
        // defaultHeaders.
        UserInfoManager.setUserToken(context, "");
        UserInfoManager.setRefreshToken(context, "");
        UserInfoManager.setLoginState(context, false);
        UserInfoManager.setLoginTrue(context, false);
        String[] userKeys = {"userId", "userTokenType", "userPhone", "userType", "userMemberId", "userNickName",
                "userHeadAvatar", "userRegionCode", "userSignature", "userCantCode", "userLogDate", "resumeId",
                "checkRegionId", "checkRegionCode", "sex", "type", "user_certification", "user_work_certification",
                "has_person", "card_num", "roleids", "name", "roleNames", "roles", "organId", "organName",
                "organPhone", "isOrgan", "role", "personType", "userName", "organType", "servicetoken",
                "tencent_account", "user_sig"};
        // Each listed key is removed from the "USER_INFO" preferences; keys missing from this list
        // survive logout.
        for (String key : userKeys) {
            SPUtils.remove(context, "USER_INFO", key);
        }
    }

    private static void addParams(com.lzy.okgo.request.base.Request<String, ?> request, String jsonParamKey, Map<String, ?> params) {
        // Null params add nothing to the request.
        if (params == null) {
            return;
        }
        if (jsonParamKey != null) {
            request.params(jsonParamKey, Utils.mapToJson(params));
        } else {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are skipped, so no parameter is sent for them.
                if (entry.getValue() == null) {
                    continue;
                }
                request.params(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    private void send(final com.lzy.okgo.request.base.Request<String, ?> request, onLoadingPage loadingPage,
                      final onSuccessResult successResult, final onErrorResult errorResult,
                      final onErrorNetResult errorNetResult, final onErrorTokenResult errorTokenResult) {
        // onLoading runs synchronously on the caller's thread, before the request is queued.
        if (loadingPage != null) {
            loadingPage.onLoading();
        }
        // Captured before execution so that a 401 can tell whether the token has changed since
        // this request left.
        final String sentToken = currentToken();
        request.execute(new StringCallback() {
            // Per-callback flag. repeat reuses this same callback, so a second 401 skips token
            // handling and is reported through onError with the server message.
            private boolean repeated;

            @Override
            public void onSuccess(Response<String> response) {
                int code = response.code();
                // The same 401 check appears in onError, so a 401 is handled whichever of the two
                // callbacks receives it.
                if (code == 401 && !repeated) {
                    repeated = true;
                    onTokenError(request, this, sentToken);
                } else if (code >= 200 && code < 300) {
                    if (successResult != null) {
                        successResult.onSuccess(response.body());
                    }
                } else {
                    if (errorResult != null) {
                        errorResult.onError(errorMessage(response));
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                int code = response.code();
                if (code == 401 && !repeated) {
                    repeated = true;
                    onTokenError(request, this, sentToken);
                } else if (code <= 0 || response.getException() instanceof IOException) {
                    if (errorNetResult != null) {
                        errorNetResult.onErrorNet();
                    }
                } else {
                    if (errorResult != null) {
                        errorResult.onError(errorMessage(response));
                    }
                }
            }
        });
    }

    /**
     * 401：令牌已被别的请求续期过则直接重发；否则续期后重发，失败时回到登录页
     */
    private void onTokenError(final com.lzy.okgo.request.base.Request<String, ?> request, final StringCallback callback,
                              final String sentToken) {
        // Without an application context the request ends here, and none of the caller's callbacks
        // fire.
        final Context context = context();
        if (context == null) {
            return;
        }
        // Example: requests A and B leave with token T1. A's 401 triggers a refresh to T2. When
        // B's 401 arrives, currentToken() is T2, not T1, so B is resent at once instead of
        // refreshing again.
        if (sentToken != null && !sentToken.equals(currentToken())) {
            repeat(request, callback, sentToken);
            return;
        }
        // The result arrives asynchronously through onRefresh.
        RefreshTokenUtils.refreshToken(context, new RefreshTokenUtils.onRefreshListener() {
            @Override
            public void onRefresh(boolean success) {
                if (success) {
                    repeat(request, callback, sentToken);
                } else {
                    // On failed renewal the caller gets no callback; login data is cleared and the
                    // login screen is opened.
                    clearLoginState();
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK is needed because the context is the Application, not an Activity;
                    // CLEAR_TOP removes activities above an existing login screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 用新令牌重发同一请求（请求头里带的是旧令牌时换成新令牌）
     */
    private static void repeat(com.lzy.okgo.request.base.Request<String, ?> request, StringCallback callback, String sentToken) {
        // The header is replaced only if it still holds the token this request was sent with, so
        // custom headers given to the User* methods with another Authorization value stay as they
        // were.
        if (sentToken != null && sentToken.equals(request.getHeaders().get("Authorization"))) {
            request.headers("Authorization", currentToken());
        }
        // Re-executes the same request object with the same callback, whose repeated flag is
        // already set.
        request.execute(callback);
    }

    /**
     * 错误提示：优先取响应体中的 msg
     */
    private static String errorMessage(Response<String> response) {
        String body = null;
        try {
            // Reading the body is guarded; any failure is treated as having no body.
            body = response.body();
        } catch (Exception ignored) {
            body = null;
        }
        if (!TextUtil.isEmpty(body)) {
            try {
                // "msg" is preferred over "message", so {"msg":"a","message":"b"} yields "a". A
                // body that is not JSON, not an object, or lacks both keys falls through to the
                // generic message.
                JsonElement element = new JsonParser().parse(body);
                if (element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    if (object.has("msg") && !object.get("msg").isJsonNull()) {
                        return object.get("msg").getAsString();
                    }
                    if (object.has("message") && !object.get("message").isJsonNull()) {
                        return object.get("message").getAsString();
                    }
                }
            } catch (Exception ignored) {
                // 非 JSON 响应体
            }
        }
        // The fallback shows the HTTP code; a 500 with an HTML body, for instance, gives the
        // generic text containing 500.
        return "服务器异常(" + response.code() + ")，请稍后重试";
    }
}
