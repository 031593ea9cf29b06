/*
 * Page where the user types an SMS login code. It shows the masked phone from the intent and
 * starts the resend countdown at once. Login builds a form and hands it to LoginFlow.login. Resend
 * goes straight to SmsCodeHelper.send on the login endpoint with no phone check. onDestroy stops
 * the countdown and cancels the helper's requests plus the DO_LOGIN_IN and GET_MY_INFO tags.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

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
    private SmsCodeHelper smsCode;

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
        // Used only around the login request and dismissed in onDestroy.
        dialog = new ProgressDialog(mContext);
        // 重发登录验证码不显示进度框
        smsCode = new SmsCodeHelper(this, tvResend, null, SmsCodeHelper.LOGIN_SMS_URL, "GET_LOGIN_CODE", "秒后重新获取");
        // This one value is the masked display, the resend target and the login username.
        phone = TextUtil.isEmptyConvert(getIntent().getStringExtra("phone"));
        tvPhone.setText("验证码已发送至 " + TextUtil.hideStr(phone, 3, 4));
        // 进入本页时验证码刚发送，开始倒计时
        smsCode.startCountDown();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_resend:
                // Disabled here because send does not disable the button itself. It comes back on
                // failure, or at the end of the countdown after a successful send.
                tvResend.setEnabled(false);
                smsCode.send(phone);
                break;
            case R.id.tv_login:
                KeyBoardUtils.hideSoftKeyBoard(this);
                // Only trimmed emptiness is checked here. Length and format of the code are left
                // to the server.
                String code = edCode.getText().toString().trim();
                if (TextUtil.isEmpty(code)) {
                    ToastUtils.getInstance().toast("请输入验证码");
                    return;
                }
                // The dialog is shown before the form is built, and the same dialog is handed to
                // LoginFlow.login along with it.
                dialog.show(mContext, "登录中...", false, null);
                Map<String, Object> form = new HashMap<>();
                // The form carries the phone as username and the typed code under code.
                form.put("grant_type", "sms_code");
                form.put("username", phone);
                form.put("code", code);
                LoginFlow.login(this, dialog, form, phone, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // super runs first. The helper's cancels, the two tag cancels and the dialog dismiss
        // follow. The null check covers a page closed before initView created the dialog.
        super.onDestroy();
        smsCode.destroy();
        OkGoUtils.getInstance().cancel("DO_LOGIN_IN");
        OkGoUtils.getInstance().cancel("GET_MY_INFO");
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
