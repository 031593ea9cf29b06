/*
 * Runs the shared two-request login. login posts the form to TOKEN_URL, stores the returned tokens
 * and login flags, then calls getMyInfo. getMyInfo fetches the profile, stores it through saveUser
 * and picks the next screen from the certification values saveUser just wrote. The caller's
 * progress dialog stays open across both requests until a callback that ends the flow closes it.
 * Every callback first returns if the activity is finishing, and a token error reissues the same
 * request. The request tags match the ones LoginActivity cancels in onDestroy.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.main.my.MyFragment;
import com.caldanor.vista.ah.module.main.my.login.bean.LoginBean;
import com.caldanor.vista.ah.module.main.my.real.WorkerCertificationActivity;
import com.caldanor.vista.ah.module.main.my.userinfo.UserInfoBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.Map;

/**
 * 验证码登录（VerificationCodeActivity）与注册后自动登录（RegisterActivity、RegisterPassWordActivity）共用的登录流程，
 * 与 LoginActivity 一致：换取 token（tag DO_LOGIN_IN）→ 读取用户信息（tag GET_MY_INFO）并保存 →
 * 已认证且有权限进入主页，无权限提示，未认证先去实名认证。
 */
public class LoginFlow {

    /**
     * Also used by ChangeTelActivity to verify a password with the same grant.
     */
    public static final String TOKEN_URL = "http://203.0.113.10:8001/tyjr-admin-api/oauth/token";
    public static final String USER_INFO_URL = "http://203.0.113.10:8001/tyjr-app-api/application/user/getUserInfo";

    /**
     * Static helpers only; no instances.
     */
    private LoginFlow() {
    }

