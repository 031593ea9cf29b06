/*
 * Changes the account's bound phone number in two steps on one screen. Step one posts the typed
 * login password with the account name to the token endpoint; a success response keeps the
 * password and swaps the visible panel. Step two validates the new number and SMS code, then posts
 * them with the kept password under the user token. Success stores the new number, broadcasts a
 * refresh and closes the page. SmsCodeHelper drives the get-code button, and onDestroy cancels
 * both request tags.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.caldanor.vista.ah.module.main.my.login.bean.LoginBean;
import com.caldanor.vista.ah.module.main.my.login.bean.SendMessageBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：更换绑定手机号。第一步输入登录密码验证身份，第二步输入新手机号与短信验证码提交。
 */
public class ChangeTelActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_input_password)
    EditText edInputPassword;
    @BindView(R.id.ll_part_one)
    LinearLayout llPartOne;
    @BindView(R.id.ed_input_tel)
    EditText edInputTel;
    @BindView(R.id.ed_input_code)
    EditText edInputCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ll_part_two)
    LinearLayout llPartTwo;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * One progress dialog is shared by both steps and by SmsCodeHelper.
     */
    private ProgressDialog dialog;
    /**
     * 第一步验证通过的登录密码，提交时一并发送
     */
    private String password = "";
    /**
     * Built in initView and released in onDestroy.
     */
    private SmsCodeHelper smsCode;

    @Override
    public int initLayout() {
        return R.layout.activity_change_tel;
    }

    @Override
    public void initView() {
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        tvTitle.setText("更换手机号");
        dialog = new ProgressDialog(mContext);
        smsCode = new SmsCodeHelper(this, tvGetCode, dialog);
        // Only the password panel shows at first; the number panel appears after checkPassword
        // succeeds.
        llPartOne.setVisibility(View.VISIBLE);
        llPartTwo.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_confirm, R.id.tv_commit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_confirm:
                KeyBoardUtils.hideSoftKeyBoard(this);
                String pwd = edInputPassword.getText().toString().trim();
                if (TextUtil.isEmpty(pwd)) {
                    ToastUtils.getInstance().toast("请输入登录密码");
                    return;
                }
                // The dialog stays up until one of checkPassword's callbacks closes it.
                dialog.show(mContext, "验证中...", false, null);
                checkPassword(pwd);
                break;
            case R.id.tv_get_code:
                // The number is read from the field at tap time, and no check is made on it here
                // before it is handed to SmsCodeHelper.
                smsCode.getCode(newPhone(), "该手机号已注册");
                break;
            case R.id.tv_commit:
                KeyBoardUtils.hideSoftKeyBoard(this);
                // The number is checked first, then the code. The first failure shows a toast and
                // stops before any request is sent.
                if (!SmsCodeHelper.isPhone(newPhone())) {
                    ToastUtils.getInstance().toast("请检查输入手机号是否正确");
                    return;
                }
                // Emoji are stripped after trimming, so a code typed only as emoji counts as
                // empty.
                String code = EmojiFilterUtils.filterEmoji(edInputCode.getText().toString().trim());
                if (TextUtil.isEmpty(code)) {
                    ToastUtils.getInstance().toast("请输入验证码");
                    return;
                }
                dialog.show(mContext, "提交中...", false, null);
                changePhone(newPhone(), code);
                break;
            default:
                break;
        }
    }

    /**
     * 用当前账号与输入的密码换取 token，成功即密码正确
     */
    private void checkPassword(final String pwd) {
        // The account name is the stored phone, or the stored login name when no phone is saved.
        String account = UserInfoManager.getUserPhone(mContext);
        if (TextUtil.isEmpty(account)) {
            account = UserInfoManager.getLoginName(mContext);
        }
        HttpHeaders headers = new HttpHeaders();
        // This check sends the visit token, as LoginFlow's token request does, not the user token
        // that changePhone uses.
        headers.put("Authorization", UserInfoManager.getVisitToken(mContext));
        Map<String, Object> form = new HashMap<>();
        form.put("grant_type", "password");
        form.put("username", account);
        // The password is AES-encrypted before posting, matching the login form.
        form.put("password", AesEncryptUtil.encrypt(pwd));
        OkGoUtils.getInstance().UserPost(LoginFlow.TOKEN_URL, "CHECK_PASSWORD", headers, form, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Callbacks that arrive after the page starts finishing do nothing.
                if (isFinishing()) return;
                dialog.dialogDismiss();
                LoginBean bean = new Gson().fromJson(result, LoginBean.class);
                // Only the "P00000" code counts as a correct password. A null bean or any other
                // code shows the wrong-password toast and leaves step one visible.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // Kept for changePhone, which encrypts it again into the request body.
                    password = pwd;
                    llPartOne.setVisibility(View.GONE);
                    llPartTwo.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.getInstance().toast("密码错误，请重新输入");
                }
            }
        }, LoginFlow.onError(this, dialog), LoginFlow.onErrorNet(this, dialog), new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                // A token error repeats the same check with the same password.
                checkPassword(pwd);
            }
        });
    }

    /**
     * 提交新手机号：/tyjr-uac/api/v1/user_info/my_info/phone/change?verification_code=，
     * body {phone, isEncode:"true", password: AES(登录密码)}
     */
    private void changePhone(final String phone, final String code) {
        HttpHeaders headers = new HttpHeaders();
        // Step two authenticates with the user token and sends a JSON body.
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("Content-Type", "application/json");
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("isEncode", "true");
        params.put("password", AesEncryptUtil.encrypt(password));
        // The SMS code travels as a query parameter, while the phone and password go in the body.
        OkGoUtils.getInstance().UserPostJson("http://203.0.113.10:8001/tyjr-uac/api/v1/user_info/my_info/phone/change?verification_code=" + code,
                "CHANGE_PHONE", headers, null, Utils.mapToJson(params), new OkGoUtils.onLoadingPage() {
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
                            // Both the stored phone and the login name become the new number, so
                            // LoginActivity prefills it next time.
                            UserInfoManager.setUserPhone(mContext, phone);
                            UserInfoManager.setLoginName(mContext, phone);
                            ToastUtils.getInstance().toast("手机号更换成功");
                            // The my_refresh broadcast with type nickName lets any receiver for
                            // that action refresh its user data.
                            Intent intent = new Intent("my_refresh");
                            intent.putExtra("type", "nickName");
                            sendBroadcast(intent);
                            finishAty();
                        } else {
                            // Falls back to a generic failure text only when the body could not be
                            // parsed.
                            ToastUtils.getInstance().toast(bean == null ? "更换失败" : bean.getMsg());
                        }
                    }
                }, LoginFlow.onError(this, dialog), LoginFlow.onErrorNet(this, dialog), new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) return;
                        // A token error resends with the same number and code.
                        changePhone(phone, code);
                    }
                });
    }

    private String newPhone() {
        // Shared by the get-code, validate and submit paths, so all three see the same trimmed,
        // emoji-free number.
        return EmojiFilterUtils.filterEmoji(edInputTel.getText().toString().trim());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the helper and cancelling both tags keeps late callbacks away from a destroyed
        // page.
        smsCode.destroy();
        OkGoUtils.getInstance().cancel("CHECK_PASSWORD");
        OkGoUtils.getInstance().cancel("CHANGE_PHONE");
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
