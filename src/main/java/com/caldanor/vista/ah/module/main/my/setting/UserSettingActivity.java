/*
 * Wires a settings screen into BaseActivity's lifecycle: initLayout supplies the layout, and
 * initView sets the status bar and title and registers this activity as the single click listener
 * for every row. onClick dispatches on view id and opens the matching screen for most rows. Only
 * the logout row goes through a confirmation dialog before it touches shared login state.
 */
package com.caldanor.vista.ah.module.main.my.setting;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.view.dialog.NormalDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.my.about.AboutActivity;
import com.caldanor.vista.ah.module.main.my.font.TextSizeShowActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.ChangeTelActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.CheckPhoneNumberActivity;
import com.caldanor.vista.ah.module.main.my.real.CertificationChooseActivity;
import com.caldanor.vista.ah.module.main.my.userinfo.UserPersonalDataActivity;

/**
 * 设置：个人资料、实名认证、修改密码、更换手机号、字体大小、关于客户端，以及退出登录。
 * 退出登录清除登录状态并以结果码 10011 返回，"我的"页面在 onResume 中发现未登录后转到登录页。
 */
public class UserSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 与 MyFragment.initUser 中表示"已退出登录"的结果码一致。
     */
    public static final int RESULT_LOGOUT = 10011;

    @Override
    public int initLayout() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initView() {
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_personal_data).setOnClickListener(this);
        findViewById(R.id.rl_certification).setOnClickListener(this);
        findViewById(R.id.rl_change_password).setOnClickListener(this);
        findViewById(R.id.rl_change_tel).setOnClickListener(this);
        findViewById(R.id.rl_text_size).setOnClickListener(this);
        findViewById(R.id.rl_about).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed fall to default and do nothing. Each navigation case starts its target
        // and leaves this screen open underneath, while back closes it without setting a result.
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.rl_personal_data:
                startAty(UserPersonalDataActivity.class);
                break;
            case R.id.rl_certification:
                startAty(CertificationChooseActivity.class);
                break;
            case R.id.rl_change_password:
                startAty(CheckPhoneNumberActivity.class);
                break;
            case R.id.rl_change_tel:
                startAty(ChangeTelActivity.class);
                break;
            case R.id.rl_text_size:
                startAty(TextSizeShowActivity.class);
                break;
            case R.id.rl_about:
                startAty(AboutActivity.class);
                break;
            // Logout is not immediate: a dialog asks first, and only its confirm button reaches
            // logout.
            case R.id.tv_logout:
                NormalDialog.Builder builder = new NormalDialog.Builder(mContext);
                builder.setTitle("确认退出登录？", true);
                builder.setConfirmButton("确认", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before logout finishes the activity, so it is
                        // not left on a closing window.
                        dialog.dismiss();
                        logout();
                    }
                });
                builder.setCancelButton("取消", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; login state and the result are untouched.
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: login state is cleared first, then the result is set, and only then is the
     * activity finished, since a result has to be set before finishing to reach the caller.
     */
    private void logout() {
        OkGoUtils.getInstance().clearLoginState();
        setResult(RESULT_LOGOUT);
        finishAty();
    }
}
