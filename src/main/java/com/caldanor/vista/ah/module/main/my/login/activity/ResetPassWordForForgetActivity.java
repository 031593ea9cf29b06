/*
 * Lets a user who forgot the password set a new one, using the phone number and verification code
 * passed in the launching intent. initView reuses the forget-password layout, relabels it, hides
 * the check-code button and installs text watchers that enable submit only while both password
 * fields have text. On submit, onViewClicked validates both entries and shows a progress dialog;
 * resetPassword then posts the AES-encrypted password as JSON under the tag FORGET_PASSWORD. Each
 * response callback works only while the activity is not finishing, and onDestroy cancels any
 * request still pending under that tag.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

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
import com.caldanor.vista.ah.module.main.my.login.bean.SendMessageBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ResetPassWordForForgetActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    @BindView(R.id.tv_get_check_code)
    TextView tv_get_check_code;
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.ed_input_2)
    EditText ed_input_2;
    private ProgressDialog dialog;
    private String code;
    private String phone;
    /**
     * Shared by both text watchers: each watcher records its own field's state and enables the
     * button only when the other flag is false. Both flags start true, so typing in just one field
     * changes nothing.
     */
    private boolean setIsEmpty = true;
    private boolean confirmIsEmpty = true;

    @Override
    public int initLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        dialog = new ProgressDialog(mContext);
        tv_name.setText(R.string.reset_password);
        tv_btn.setText(R.string.submit);
        tv_get_check_code.setVisibility(View.INVISIBLE);
        ed_input.setHint(R.string.please_set_password);
        // Caps input at 16 characters, the same upper bound the submit checks and the regex use.
        Utils.setEditTextMaxLength(ed_input, 16);
        ed_input_2.setHint(R.string.please_confirm_password);
        Utils.setEditTextMaxLength(ed_input_2, 16);
        ed_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ed_input_2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Both extras come from the launching screen; code is appended to the request URL and
        // phone goes into the JSON body.
        code = getIntent().getStringExtra("verification_code");
        phone = getIntent().getStringExtra("phone");
        BtnListener();
    }

    @OnClick({R.id.iv_back, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_btn:
                //隐藏软键盘
                KeyBoardUtils.hideSoftKeyBoard(this);
                // Both fields are trimmed before every check, so leading or trailing spaces never
                // count toward length or matching.
                if (EmojiFilterUtils.hasEmoji(ed_input.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                if (EmojiFilterUtils.hasEmoji(ed_input_2.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                final String setPwd = ed_input.getText().toString().trim();
                String confirmPwd = ed_input_2.getText().toString().trim();
                // Only the first password goes through Utils.checkPassword; if it returns false,
                // the click ends here with no request sent.
                if (!Utils.checkPassword(setPwd)) {
                    return;
                }
                if (TextUtil.isEmpty(confirmPwd)) {
                    ToastUtils.getInstance().toast("请输入确认密码");
                    return;
                }
                // The confirm length checks run before the equality check; once the two strings
                // are equal, setPwd has the same 8 to 16 length.
                if (confirmPwd.length() < 8) {
                    ToastUtils.getInstance().toast("确认密码最少8位密码");
                    return;
                }
                if (confirmPwd.length() > 16) {
                    ToastUtils.getInstance().toast("确认密码长度不大于16位");
                    return;
                }
                if (!confirmPwd.equals(setPwd)) {
                    ToastUtils.getInstance().toast("请检查密码是否一致");
                    return;
                }
                // Allowed characters are digits, letters and !#$%^&*, 8 to 16 of them; the
                // lookaheads reject a string made of only one of the four kinds. For example,
                // abcdefgh fails as all lowercase, while abcd1234 passes.
                if (!Pattern.matches("^(?![\\d]+$)(?![a-z]+$)(?![A-Z]+$)(?![!#$%^&*]+$)[\\da-zA-Z!#$%^&*]{8,16}$", setPwd)) {
                    ToastUtils.getInstance().toast("新密码必须满足大写字母、小写字母、数字、特殊字符，其中任意两种或两种以上8-16位组合");
                    return;
                }

                // Only the response callbacks in resetPassword dismiss this dialog; the
                // token-error path retries without dismissing it.
                dialog.show(mContext, "", true, null);
                resetPassword(setPwd);
                break;
        }
    }

    private void resetPassword(final String setPwd) {
        HttpHeaders headers = new HttpHeaders();
        // The token is read on every call, so a retry after onErrorToken builds its headers again.
        headers.put("Authorization", UserInfoManager.getVisitToken(mContext));
        headers.put("Content-Type", "application/json");

        String encodePwd = null;
        try {
            // If encryption throws, the stack trace is printed and encodePwd stays null.
            encodePwd = AesEncryptUtil.encrypt(setPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("isEncode", "true");
        params.put("password", encodePwd);
        String s = Utils.mapToJson(params);
        String url = "http://203.0.113.10:8001/tyjr-uac/api/v1/user_info/my_info/password/forget?verification_code=" + code;
        // FORGET_PASSWORD is the tag onDestroy cancels; the loading callback does nothing.
        OkGoUtils.getInstance().UserPostJson(url, "FORGET_PASSWORD", headers, null, s, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String s) {
                // Responses can arrive after the user has left the screen, so a finishing activity
                // skips all UI work.
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                SendMessageBean bean = new Gson().fromJson(s, SendMessageBean.class);
                // On code P00000, a toast is shown and LoginActivity is started via
                // startAtyForTop. Any other parsed response shows the server's msg, and a null
                // parse shows nothing.
                if (null != bean && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("密码重置成功");
                    startAtyForTop(LoginActivity.class);
                } else if (null != bean) {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String s) {
                // Generic errors only dismiss the dialog, with no message to the user.
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            // Unless the activity is finishing, this calls resetPassword again with the same
            // password and code, and leaves the dialog showing during the retry.
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                //重新调用方法
                resetPassword(setPwd);
            }
        });
    }

    /**
     * Typing in ed_input sets setIsEmpty false but leaves the button alone while confirmIsEmpty is
     * true. Typing in ed_input_2 then enables it, and clearing either field disables it again.
     */
    private void BtnListener() {
        ed_input.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable e) {
                if (!TextUtil.isEmpty(e.toString())) {
                    setIsEmpty = false;
                    if (!confirmIsEmpty) {
                        tv_btn.setBackgroundResource(R.drawable.sh_all_red_6);
                        tv_btn.setEnabled(true);
                    }
                } else {
                    setIsEmpty = true;
                    tv_btn.setBackgroundResource(R.drawable.sh_all_red_6_2);
                    tv_btn.setEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        ed_input_2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable e) {
                if (!TextUtil.isEmpty(e.toString())) {
                    confirmIsEmpty = false;
                    if (!setIsEmpty) {
                        tv_btn.setBackgroundResource(R.drawable.sh_all_red_6);
                        tv_btn.setEnabled(true);
                    }
                } else {
                    confirmIsEmpty = true;
                    tv_btn.setBackgroundResource(R.drawable.sh_all_red_6_2);
                    tv_btn.setEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request tagged FORGET_PASSWORD, the tag resetPassword posts under.
        OkGoUtils.getInstance().cancel("FORGET_PASSWORD");
    }
}
