/*
 * Runs a password reset by phone number. The get-code button checks the number locally, asks the
 * server whether it is registered and, on the accepted code, requests an SMS code and starts a
 * 60-second countdown on the button. The confirm button checks the phone and code, then the new
 * password and its repeat. It posts the AES-encrypted password with the code to the
 * forget-password endpoint and opens LoginActivity on success. Two text watchers keep each button
 * enabled only while its inputs hold text. The progress dialog, countdown runnable and second
 * counter are shared across these steps.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.AesEncryptUtil;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.my.login.bean.CheckPhoneOnlyBean;
import com.caldanor.vista.ah.module.main.my.login.bean.SendMessageBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class CheckPhoneNumberActivity extends BaseActivity {
    /**
     * The hints and requests set below show that ed_input holds the phone number and ed_input_2
     * the SMS code.
     */
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.ed_input_2)
    EditText ed_input_2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_get_check_code)
    TextView tv_get_check_code;
    @BindView(R.id.ed_newpass)
    EditText ed_newpass;
    @BindView(R.id.ed_passAgain)
    EditText ed_passAgain;
    /**
     * The countdown task. It is set after a successful SMS send and cleared when ComputeTime
     * reaches zero. While it is set, a get-code click sends nothing.
     */
    private Runnable runnable;
    /**
     * Empty flags for the phone and code fields, kept by the watchers in BtnListener so tv_btn is
     * enabled only when both hold text.
     */
    private boolean telIsEmpty = true;
    private boolean codeIsEmpty = true;
    /**
     * Seconds left on the countdown. It is decremented before display, so the first tick shows 59,
     * and it is set back to 60 on reaching zero.
     */
    private long secondCount = 60;
    /**
     * Tied to the main looper because the activity is constructed on the main thread, so countdown
     * ticks run there and can update the button.
     */
    Handler handler = new Handler();
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        // This one dialog is shown when a code is requested and dismissed by the callback that
        // ends the request chain.
        dialog = new ProgressDialog(mContext);
        tv_name.setText("修改密码");
        tv_btn.setText("确认修改");
        tv_get_check_code.setVisibility(View.VISIBLE);
        ed_input.setHint(R.string.please_input_reg_phone_number);
        ed_input_2.setHint(R.string.please_input_code);
        ed_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        ed_input_2.setInputType(InputType.TYPE_CLASS_NUMBER);
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f)
                .fitsSystemWindows(true)
                .init();
        // This watcher's callbacks are empty; the watchers that change button state are added by
        // BtnListener below.
        ed_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        BtnListener();
    }

    @OnClick({R.id.iv_back, R.id.tv_get_check_code, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back just finishes the activity; a pending countdown tick is removed in onDestroy.
            case R.id.iv_back:
                finishAty();
                break;
            // Confirm path: phone format first, then a non-empty code after emoji filtering, then
            // the password checks in doCheckTelPhone. Any failure stops with a toast before a
            // request is sent.
            case R.id.tv_btn:
                KeyBoardUtils.hideSoftKeyBoard(this);
                if (!checkTelPhone()) {
                    ToastUtils.getInstance().toast("请检查输入手机号是否正确");
                    return;
                }
                if (TextUtil.isEmpty(EmojiFilterUtils.filterEmoji(ed_input_2.getText().toString().trim()))) {
                    ToastUtils.getInstance().toast("请输入验证码");
                    return;
                }
                doCheckTelPhone();
                break;
            case R.id.tv_get_check_code:
                // Disabled at once so it takes no more taps while the check and SMS requests run;
                // the callbacks below re-enable it on failure or once the SMS is sent. If a
                // countdown is running (runnable is set), nothing else happens here.
                tv_get_check_code.setEnabled(false);
                if (runnable == null) {
                    if (!checkTelPhone()) {
                        ToastUtils.getInstance().toast("请检查输入手机号是否正确");
                        tv_get_check_code.setEnabled(true);
                        return;
                    }
                    // The dialog stays up across both requests. The phone-check callbacks dismiss
                    // it on failure; otherwise sendMessage's callbacks do.
                    dialog.show(mContext, "", true, null);
                    getCheckPhoneOnly();
                }
                break;
        }
    }

    /**
     * 查询手机号是否唯一
     */
    private void getCheckPhoneOnly() {
        //请求参数：
        Map<String, Object> params = new HashMap<String, Object>();
        // The phone is sent without emoji filtering; checkTelPhone has already refused input
        // containing emoji.
        params.put("phone", ed_input.getText().toString().trim());
        HttpHeaders httpHeaders = new HttpHeaders();
        // All three requests in this class send the visitor token from UserInfoManager as
        // Authorization.
        httpHeaders.put("Authorization", UserInfoManager.getVisitToken(mContext));
        httpHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        // The tag lets onDestroy cancel this request.
        OkGoUtils.getInstance().UserGet(
                "http://203.0.113.10:8001/tyjr-uac/api/v1/phoneCount",
                "USER_CHECK_PHONE_REG",
                httpHeaders,
                params,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Callbacks return early once the activity is finishing, so they touch no
                        // views and start no further requests.
                        if (isFinishing())
                            return;
                        CheckPhoneOnlyBean checkPhoneOnlyBean = new Gson().fromJson(result, CheckPhoneOnlyBean.class);
                        if (checkPhoneOnlyBean != null) {
                            // Only code S20003 goes on to the SMS send, and the dialog stays up.
                            // P00000 and any other code re-enable the button, dismiss the dialog
                            // and show a toast: a fixed message for P00000, the server's msg for
                            // the rest.
                            if ("S20003".equals(checkPhoneOnlyBean.getCode())) {
                                sendMessage();
                            } else if ("P00000".equals(checkPhoneOnlyBean.getCode())) {
                                ToastUtils.getInstance().toast("手机号尚未注册，请先注册");
                                tv_get_check_code.setEnabled(true);
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                            } else {
                                ToastUtils.getInstance().toast(checkPhoneOnlyBean.getMsg());
                                tv_get_check_code.setEnabled(true);
                                if (dialog != null) dialog.dialogDismiss();
                            }
                        } else {
                            // A null parse result, as Gson returns for an empty body, is handled
                            // as a send failure.
                            ToastUtils.getInstance().toast("发送失败");
                            tv_get_check_code.setEnabled(true);
                            if (dialog != null) dialog.dialogDismiss();
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (isFinishing())
                            return;
                        tv_get_check_code.setEnabled(true);
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing())
                            return;
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        ToastUtils.getInstance().toast(getString(R.string.net_error));
                        tv_get_check_code.setEnabled(true);
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing())
                            return;
                        // A token error sends the phone check again, reading the visitor token
                        // anew.
                        getCheckPhoneOnly();
                    }
                }
        );

    }

    /**
     * 发送验证码
     */
    private void sendMessage() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getVisitToken(mContext));
        //请求参数：
        Map<String, Object> params = new HashMap<String, Object>();
        // The emoji check runs before the request is built; the phone is then sent trimmed and
        // filtered.
        if (EmojiFilterUtils.hasEmoji(ed_input.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return;
        }
        params.put("phone", EmojiFilterUtils.filterEmoji(ed_input.getText().toString().trim()));
        params.put("type", "reg");

        OkGoUtils.getInstance().UserPost(
                "http://203.0.113.10:8001/tyjr-uac/api/v1/sms",
                "GET_SMS_CODE",
                headers,
                params,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing())
                            return;
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        SendMessageBean sendMessageBean = new Gson().fromJson(result, SendMessageBean.class);
                        // On P00000 the button is re-enabled and the countdown starts. run() is
                        // called directly for the first tick, sets the label and re-posts the task
                        // after 1000 ms, so the label shows 59 at once, 58 a second later, and so
                        // on.
                        if (sendMessageBean != null && "P00000".equals(sendMessageBean.getCode())) {
                            ToastUtils.getInstance().toast("验证码发送成功");
                            tv_get_check_code.setEnabled(true);
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    tv_get_check_code.setText(ComputeTime());
                                    handler.postDelayed(runnable, 1000);
                                }
                            };
                            runnable.run();
                        } else {
                            ToastUtils.getInstance().toast("验证码发送失败");
                            tv_get_check_code.setEnabled(true);
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (isFinishing())
                            return;
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        tv_get_check_code.setEnabled(true);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing())
                            return;
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        ToastUtils.getInstance().toast(getString(R.string.net_error));
                        tv_get_check_code.setEnabled(true);
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing())
                            return;
                        // A token error sends the SMS request again, reading the visitor token
                        // anew.
                        sendMessage();
                    }
                });

    }

    /**
     * 忘记密码
     */
    private void doCheckTelPhone() {
        // Phone and code are each refused with a toast if they contain emoji, before any password
        // check.
        if (EmojiFilterUtils.hasEmoji(ed_input.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return;
        }
        if (EmojiFilterUtils.hasEmoji(ed_input_2.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return;
        }
        String phone = EmojiFilterUtils.filterEmoji(ed_input.getText().toString().trim());
        String code = EmojiFilterUtils.filterEmoji(ed_input_2.getText().toString().trim());
        String pass = ed_newpass.getText().toString().trim();
        String pass2 = ed_passAgain.getText().toString().trim();
        // Utils.checkPassword checks the new password first. When it fails, this method returns
        // without a toast of its own.
        if (!Utils.checkPassword(pass)) {
            return;
        }
        if (TextUtil.isEmpty(pass2)) {
            ToastUtils.getInstance().toast("请输入确认密码");
            return;
        }
        // These length bounds on the repeat match the 8 to 16 range the pattern below applies to
        // pass; since pass2 must equal pass, both bounds hold for both.
        if (pass2.length() < 8) {
            ToastUtils.getInstance().toast("确认密码最少8位密码");
            return;
        }
        if (pass2.length() > 16) {
            ToastUtils.getInstance().toast("确认密码长度不大于16位");
            return;
        }
        if (!pass2.equals(pass)) {
            ToastUtils.getInstance().toast("请检查密码是否一致");
            return;
        }
        // The lookaheads reject a password made only of digits, only lowercase, only uppercase or
        // only the listed symbols. The body allows only those characters and a length of 8 to 16.
        // For example, abcdefgh fails (all lowercase), abcd1234 passes, and abcd_123 fails because
        // the underscore is not in the set.
        if (!Pattern.matches("^(?![\\d]+$)(?![a-z]+$)(?![A-Z]+$)(?![!#$%^&*]+$)[\\da-zA-Z!#$%^&*]{8,16}$", pass)) {
            ToastUtils.getInstance().toast("新密码必须满足大写字母、小写字母、数字、特殊字符，其中任意两种或两种以上8-16位组合");
            return;
        }
        resetPassword(phone, code, pass);
    }

    /**
     * Builds a JSON body of phone, isEncode and the encrypted password; the verification code goes
     * in the URL's query string.
     */
    private void resetPassword(String phone, String code, String pass) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getVisitToken(mContext));
        httpHeaders.put("Content-Type", "application/json");
        //请求参数：
        String accountPassword = null;
        try {
            // If encryption throws, the stack trace is printed and accountPassword stays null in
            // the body.
            accountPassword = AesEncryptUtil.encrypt(pass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("isEncode", "true");
        params.put("password", accountPassword);
        // The params argument is null because every field travels in the JSON string from
        // Utils.mapToJson.
        OkGoUtils.getInstance().UserPostJson(
                "http://203.0.113.10:8001/tyjr-uac/api/v1/user_info/my_info/password/forget?verification_code=" + code,
                "FORGET_PASSWORD",
                httpHeaders,
                null,
                Utils.mapToJson(params),
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing())
                            return;
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        SendMessageBean sendMessageBean = new Gson().fromJson(result, SendMessageBean.class);
                        if (sendMessageBean != null && "P00000".equals(sendMessageBean.getCode())) {
                            ToastUtils.getInstance().toast("密码重置成功");
                            // On success, LoginActivity is opened with startAtyForTop. Any other
                            // parsed code shows the server's msg; a null parse shows nothing.
                            startAtyForTop(LoginActivity.class);
                        } else if (sendMessageBean != null) {
                            ToastUtils.getInstance().toast(sendMessageBean.getMsg());
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (isFinishing())
                            return;
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing())
                            return;
                        // A network error here only shows the check-network toast.
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {

                    @Override
                    public void onErrorToken() {
                        if (isFinishing())
                            return;
                        // A token error runs doCheckTelPhone again, which reads and checks all
                        // four fields before calling resetPassword.
                        doCheckTelPhone();
                    }
                });
    }

    /**
     * Adds the watchers that keep tv_btn enabled only while both phone and code have text, and the
     * get-code button enabled only while the phone has text. Each state change also swaps the
     * buttons' backgrounds, and the get-code text color, to match.
     */
    private void BtnListener() {
        ed_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any phone text re-enables the get-code button, even during a countdown. A click
                // then only disables it again, because runnable is still set.
                if (!TextUtil.isEmpty(s.toString())) {
                    telIsEmpty = false;
                    if (!codeIsEmpty) {
                        tv_btn.setBackgroundResource(R.drawable.sh_all_red_6);
                        tv_btn.setEnabled(true);
                    }
                    tv_get_check_code.setBackgroundResource(R.drawable.shape_forget_pass);
                    tv_get_check_code.setTextColor(Color.parseColor("#ffffff"));
                    tv_get_check_code.setEnabled(true);
                } else {
                    // Clearing the phone disables both buttons, whatever the code field holds.
                    telIsEmpty = true;
                    tv_btn.setBackgroundResource(R.drawable.sh_all_red_6_2);
                    tv_btn.setEnabled(false);
                    tv_get_check_code.setBackgroundResource(R.drawable.sh_all_white_gray_line_50);
                    tv_get_check_code.setTextColor(Color.parseColor("#D7D7D7"));
                    tv_get_check_code.setEnabled(false);
                }
            }
        });
        ed_input_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher: tv_btn turns on only if the phone field is also
                // non-empty.
                if (!TextUtil.isEmpty(s.toString())) {
                    codeIsEmpty = false;
                    if (!telIsEmpty) {
                        tv_btn.setBackgroundResource(R.drawable.sh_all_red_6);
                        tv_btn.setEnabled(true);
                    }
                } else {
                    codeIsEmpty = true;
                    tv_btn.setBackgroundResource(R.drawable.sh_all_red_6_2);
                    tv_btn.setEnabled(false);
                }
            }
        });


    }

    /**
     * 判断手机格式是否正确
     */
    private boolean checkTelPhone() {
        // A phone with emoji gets its own toast, and the caller then shows the format toast too,
        // because both paths see false.
        if (EmojiFilterUtils.hasEmoji(ed_input.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return false;
        }
        boolean telPhoneResult = false;
        // Validity is left to Utils.checkPhoneNum, applied to the untrimmed, emoji-filtered text;
        // empty input returns false without calling it.
        if (!TextUtil.isEmpty(EmojiFilterUtils.filterEmoji(ed_input.getText().toString()))) {
            if (Utils.checkPhoneNum(EmojiFilterUtils.filterEmoji(ed_input.getText().toString()))) {
                telPhoneResult = true;
            }
        }
        return telPhoneResult;
    }

    /**
     * 验证码时间计算
     */
    private String ComputeTime() {
        // Called once per tick. When secondCount is 1, the decrement reaches 0: the counter goes
        // back to 60, pending ticks are removed, runnable is cleared so the next click can start
        // over, the button is re-enabled, and the retry label is returned in place of a count.
        --secondCount;
        if (secondCount <= 0) {
            secondCount = 60;
            handler.removeCallbacks(runnable);
            runnable = null;
            tv_get_check_code.setEnabled(true);
            return "重新获取";
        }
        return secondCount + "秒";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the phone-check and SMS requests by tag and removes any pending countdown tick.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "USER_CHECK_PHONE_REG");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_SMS_CODE");
        handler.removeCallbacks(runnable);
    }
}
