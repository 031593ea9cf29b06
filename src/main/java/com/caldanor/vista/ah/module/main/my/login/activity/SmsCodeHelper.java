/*
 * Drives a "get code" button: a valid phone is first checked at PHONE_COUNT_URL, the code is then
 * posted to the configured send URL, and a successful send starts a countdown in the button's
 * text. Each step runs in the OkGo success callback of the one before, so the chain is getCode,
 * getCheckPhoneOnly, send, then startCountDown. A page that already knows the number may call send
 * or startCountDown directly and skip the check. The button stays disabled from the click until a
 * failure or the end of the countdown. Call destroy when the page goes away, to stop the countdown
 * and cancel both request tags.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

import android.os.Handler;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.my.login.bean.CheckPhoneOnlyBean;
import com.caldanor.vista.ah.module.main.my.login.bean.SendMessageBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取短信验证码：先查手机号未注册（phoneCount，tag USER_CHECK_PHONE_REG），再发送验证码，发送成功后在 tvGetCode 上
 * 倒计时 60 秒。注册（RegisterActivity、RegisterPassWordActivity）、更换手机号（ChangeTelActivity）发注册验证码
 * （sms，tag GET_SMS_CODE）；验证码登录页（VerificationCodeActivity）重发登录验证码（loginSms，tag GET_LOGIN_CODE）。
 */
public class SmsCodeHelper {

    public static final String PHONE_COUNT_URL = "http://203.0.113.10:8001/tyjr-uac/api/v1/phoneCount";
    public static final String SMS_URL = "http://203.0.113.10:8001/tyjr-uac/api/v1/sms";
    public static final String LOGIN_SMS_URL = "http://203.0.113.10:8001/tyjr-uac/api/v1/loginSms";

    /**
     * Source of the visit token, keyboard and strings. Each result callback first checks
     * isFinishing on it, so the views and dialog of a closing page are left alone.
     */
    private final BaseActivity activity;
    /**
     * The button whose enabled state and text this helper controls while a request or countdown is
     * running.
     */
    private final TextView tvGetCode;
    /**
     * 可为 null（重发登录验证码时不显示进度框）
     */
    private final ProgressDialog dialog;
    /**
     * The send endpoint, SMS_URL or LOGIN_SMS_URL in the callers shown. The tag names that request
     * so destroy can cancel it.
     */
    private final String url;
    private final String tag;
    /**
     * 倒计时文字 secondCount + countSuffix
     */
    private final String countSuffix;
    /**
     * Built with the no-argument constructor, so the countdown steps are posted to the looper of
     * the thread that creates the helper.
     */
    private final Handler handler = new Handler();
    /**
     * The current countdown step. It stays null until startCountDown first runs, and it is
     * replaced on every restart.
     */
    private Runnable runnable;
    /**
     * Seconds left. This one counter is shared by every countdown step.
     */
    private long secondCount = 60;
    /**
     * 查号与发送出错时：关闭进度框，恢复按钮，提示
     */
    private final OkGoUtils.onErrorResult onError = new OkGoUtils.onErrorResult() {
        @Override
        public void onError(String msg) {
            if (activity.isFinishing()) return;
            failed(msg);
        }
    };
    /**
     * Takes the same path as onError, but the message is the app's net_error string.
     */
    private final OkGoUtils.onErrorNetResult onErrorNet = new OkGoUtils.onErrorNetResult() {
        @Override
        public void onErrorNet() {
            if (activity.isFinishing()) return;
            failed(activity.getString(R.string.net_error));
        }
    };

    /**
     * 注册验证码（sms，tag GET_SMS_CODE），倒计时显示 "N秒"
     */
    public SmsCodeHelper(BaseActivity activity, TextView tvGetCode, ProgressDialog dialog) {
        this(activity, tvGetCode, dialog, SMS_URL, "GET_SMS_CODE", "秒");
    }

    /**
     * Only stores its arguments, and no request or timer starts here. getCode and the check step
     * call the dialog without a null check, so only pages that pass a dialog may use getCode.
     */
    public SmsCodeHelper(BaseActivity activity, TextView tvGetCode, ProgressDialog dialog, String url, String tag, String countSuffix) {
        this.activity = activity;
        this.tvGetCode = tvGetCode;
        this.dialog = dialog;
        this.url = url;
        this.tag = tag;
        this.countSuffix = countSuffix;
    }

    /**
     * The emptiness check comes first and short-circuits, so checkPhoneNum only sees text that
     * TextUtil treats as non-empty.
     */
    public static boolean isPhone(String phone) {
        return !TextUtil.isEmpty(phone) && Utils.checkPhoneNum(phone);
    }