    /**
     * 以表单 form 换取用户 token。form 含 grant_type（password / sms_code）、username 与 password 或 code。
     * dialog 为调用方已显示的进度框，流程结束时关闭。
     */
    public static void login(final BaseActivity activity, final ProgressDialog dialog, final Map<String, Object> form,
                             final String phone, final boolean autoLogin) {
        HttpHeaders headers = new HttpHeaders();
        // The token request is sent under the visit token; the user token is only written after
        // this request succeeds.
        headers.put("Authorization", UserInfoManager.getVisitToken(activity));
        OkGoUtils.getInstance().UserPost(TOKEN_URL, "DO_LOGIN_IN", headers, form, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // A finishing page ignores the reply.
                if (activity.isFinishing()) return;
                LoginBean bean = new Gson().fromJson(result, LoginBean.class);
                // Success needs a non-null body, the "P00000" code and a data block. Anything else
                // closes the dialog and shows the server message or a generic failure.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    UserInfoManager.setUserToken(activity, bean.getData().getAccess_token());
                    UserInfoManager.setRefreshToken(activity, bean.getData().getRefresh_token());
                    UserInfoManager.setUserTokenType(activity, bean.getData().getToken_type());
                    UserInfoManager.setServiceToken(activity, bean.getData().getService_token());
                    // Login state, the auto-login choice and the login name are saved before the
                    // profile is fetched, so they persist even if getMyInfo then fails.
                    UserInfoManager.setLoginState(activity, true);
                    UserInfoManager.setLoginTrue(activity, autoLogin);
                    UserInfoManager.setLoginName(activity, phone);
                    // The dialog stays open across this second request.
                    getMyInfo(activity, dialog);
                } else {
                    dismiss(dialog);
                    ToastUtils.getInstance().toast(bean == null || TextUtil.isEmpty(bean.getMsg()) ? "登录失败" : bean.getMsg());
                }
            }
        }, onError(activity, dialog), onErrorNet(activity, dialog), new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) return;
                // A token error resends the same form with the same arguments.
                login(activity, dialog, form, phone, autoLogin);
            }
        });
    }

    /**
     * 读取并保存用户信息，然后按认证状态与角色进入下一页
     */
    public static void getMyInfo(final BaseActivity activity, final ProgressDialog dialog) {
        // Sent with no headers or params of its own.
        OkGoUtils.getInstance().Get(USER_INFO_URL, "GET_MY_INFO", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) return;
                // Closing the dialog first means every parsed reply, good or bad, ends with the
                // dialog closed.
                dismiss(dialog);
                UserInfoBean userInfoBean = new Gson().fromJson(result, UserInfoBean.class);
                if (userInfoBean == null || !"P00000".equals(userInfoBean.getCode()) || userInfoBean.getData() == null) {
                    ToastUtils.getInstance().toast(userInfoBean == null ? "获取用户信息失败" : userInfoBean.getMsg());
                    return;
                }
                UserInfoBean.DataBean dataBean = userInfoBean.getData();
                saveUser(activity, dataBean);
                activity.sendBroadcast(new Intent("refresh_main_menu"));
                // Reads back the flags saveUser just wrote. A "1" in either one lets the role
                // check run; otherwise the certification screen opens.
                if ("1".equals(UserInfoManager.getWorkCertification(activity)) || "1".equals(UserInfoManager.getCertification(activity))) {
                    String roleIds = TextUtil.isEmptyConvert(dataBean.getRoleIds());
                    // Role ids are matched as substrings of one string. Any of the three listed
                    // roles opens MainActivity, and this page then finishes.
                    if (roleIds.contains(Utils.ROLE_MILITARY) || roleIds.contains(Utils.ROLE_MILITARY_WORKER) || roleIds.contains(Utils.ROLE_MANAGER)) {
                        activity.startAty(MainActivity.class);
                        activity.finishAty();
                    } else {
                        // Without a listed role the user stays on the current page, with the
                        // session data already saved.
                        ToastUtils.getInstance().toast("无权限登入，仅限军队离退休干部、军休工作人员、军休管理员使用");
                    }
                } else {
                    activity.startAtyForResult(WorkerCertificationActivity.class);
                }
            }
        }, onError(activity, dialog), onErrorNet(activity, dialog), new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) return;
                getMyInfo(activity, dialog);
            }
        });
    }

    /**
     * 保存用户信息与认证状态，与 WorkerCertificationActivity 读取用户信息后的保存一致
     */
    public static void saveUser(Context context, UserInfoBean.DataBean dataBean) {
        UserInfoManager.setUserPhone(context, TextUtil.isEmptyConvert(dataBean.getPhone()));
        UserInfoManager.setHeadAvatar(context, TextUtil.isEmptyConvert(dataBean.getHeadAvatar()));
        UserInfoManager.setUserId(context, dataBean.getId());
        UserInfoManager.setNickName(context, TextUtil.isEmptyConvert(dataBean.getNickname()));
        UserInfoManager.setRegionCode(context, TextUtil.isEmptyConvert(dataBean.getRegCode()));
        UserInfoManager.setUserType(context, dataBean.getRoleType());
        UserInfoManager.setCardNum(context, dataBean.getCertNo());
        UserInfoManager.setName(context, dataBean.getName());
        UserInfoManager.setRoleNames(context, dataBean.getRoleNames());
        UserInfoManager.setCantCode(context, dataBean.getCantCode());
        UserInfoManager.setRoleIds(context, dataBean.getRoleIds());
        // Concatenating with "" stores the value as text.
        UserInfoManager.setOrganType(context, dataBean.getOrganType() + "");
        UserInfoManager.setSignature(context, TextUtil.isEmptyConvert(dataBean.getSignature()));
        UserInfoManager.setTencentAccount(context, TextUtil.isEmptyConvert(dataBean.getTencentAccount()));
        UserInfoManager.setUserSig(context, TextUtil.isEmptyConvert(dataBean.getUserSig()));
        // Without a role list, the previously stored role values are left as they were. Otherwise
        // the list is stored twice: once through toString and once joined with commas, so "a" and
        // "b" become "a,b".
        if (dataBean.getRole() != null) {
            UserInfoManager.setRole(context, dataBean.getRole().toString());
            UserInfoManager.setRoles(context, TextUtils.join(",", dataBean.getRole()));
        }
        UserInfoManager.setIsOrgin(context, dataBean.getIsOrgan() + "");
        // Organisation contact, id and name are written only when isOrgan is "0"; otherwise the
        // old values stay.
        if ("0".equals(dataBean.getIsOrgan())) {
            UserInfoManager.setOrginPhone(context, dataBean.getContactNumber() + "");
            UserInfoManager.setOrginId(context, dataBean.getOrganId() + "");
            UserInfoManager.setOrginName(context, dataBean.getOrganName() + "");
        }
        String nameFlag = String.valueOf(dataBean.getNameFlag());
        String imageFlag = String.valueOf(dataBean.getImageFlag());
        // Only "0" or "2" is kept from each flag. Any other value, such as 1, is stored as empty.
        UserInfoManager.setWorkCertification(context, "0".equals(nameFlag) || "2".equals(nameFlag) ? nameFlag : "");
        UserInfoManager.setCertification(context, "0".equals(imageFlag) || "2".equals(imageFlag) ? imageFlag : "");
        String celebrityLevel = dataBean.getCelebrityLevel();
        // An empty level clears both certifications, overriding the flag values just written.
        if (TextUtil.isEmpty(celebrityLevel)) {
            UserInfoManager.setWorkCertification(context, "");
            UserInfoManager.setCertification(context, "");
        } else {
            // A level that is not a whole number makes parseInt throw NumberFormatException out of
            // saveUser.
            int level = Integer.parseInt(celebrityLevel);
            // Certification becomes "1" only when every bit of RXRZ is set; otherwise the value
            // written from imageFlag stays.
            if ((level & MyFragment.RXRZ) == MyFragment.RXRZ) {
                UserInfoManager.setCertification(context, "1");
            }
            // Any one of the SMRZ, GABRZ or GBRZ bits is enough to mark work certification as "1".
            if ((level & (MyFragment.SMRZ | MyFragment.GABRZ | MyFragment.GBRZ)) != 0) {
                UserInfoManager.setWorkCertification(context, "1");
            }
        }
    }

    /**
     * 请求出错：关闭进度框并提示服务端的消息（页面已关闭时不处理）
     */
    public static OkGoUtils.onErrorResult onError(final BaseActivity activity, final ProgressDialog dialog) {
        // Shared by every request in this class and in ChangeTelActivity.
        return new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                // Same guard as the success paths: a finishing page gets no dialog change and no
                // toast.
                if (activity.isFinishing()) return;
                dismiss(dialog);
                ToastUtils.getInstance().toast(msg);
            }
        };
    }

    /**
     * 网络错误：关闭进度框并提示（页面已关闭时不处理）
     */
    public static OkGoUtils.onErrorNetResult onErrorNet(final BaseActivity activity, final ProgressDialog dialog) {
        return new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) return;
                dismiss(dialog);
                // Shows the app's net_error string rather than a server message.
                ToastUtils.getInstance().toast(activity.getString(R.string.net_error));
            }
        };
    }

    private static void dismiss(ProgressDialog dialog) {
        // Null-safe, so callers may pass no dialog.
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }
}
