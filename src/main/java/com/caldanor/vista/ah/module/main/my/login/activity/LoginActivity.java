package com.caldanor.vista.ah.module.main.my.login.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.main.my.MyFragment;
import com.caldanor.vista.ah.module.main.my.login.bean.LoginBean;
import com.caldanor.vista.ah.module.main.my.real.WorkerCertificationActivity;
import com.caldanor.vista.ah.module.main.my.reg.activity.RegisterActivity;
import com.caldanor.vista.ah.module.main.my.userinfo.UserInfoBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号密码登录：取得 token 后读取用户信息，已认证且有权限的用户进入主页，未认证的先去实名认证。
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
        ed_phone.setText(UserInfoManager.getLoginName(mContext));
    }

    @OnClick({R.id.tv_login, R.id.tv_codeLogin, R.id.tv_get_check_code, R.id.tv_reg, R.id.tv_forget, R.id.iv_back, R.id.tv_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                String phone = ed_phone.getText().toString().trim();
                String password = ed_password.getText().toString().trim();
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

    private void doLogin(final String phone, String password) {
        dialog.show(mContext, "登录中...", false, null);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getVisitToken(mContext));
        Map<String, Object> body = new HashMap<>();
        body.put("grant_type", "password");
        body.put("username", phone);
        body.put("password", AesEncryptUtil.encrypt(password));
        OkGoUtils.getInstance().UserPost("http://203.0.113.10:8001/tyjr-admin-api/oauth/token", "DO_LOGIN_IN", headers, body, () -> {
        }, result -> {
            if (isFinishing()) return;
            LoginBean bean = new Gson().fromJson(result, LoginBean.class);
            if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                UserInfoManager.setUserToken(mContext, bean.getData().getAccess_token());
                UserInfoManager.setRefreshToken(mContext, bean.getData().getRefresh_token());
                UserInfoManager.setUserTokenType(mContext, bean.getData().getToken_type());
                UserInfoManager.setLoginState(mContext, true);
                UserInfoManager.setLoginTrue(mContext, checkbox_autologin.isChecked());
                UserInfoManager.setLoginName(mContext, phone);
                getMyInfo();
            } else {
                dialog.dialogDismiss();
                ToastUtils.getInstance().toast(bean == null ? "登录失败" : bean.getMsg());
            }
        }, msg -> {
            if (isFinishing()) return;
            dialog.dialogDismiss();
            ToastUtils.getInstance().toast(msg);
        }, () -> {
            if (isFinishing()) return;
            dialog.dialogDismiss();
            ToastUtils.getInstance().toast(getString(R.string.net_error));
        }, () -> {
            if (isFinishing()) return;
            doLogin(phone, password);
        });
    }

    private void getMyInfo() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/user/getUserInfo", "GET_MY_INFO", null, null, () -> {
        }, result -> {
            if (isFinishing()) return;
            dialog.dialogDismiss();
            UserInfoBean userInfoBean = new Gson().fromJson(result, UserInfoBean.class);
            if (userInfoBean == null || !"P00000".equals(userInfoBean.getCode()) || userInfoBean.getData() == null) {
                ToastUtils.getInstance().toast(userInfoBean == null ? "获取用户信息失败" : userInfoBean.getMsg());
                return;
            }
            UserInfoBean.DataBean dataBean = userInfoBean.getData();
            saveUser(dataBean);
            if ("1".equals(UserInfoManager.getWorkCertification(mContext)) || "1".equals(UserInfoManager.getCertification(mContext))) {
                if (dataBean.getRoleIds().contains("31") || dataBean.getRoleIds().contains("0401") || dataBean.getRoleIds().contains("0402")) {
                    startAty(MainActivity.class);
                    finishAty();
                } else {
                    ToastUtils.getInstance().toast("无权限登入，仅限军队离退休干部、军休工作人员、军休管理员使用");
                }
            } else {
                startAtyForResult(WorkerCertificationActivity.class);
            }
        }, msg -> {
            if (isFinishing()) return;
            dialog.dialogDismiss();
            ToastUtils.getInstance().toast(msg);
        }, () -> {
            if (isFinishing()) return;
            dialog.dialogDismiss();
            ToastUtils.getInstance().toast(getString(R.string.net_error));
        }, () -> {
            if (isFinishing()) return;
            getMyInfo();
        });
    }

    /**
     * 保存用户信息与认证状态，与 WorkerCertificationActivity 读取用户信息后的保存一致
     */
    private void saveUser(UserInfoBean.DataBean dataBean) {
        UserInfoManager.setUserPhone(mContext, TextUtil.isEmptyConvert(dataBean.getPhone()));
        UserInfoManager.setHeadAvatar(mContext, TextUtil.isEmptyConvert(dataBean.getHeadAvatar()));
        UserInfoManager.setUserId(mContext, dataBean.getId());
        UserInfoManager.setNickName(mContext, TextUtil.isEmptyConvert(dataBean.getNickname()));
        UserInfoManager.setRegionCode(mContext, TextUtil.isEmptyConvert(dataBean.getRegCode()));
        UserInfoManager.setUserType(mContext, dataBean.getRoleType());
        UserInfoManager.setCardNum(mContext, dataBean.getCertNo());
        UserInfoManager.setName(mContext, dataBean.getName());
        UserInfoManager.setRoleNames(mContext, dataBean.getRoleNames());
        UserInfoManager.setRole(mContext, dataBean.getRole().toString());
        UserInfoManager.setCantCode(mContext, dataBean.getCantCode());
        UserInfoManager.setRoleIds(mContext, dataBean.getRoleIds());
        UserInfoManager.setOrganType(mContext, dataBean.getOrganType() + "");
        UserInfoManager.setRoles(mContext, TextUtils.join(",", dataBean.getRole()));
        UserInfoManager.setIsOrgin(mContext, dataBean.getIsOrgan() + "");
        if ("0".equals(dataBean.getIsOrgan())) {
            UserInfoManager.setOrginPhone(mContext, dataBean.getContactNumber() + "");
            UserInfoManager.setOrginId(mContext, dataBean.getOrganId() + "");
            UserInfoManager.setOrginName(mContext, dataBean.getOrganName() + "");
        }
        String nameFlag = String.valueOf(dataBean.getNameFlag());
        String imageFlag = String.valueOf(dataBean.getImageFlag());
        UserInfoManager.setWorkCertification(mContext, "0".equals(nameFlag) || "2".equals(nameFlag) ? nameFlag : "");
        UserInfoManager.setCertification(mContext, "0".equals(imageFlag) || "2".equals(imageFlag) ? imageFlag : "");
        String celebrityLevel = dataBean.getCelebrityLevel();
        if (TextUtil.isEmpty(celebrityLevel)) {
            UserInfoManager.setWorkCertification(mContext, "");
            UserInfoManager.setCertification(mContext, "");
        } else {
            int level = Integer.parseInt(celebrityLevel);
            if ((level & MyFragment.RXRZ) == MyFragment.RXRZ) {
                UserInfoManager.setCertification(mContext, "1");
            }
            if ((level & (MyFragment.SMRZ | MyFragment.GABRZ | MyFragment.GBRZ)) != 0) {
                UserInfoManager.setWorkCertification(mContext, "1");
            }
        }
    }

    @Override
    protected void onDestroy() {
        OkGoUtils.getInstance().cancel("DO_LOGIN_IN");
        OkGoUtils.getInstance().cancel("GET_MY_INFO");
        super.onDestroy();
    }
}