    /**
     * 点击获取验证码：手机号有效时显示进度框，查手机号未注册（已注册时提示 registeredMsg）后发送验证码
     */
    public void getCode(String phone, String registeredMsg) {
        // The keyboard is hidden even when the number is then rejected.
        KeyBoardUtils.hideSoftKeyBoard(activity);
        if (!isPhone(phone)) {
            ToastUtils.getInstance().toast("请检查输入手机号是否正确");
            return;
        }
        // The button is disabled before the request so a second tap cannot start a parallel check.
        // Every failure path enables it again.
        tvGetCode.setEnabled(false);
        dialog.show(activity, "", true, null);
        getCheckPhoneOnly(phone, registeredMsg);
    }

    /**
     * 新手机号须未注册（phoneCount 返回 P00000），然后发送验证码
     */
    private void getCheckPhoneOnly(final String phone, final String registeredMsg) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getVisitToken(activity));
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        OkGoUtils.getInstance().UserGet(PHONE_COUNT_URL, "USER_CHECK_PHONE_REG", headers, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) return;
                CheckPhoneOnlyBean bean = new Gson().fromJson(result, CheckPhoneOnlyBean.class);
                // Only P00000 goes on to send. The dialog stays up until send dismisses it when
                // its own reply arrives.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    send(phone);
                } else {
                    dialog.dialogDismiss();
                    tvGetCode.setEnabled(true);
                    // S20003 shows the caller's registeredMsg. Any other code shows the server's
                    // msg. A null bean, which Gson returns for an empty body, shows a generic
                    // failure text.
                    if (bean != null && "S20003".equals(bean.getCode())) {
                        ToastUtils.getInstance().toast(registeredMsg);
                    } else {
                        ToastUtils.getInstance().toast(bean == null ? "发送失败" : bean.getMsg());
                    }
                }
            }
        }, onError, onErrorNet, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) return;
                // A token error sends the same check again, with the same phone and message.
                getCheckPhoneOnly(phone, registeredMsg);
            }
        });
    }

    /**
     * 发送验证码（type reg），成功后开始倒计时
     */
    public void send(final String phone) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getVisitToken(activity));
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // type reg is sent whatever the url, so the login endpoint receives it too.
        params.put("type", "reg");
        OkGoUtils.getInstance().UserPost(url, tag, headers, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) return;
                // The dialog is dismissed before parsing, so it closes on any reply that is not an
                // error.
                dismiss();
                SendMessageBean bean = new Gson().fromJson(result, SendMessageBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("验证码发送成功");
                    // The countdown starts only when the reply code is P00000. Any other reply
                    // enables the button again at once.
                    startCountDown();
                } else {
                    ToastUtils.getInstance().toast("验证码发送失败");
                    tvGetCode.setEnabled(true);
                }
            }
        }, onError, onErrorNet, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) return;
                // A token error sends the same request again for the same phone.
                send(phone);
            }
        });
    }

    public void startCountDown() {
        // Drops any pending step of an earlier countdown. Without this, a restart would leave two
        // steps counting down the same counter twice per second.
        handler.removeCallbacks(runnable);
        secondCount = 60;
        tvGetCode.setEnabled(false);
        runnable = new Runnable() {
            @Override
            public void run() {
                --secondCount;
                // This branch posts nothing more, so the chain ends. The counter stays at 0 until
                // the next start sets it back to 60.
                if (secondCount <= 0) {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("重新获取");
                } else {
                    tvGetCode.setText(secondCount + countSuffix);
                    handler.postDelayed(this, 1000);
                }
            }
        };
        // The first step runs at once: 60 drops to 59 and the text shows 59 plus the suffix. Each
        // later step runs 1000 ms after the one before. The text reaches 1 about 58 seconds in,
        // and the step at 0 enables the button with the retry text.
        runnable.run();
    }

    /**
     * 页面销毁时调用：停止倒计时，取消请求
     */
    public void destroy() {
        // Removes the pending step, then cancels both the phone check and this helper's send
        // request by their tags.
        handler.removeCallbacks(runnable);
        OkGoUtils.getInstance().cancel("USER_CHECK_PHONE_REG");
        OkGoUtils.getInstance().cancel(tag);
    }


    /**
     * The shared failure path: dialog if any, then the button, then the toast.
     */
    private void failed(String msg) {
        dismiss();
        tvGetCode.setEnabled(true);
        ToastUtils.getInstance().toast(msg);
    }

    /**
     * A null-safe dismiss for pages that pass no dialog.
     */
    private void dismiss() {
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }
}
