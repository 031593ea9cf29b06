package com.caldanor.vista.ah.module.main.my.reg.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.caldanor.vista.ah.module.main.my.login.activity.LoginFlow;
import com.caldanor.vista.ah.module.main.my.login.bean.CheckPhoneOnlyBean;
import com.caldanor.vista.ah.module.main.my.login.bean.SendMessageBean;
import com.lzy.okgo.model.HttpHeaders;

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

    private String name;
    private String certNo;
    private String regionCode;
    private ProgressDialog dialog;
    private final Handler handler = new Handler();
    private Runnable runnable;
    private long secondCount = 60;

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
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        dialog = new ProgressDialog(mContext);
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
                KeyBoardUtils.hideSoftKeyBoard(this);
                if (!checkTelPhone()) {
                    ToastUtils.getInstance().toast("请检查输入手机号是否正确");
                    return;
                }
                tvGetCode.setEnabled(false);
                dialog.show(mContext, "", true, null);
                getCheckPhoneOnly(phone());
                break;
            case R.id.tv_next:
                KeyBoardUtils.hideSoftKeyBoard(this);
                checkAndRegister();
                break;
            default:
                break;
        }
    }

    private void checkAndRegister() {
        String code = EmojiFilterUtils.filterEmoji(edCode.getText().toString().trim());
        String pass = edPassword.getText().toString().trim();
        String pass2 = edPassword2.getText().toString().trim();
        if (!checkTelPhone()) {
            ToastUtils.getInstance().toast("请检查输入手机号是否正确");
            return;
        }
        if (TextUtil.isEmpty(code)) {
            ToastUtils.getInstance().toast("请输入验证码");
            return;
        }
        if (!Utils.checkPassword(pass)) {
            return;
        }
        if (!pass.equals(pass2)) {
            ToastUtils.getInstance().toast("请检查密码是否一致");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone());
        params.put("isEncode", "true");
        params.put("password", AesEncryptUtil.encrypt(pass));
        params.put("regCode", regionCode);
        params.put("name", name);
        params.put("certNo", certNo);
        params.put("userType", "1");
        dialog.show(mContext, "注册中...", false, null);
        register(params, code, phone(), pass);
    }

    private void register(final Map<String, Object> params, final String code, final String phone, final String pass) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getVisitToken(mContext));
        headers.put("Content-Type", "application/json");
        OkGoUtils.getInstance().UserPostJson(RegisterActivity.REGISTER_URL + code, "REGISTER_USER", headers, null, Utils.mapToJson(params), new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) return;
                SendMessageBean bean = new Gson().fromJson(result, SendMessageBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("注册成功");
                    Map<String, Object> form = new HashMap<>();
                    form.put("grant_type", "password");
                    form.put("username", phone);
                    form.put("password", AesEncryptUtil.encrypt(pass));
                    LoginFlow.login(RegisterPassWordActivity.this, dialog, form, phone, true);
                } else {
                    dialog.dialogDismiss();
                    ToastUtils.getInstance().toast(bean == null ? "注册失败" : bean.getMsg());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) return;
                dialog.dialogDismiss();
                ToastUtils.getInstance().toast(msg);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
                dialog.dialogDismiss();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                register(params, code, phone, pass);
            }
        });
    }

    private void getCheckPhoneOnly(final String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getVisitToken(mContext));
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        OkGoUtils.getInstance().UserGet("http://203.0.113.10:8001/tyjr-uac/api/v1/phoneCount", "USER_CHECK_PHONE_REG", headers, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) return;
                CheckPhoneOnlyBean bean = new Gson().fromJson(result, CheckPhoneOnlyBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    sendMessage(phone);
                } else {
                    dialog.dialogDismiss();
                    tvGetCode.setEnabled(true);
                    if (bean != null && "S20003".equals(bean.getCode())) {
                        ToastUtils.getInstance().toast("该手机号已注册，请直接登录");
                    } else {
                        ToastUtils.getInstance().toast(bean == null ? "发送失败" : bean.getMsg());
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) return;
                dialog.dialogDismiss();
                tvGetCode.setEnabled(true);
                ToastUtils.getInstance().toast(msg);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
                dialog.dialogDismiss();
                tvGetCode.setEnabled(true);
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                getCheckPhoneOnly(phone);
            }
        });
    }

    private void sendMessage(final String phone) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getVisitToken(mContext));
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "reg");
        OkGoUtils.getInstance().UserPost("http://203.0.113.10:8001/tyjr-uac/api/v1/sms", "GET_SMS_CODE", headers, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) return;
                dialog.dialogDismiss();
                SendMessageBean bean = new Gson().fromJson(result, SendMessageBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("验证码发送成功");
                    startCountDown();
                } else {
                    ToastUtils.getInstance().toast("验证码发送失败");
                    tvGetCode.setEnabled(true);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) return;
                dialog.dialogDismiss();
                tvGetCode.setEnabled(true);
                ToastUtils.getInstance().toast(msg);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
                dialog.dialogDismiss();
                tvGetCode.setEnabled(true);
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                sendMessage(phone);
            }
        });
    }

    private String phone() {
        return EmojiFilterUtils.filterEmoji(edPhone.getText().toString().trim());
    }

    private boolean checkTelPhone() {
        return !TextUtil.isEmpty(phone()) && Utils.checkPhoneNum(phone());
    }

    private void startCountDown() {
        handler.removeCallbacks(runnable);
        secondCount = 60;
        tvGetCode.setEnabled(false);
        runnable = new Runnable() {
            @Override
            public void run() {
                --secondCount;
                if (secondCount <= 0) {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("重新获取");
                } else {
                    tvGetCode.setText(secondCount + "秒");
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
        OkGoUtils.getInstance().cancel("USER_CHECK_PHONE_REG");
        OkGoUtils.getInstance().cancel("GET_SMS_CODE");
        OkGoUtils.getInstance().cancel("REGISTER_USER");
        OkGoUtils.getInstance().cancel("DO_LOGIN_IN");
        OkGoUtils.getInstance().cancel("GET_MY_INFO");
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
