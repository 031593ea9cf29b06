/*
 * Lets a user enter a phone number and request an SMS code. A get-code click first validates the
 * number and shows a progress dialog, then runs a phone check request. Most outcomes of that check
 * go on to the SMS send request. If the send succeeds, the app opens VerificationCodeActivity with
 * the phone and closes this screen. The dialog field is created on the first valid click and
 * dismissed by whichever callback ends the chain. Every network callback returns early once the
 * activity is finishing, and a token error re-issues the same request.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

import android.text.Editable;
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
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.my.login.bean.CheckPhoneOnlyBean;
import com.caldanor.vista.ah.module.main.my.login.bean.SendMessageBean;
import com.caldanor.vista.ah.module.main.my.reg.activity.RegisterActivity;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：验证码登录页
 */
public class VerificationCodeLoginActivity extends BaseActivity {
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_reg)
    TextView tvReg;

    /**
     * Progress dialog shared by both requests. It stays null until the first valid get-code click,
     * so every dismiss checks for null.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_verification_code_login;
    }

    @Override
    public void initView() {
        // Prefills the number passed under the "phone" extra. An empty or missing extra leaves the
        // field as laid out.
        if (!TextUtil.isEmpty(getIntent().getStringExtra("phone"))){
            edPhone.setText(getIntent().getStringExtra("phone"));
        }
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is only a length gate on the button; the real format check runs in
                // checkTelPhone on click. For example, the ninth typed character keeps the button
                // disabled, and the tenth enables it and switches to the enabled background.
                if (s.length() >= 10) {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setBackgroundResource(R.drawable.login_btn_enable);
                } else {
                    tvGetCode.setEnabled(false);
                    tvGetCode.setBackgroundResource(R.drawable.login_btn_unenable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * @param phone 检测手机号是否注册
     */
    private void getCheckPhoneOnly(final String phone) {
        // The phone is sent with the visitor token as Authorization and a form-encoded content
        // type, under the tag USER_CHECK_PHONE_REG.
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        HttpHeaders heard = new HttpHeaders();
        heard.put("Authorization", UserInfoManager.getVisitToken(mContext));
        heard.put("Content-Type", "application/x-www-form-urlencoded");
        OkGoUtils.getInstance().UserGet("http://203.0.113.10:8001/tyjr-uac/api/v1/phoneCount", "USER_CHECK_PHONE_REG", heard, body, new OkGoUtils.onLoadingPage() {

            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Skips all UI work when the response arrives after the activity has started
                // finishing.
                if (isFinishing()) return;
                CheckPhoneOnlyBean bean = new Gson().fromJson(result, CheckPhoneOnlyBean.class);
                // Only code P00000 stops the chain here. S20003, any other code (after toasting
                // its msg) and a null parse result all call sendMessage, so the dialog stays up
                // until that request ends.
                if (bean != null) {
                    if ("S20003".equals(bean.getCode())) {
                        //发送验证码
                        tvGetCode.setEnabled(true);
                        sendMessage(phone);
                    } else if ("P00000".equals(bean.getCode())) {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        ToastUtils.getInstance().toast("手机号尚未注册");
                    } else {
                        ToastUtils.getInstance().toast(bean.getMsg());
                        //发送验证码
                        tvGetCode.setEnabled(true);
                        sendMessage(phone);
                    }
                } else {
                    //发送验证码
                    tvGetCode.setEnabled(true);
                    sendMessage(phone);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                // A general error ends the chain silently: it dismisses the dialog and re-enables
                // the button, with no toast.
                if (isFinishing()) return;
                tvGetCode.setEnabled(true);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast(getString(R.string.net_error));
                tvGetCode.setEnabled(true);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                // Reruns the whole check with the same phone. The dialog stays visible while it
                // runs.
                if (isFinishing()) return;
                // 重新请求
                getCheckPhoneOnly(phone);
            }
        });
    }

    /**
     * @param phone 发送短信验证码
     */
    private void sendMessage(final String phone) {
        // Posts the phone and type "reg" under the tag GET_LOGIN_CODE, which is the tag onDestroy
        // cancels.
        HttpHeaders heard = new HttpHeaders();
        heard.put("Authorization", UserInfoManager.getVisitToken(mContext));
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("type", "reg");
        OkGoUtils.getInstance().UserPost("http://203.0.113.10:8001/tyjr-uac/api/v1/loginSms", "GET_LOGIN_CODE", heard, body, new OkGoUtils.onLoadingPage() {

            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) return;
                // The send request always ends the chain, so the dialog is dismissed before the
                // result is inspected, on success and on failure alike.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                SendMessageBean bean = new Gson().fromJson(result, SendMessageBean.class);
                // Only code P00000 counts as sent. In that case the phone is handed to
                // VerificationCodeActivity and this screen finishes; any other code or a null body
                // shows the failure toast and keeps the user here.
                if (bean != null && "P00000".equals(bean.getCode())) {//短信发送成功
                    ToastUtils.getInstance().toast("验证码发送成功");
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("phone", phone);
                    startAty(VerificationCodeActivity.class, hashMap);
                    finishAty();
                } else {
                    ToastUtils.getInstance().toast("验证码发送失败");
                }
                tvGetCode.setEnabled(true);
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvGetCode.setEnabled(true);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
                if (dialog != null) dialog.dialogDismiss();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
                tvGetCode.setEnabled(true);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                // Retries the send with the same phone after a token error.
                sendMessage(phone);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_reg, R.id.tv_pwLogin, R.id.tv_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_get_code:
                //获取验证码
                KeyBoardUtils.hideSoftKeyBoard(this);
                // Validation runs before any network call, so an invalid number only shows a toast
                // and no dialog appears.
                if (!checkTelPhone()) {
                    ToastUtils.getInstance().toast("请检查输入手机号是否正确");
                    return;
                }
                // One dialog instance is reused across repeated clicks.
                if (dialog == null) {
                    dialog = new ProgressDialog(mContext);
                }
                dialog.show(mContext, "", true, null);
                getCheckPhoneOnly(edPhone.getText().toString());
                break;
            case R.id.tv_reg:
                //去注册
                startAty(RegisterActivity.class);
                break;
            case R.id.tv_pwLogin:
                // Finishing after opening password login keeps the two login screens from
                // stacking.
                startAty(LoginActivity.class);
                finishAty();
                break;
            case R.id.tv_manager:

                break;
        }
    }

    /**
     * 判断手机号是否正确
     */
    private boolean checkTelPhone() {
        // The empty check runs first, so Utils.checkPhoneNum only receives non-empty text.
        return !TextUtil.isEmpty(edPhone.getText().toString()) && Utils.checkPhoneNum(edPhone.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight send request by its tag when the screen is destroyed.
        OkGoUtils.getInstance().cancel("GET_LOGIN_CODE");
    }
}
