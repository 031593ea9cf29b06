/*
 * Password login screen. It validates the phone, password and agreement checkbox, encrypts the
 * password and hands the form to LoginFlow.login, which runs the rest of the login and closes the
 * progress dialog. The other buttons only open VerificationCodeLoginActivity, RegisterActivity or
 * CheckPhoneNumberActivity, or close the page.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.AesEncryptUtil;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.my.reg.activity.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号密码登录：经 LoginFlow 取得 token、读取用户信息，已认证且有权限的用户进入主页，未认证的先去实名认证。
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_password)
    EditText ed_password;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.txt_xieyi)
    TextView txt_xieyi;
    @BindView(R.id.checkbox_login)
    CheckBox checkbox_login;
    @BindView(R.id.checkbox_autologin)
    CheckBox checkbox_autologin;
    @BindView(R.id.lin_phone)
    LinearLayout lin_phone;
    @BindView(R.id.lin_username)
    LinearLayout lin_username;
    @BindView(R.id.tv_codeLogin)
    TextView tv_codeLogin;
    @BindView(R.id.tv_get_check_code)
    TextView tv_get_check_code;
    @BindView(R.id.ed_phone_code)
    EditText ed_phone_code;
    @BindView(R.id.ed_input_code)
    EditText ed_input_code;

    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        dialog = new ProgressDialog(mContext);
        // Prefills the last login name, which LoginFlow writes on a successful login and
        // ChangeTelActivity writes on a number change.
        ed_phone.setText(UserInfoManager.getLoginName(mContext));
    }

    @OnClick({R.id.tv_login, R.id.tv_codeLogin, R.id.tv_get_check_code, R.id.tv_reg, R.id.tv_forget, R.id.iv_back, R.id.tv_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                String phone = ed_phone.getText().toString().trim();
                String password = ed_password.getText().toString().trim();
                // Checks run in order: phone format, non-empty password, then the agreement box.
                // The first failure shows a toast and no request is sent.
                if (!Utils.checkPhoneNum(phone)) {
                    ToastUtils.getInstance().toast("请输入正确的手机号");
                } else if (TextUtil.isEmpty(password)) {
                    ToastUtils.getInstance().toast("请输入密码");
                } else if (!checkbox_login.isChecked()) {
                    ToastUtils.getInstance().toast("请先阅读并同意用户协议");
                } else {
                    doLogin(phone, password);
                }
                break;
            case R.id.tv_codeLogin:
                startAty(VerificationCodeLoginActivity.class);
                break;
            case R.id.tv_reg:
                startAty(RegisterActivity.class);
                break;
            case R.id.tv_forget:
                startAty(CheckPhoneNumberActivity.class);
                break;
            case R.id.iv_back:
                finishAty();
                break;
            default:
                break;
        }
    }

    private void doLogin(String phone, String password) {
        // The dialog opened here is closed by LoginFlow's callbacks, not by this activity.
        dialog.show(mContext, "登录中...", false, null);
        Map<String, Object> body = new HashMap<>();
        body.put("grant_type", "password");
        // The phone number doubles as the username in the token form.
        body.put("username", phone);
        body.put("password", AesEncryptUtil.encrypt(password));
        // The auto-login box is read at submit time. LoginFlow stores its value with setLoginTrue
        // only after the token request succeeds.
        LoginFlow.login(this, dialog, body, phone, checkbox_autologin.isChecked());
    }

    @Override
    protected void onDestroy() {
        // Cancels the two tags LoginFlow uses, before super.onDestroy, so the login chain stops
        // with this page.
        OkGoUtils.getInstance().cancel("DO_LOGIN_IN");
        OkGoUtils.getInstance().cancel("GET_MY_INFO");
        super.onDestroy();
    }
}
