/*
 * Both paths in initView end by posting route on the main-thread handler after SHOW_TIME, and
 * route reads the login and certification flags only when it runs, then starts one next screen and
 * finishes. onDestroy clears that handler so a still-pending route cannot start a screen after the
 * activity is gone.
 */
package com.caldanor.vista.ah.module.main.splash;

import android.os.Handler;
import android.os.Looper;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.RefreshTokenUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.ServiceErrorActivity;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;

/**
 * 启动页：没有游客 token 时先取一个（取不到时进服务异常页），然后按登录状态进入主页或登录页。
 */
public class SplashActivity extends BaseActivity {

    /**
     * Milliseconds; on the refresh path the delay starts from the refresh callback, so the total
     * wait is the refresh time plus this.
     */
    private static final long SHOW_TIME = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        if (TextUtil.isEmpty(UserInfoManager.getNetVisitToken(mContext)) && !UserInfoManager.getLoginState(mContext)) {
            RefreshTokenUtils.refreshToken(mContext, success -> {
                if (success) {
                    handler.postDelayed(this::route, SHOW_TIME);
                } else {
                    // 取不到游客 token：服务器不可用
                    startAty(ServiceErrorActivity.class);
                    finishAty();
                }
            });
        } else {
            handler.postDelayed(this::route, SHOW_TIME);
        }
    }

    /**
     * 与 StepReceiver、WorkerCertificationActivity 一致：已登录且已认证进主页，否则去登录。
     */
    private void route() {
        // Skips routing if the screen is already closing when the delay ends.
        if (isFinishing()) {
            return;
        }
        // Both login flags must hold, plus either certification equal to "1"; for example, logged
        // in with certification "0" and work certification "1" goes to MainActivity.
        if (UserInfoManager.getLoginState(mContext) && UserInfoManager.getLoginTrue(mContext)
                && ("1".equals(UserInfoManager.getCertification(mContext)) || "1".equals(UserInfoManager.getWorkCertification(mContext)))) {
            startAty(MainActivity.class);
        } else {
            startAty(LoginActivity.class);
        }
        finishAty();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
