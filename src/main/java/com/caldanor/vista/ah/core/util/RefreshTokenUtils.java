/*
 * Renews the access token through the OAuth token endpoint and reports the outcome to every caller
 * that asked while the request ran. Callers add listeners to the shared waiting list, and only a
 * call that finds refreshing false sends a request. finish then empties the list, resets the flag
 * and notifies each queued listener once. A logged-in user trades the stored refresh token for new
 * user tokens, while anyone else gets a visitor token via client credentials, and all of it is
 * saved through UserInfoManager.
 */
package com.caldanor.vista.ah.core.util;

import android.content.Context;

import com.caldanor.vista.ah.core.http.UrlManager;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.main.my.login.bean.LoginBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 令牌续期：已登录时用 refresh_token 换新的用户令牌，未登录时重新获取游客令牌。
 * 同一时间只发一次续期请求，期间的调用者排队等待同一结果。
 */
public class RefreshTokenUtils {

    /**
     * Receives true only when a token response was parsed and its tokens stored.
     */
    public interface onRefreshListener {
        void onRefresh(boolean success);
    }

    private static final String TOKEN_URL = UrlManager.OAUTH + "/token";
    /**
     * Request tag, which lets OkGo cancel this request by tag.
     */
    private static final String TAG = "REFRESH_TOKEN";

    /**
     * Listeners waiting on the current refresh; synchronizing on this list also guards refreshing.
     */
    private static final List<onRefreshListener> waiting = new ArrayList<>();
    private static boolean refreshing = false;

    public static void refreshToken(Context context, onRefreshListener listener) {
        // Uses the application context so the long-lived callback does not hold an Activity.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Adding the listener and testing the flag under one lock means each caller either joins
        // the running refresh or starts one; e.g. three calls during one request give a single
        // POST and three callbacks with the same result.
        synchronized (waiting) {
            if (listener != null) {
                waiting.add(listener);
            }
            if (refreshing) {
                return;
            }
            refreshing = true;
        }
        final boolean loggedIn = UserInfoManager.getLoginState(appContext);
        final String refreshToken = UserInfoManager.getRefreshToken(appContext);
        // A logged-in user without a refresh token cannot renew, so waiters are released with
        // false and no request is sent.
        if (loggedIn && TextUtil.isEmpty(refreshToken)) {
            finish(false);
            return;
        }
        PostRequest<String> request = OkGo.<String>post(TOKEN_URL);
        request.tag(TAG);
        if (loggedIn) {
            request.params("grant_type", "refresh_token");
            request.params("refresh_token", refreshToken);
        } else {
            request.params("grant_type", "client_credentials");
        }
        try {
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    boolean success = false;
                    // Only an HTTP 200 body is parsed; it must also carry the expected code, a
                    // data object and a non-empty access token, or success stays false.
                    if (response.code() == 200) {
                        try {
                            LoginBean bean = new Gson().fromJson(response.body(), LoginBean.class);
                            if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null
                                    && !TextUtil.isEmpty(bean.getData().getAccess_token())) {
                                LoginBean.DataBean data = bean.getData();
                                if (loggedIn) {
                                    UserInfoManager.setUserToken(appContext, data.getAccess_token());
                                    // An empty refresh token in the response keeps the one already
                                    // stored.
                                    if (!TextUtil.isEmpty(data.getRefresh_token())) {
                                        UserInfoManager.setRefreshToken(appContext, data.getRefresh_token());
                                    }
                                    UserInfoManager.setUserTokenType(appContext, TextUtil.isEmptyConvert(data.getToken_type()));
                                } else {
                                    UserInfoManager.setVisitUserToken(appContext, data.getAccess_token());
                                }
                                // The service token is saved in both branches, whatever its value.
                                UserInfoManager.setServiceToken(appContext, data.getService_token());
                                success = true;
                            }
                        } catch (Exception e) {
                            // A malformed body makes Gson throw; it counts as failure, and finish
                            // still runs so the flag is reset.
                            success = false;
                        }
                    }
                    finish(success);
                }

                @Override
                public void onError(Response<String> response) {
                    finish(false);
                }
            });
        } catch (Exception e) {
            // If execute itself throws, no callback fires, so calling finish here keeps waiters
            // from hanging and refreshing from staying true.
            finish(false);
        }
    }

    private static void finish(boolean success) {
        List<onRefreshListener> listeners;
        synchronized (waiting) {
            // Copies and clears under the lock but notifies outside it, so a listener may call
            // refreshToken again and start a fresh request without blocking on the lock.
            listeners = new ArrayList<>(waiting);
            waiting.clear();
            refreshing = false;
        }
        for (onRefreshListener listener : listeners) {
            listener.onRefresh(success);
        }
    }
}
