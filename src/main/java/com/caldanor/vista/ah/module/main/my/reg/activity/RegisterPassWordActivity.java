/*
 * Last step of the multi-step sign-up. It reads the name, ID number and region code from the
 * intent, collects the phone, SMS code and two password entries, validates them with
 * RegisterActivity.checkPhoneCodeAndPassword, and submits through RegisterActivity.register with
 * userType "1", which logs in after a successful registration. The name, ID number and region are
 * sent as passed from the earlier steps.
 */
package com.caldanor.vista.ah.module.main.my.reg.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.SmsCodeHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：分步注册的最后一步（InputInformationActivity → PermanentAddressActivity → 本页）。
 * 前两步带来 extras name（真实姓名）、code（身份证号）、regionCode（常住地）；本页填写手机号、短信验证码与登录密码，
 * 提交注册（同 RegisterActivity）后自动登录。
 */
public class RegisterPassWordActivity extends BaseActivity implements View.OnClickListener {

    private EditText edPhone;
    private EditText edCode;
    private EditText edPassword;
    private EditText edPassword2;
    private TextView tvGetCode;

    /**
     * Set once in initView from intent extras after passing through TextUtil.isEmptyConvert, then
     * sent unchanged.
     */
    private String name;
    private String certNo;
    private String regionCode;
    private ProgressDialog dialog;
    private SmsCodeHelper smsCode;

    @Override
    public int initLayout() {
        return R.layout.activity_register_password;
    }

    @Override
    public void initView() {
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        ((TextView) findViewById(R.id.tv_title)).setText("设置密码");
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        edPassword = findViewById(R.id.ed_password);
        edPassword2 = findViewById(R.id.ed_password_2);
        tvGetCode = findViewById(R.id.tv_get_code);
        // Views are looked up by id, and all clicks go through this class's onClick.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        dialog = new ProgressDialog(mContext);
        // Created after the dialog because the helper is given it.
        smsCode = new SmsCodeHelper(this, tvGetCode, dialog);
        name = TextUtil.isEmptyConvert(getIntent().getStringExtra("name"));
        certNo = TextUtil.isEmptyConvert(getIntent().getStringExtra("code"));
        regionCode = TextUtil.isEmptyConvert(getIntent().getStringExtra("regionCode"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_get_code:
                smsCode.getCode(phone(), "该手机号已注册，请直接登录");
                break;
            case R.id.tv_next:
                KeyBoardUtils.hideSoftKeyBoard(this);
                checkAndRegister();
                break;
            default:
                break;
        }
    }

    /**
     * Only the phone, code and passwords are validated here. The progress dialog is shown before
     * register, which dismisses it on failure or hands it to the login flow on success.
     */
    private void checkAndRegister() {
        String code = EmojiFilterUtils.filterEmoji(edCode.getText().toString().trim());
        String pass = edPassword.getText().toString().trim();
        String pass2 = edPassword2.getText().toString().trim();
        // phone() is read here and again for register; each call takes the field's text at that
        // moment.
        if (!RegisterActivity.checkPhoneCodeAndPassword(phone(), code, pass, pass2)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("regCode", regionCode);
        params.put("name", name);
        params.put("certNo", certNo);
        params.put("userType", "1");
        dialog.show(mContext, "注册中...", false, null);
        RegisterActivity.register(this, dialog, params, code, phone(), pass);
    }

    private String phone() {
        return EmojiFilterUtils.filterEmoji(edPhone.getText().toString().trim());
    }

    /**
     * Cancels the register and login tags; this page starts no region or cascade requests.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        smsCode.destroy();
        OkGoUtils.getInstance().cancel("REGISTER_USER");
        OkGoUtils.getInstance().cancel("DO_LOGIN_IN");
        OkGoUtils.getInstance().cancel("GET_MY_INFO");
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
