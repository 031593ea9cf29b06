package com.caldanor.vista.ah.module.main.my.login.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.my.login.bean.SendMessageBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：输入短信验证码完成验证码登录（VerificationCodeLoginActivity 发送验证码后进入，extra phone）。
 * 登录请求 grant_type=sms_code，之后的流程同密码登录（LoginFlow）。
 */
public class VerificationCodeActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvPhone;
    private EditText edCode;
    private TextView tvResend;
    private TextView tvLogin;

    private String phone;
    private ProgressDialog dialog;
    private final Handler handler = new Handler();
    private Runnable runnable;
    private long secondCount = 60;

    @Override
    public int initLayout() {
        return R.layout.activity_verification_code;
    }

    @Override
    public void initView() {
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        ((TextView) findViewById(R.id.tv_title)).setText("验证码登录");
        tvPhone = findViewById(R.id.tv_code_phone);
        edCode = findViewById(R.id.ed_code);
        tvResend = findViewById(R.id.tv_resend);
        tvLogin = findViewById(R.id.tv_login);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvResend.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        dialog = new ProgressDialog(mContext);
        phone = TextUtil.isEmptyConvert(getIntent().getStringExtra("phone"));
        tvPhone.setText("验证码已发送至 " + TextUtil.hideStr(phone, 3, 4));
        // 进入本页时验证码刚发送，开始倒计时
        startCountDown();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_resend:
                tvResend.setEnabled(false);
                sendMessage();
                break;
            case R.id.tv_login:
                KeyBoardUtils.hideSoftKeyBoard(this);
                String code = edCode.getText().toString().trim();
                if (TextUtil.isEmpty(code)) {
                    ToastUtils.getInstance().toast("请输入验证码");
                    return;
                }
                dialog.show(mContext, "登录中...", false, null);
                Map<String, Object> form = new HashMap<>();
                form.put("grant_type", "sms_code");
                form.put("username", phone);
                form.put("code", code);
                LoginFlow.login(this, dialog, form, phone, true);
                break;
            default:
                break;
        }
    }

    /**
     * 重新发送登录验证码
     */
    private void sendMessage() {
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
                SendMessageBean bean = new Gson().fromJson(result, SendMessageBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("验证码发送成功");
                    startCountDown();
                } else {
                    ToastUtils.getInstance().toast("验证码发送失败");
                    tvResend.setEnabled(true);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) return;
                ToastUtils.getInstance().toast(msg);
                tvResend.setEnabled(true);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
                ToastUtils.getInstance().toast(getString(R.string.net_error));
                tvResend.setEnabled(true);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                sendMessage();
            }
        });
    }

    private void startCountDown() {
        handler.removeCallbacks(runnable);
        secondCount = 60;
        tvResend.setEnabled(false);
        runnable = new Runnable() {
            @Override
            public void run() {
                --secondCount;
                if (secondCount <= 0) {
                    tvResend.setEnabled(true);
                    tvResend.setText("重新获取");
                } else {
                    tvResend.setText(secondCount + "秒后重新获取");
                    handler.postDelayed(this, 1000);
                }
            }
        };
        runnable.run();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        OkGoUtils.getInstance().cancel("GET_LOGIN_CODE");
        OkGoUtils.getInstance().cancel("DO_LOGIN_IN");
        OkGoUtils.getInstance().cancel("GET_MY_INFO");
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
