/*
 * Handles a tap on the step notification by opening a screen that depends on app state. If the app
 * is in the background, it checks login and then certification. A logged-in, certified user goes
 * to today's steps, an uncertified one goes to worker certification, and a logged-out user goes to
 * the splash screen. If the app is in the foreground, it only opens today's steps, and only for a
 * certified user.
 */
package com.caldanor.vista.ah.module.military.step.receiver;

import android.content.Context;
import android.content.Intent;

import com.caldanor.vista.ah.core.MyApplication;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.main.my.real.WorkerCertificationActivity;
import com.caldanor.vista.ah.module.main.splash.SplashActivity;
import com.caldanor.vista.ah.module.military.step.activity.TodayStepActivity;
import com.today.step.lib.BaseClickBroadcast;

public class StepReceiver extends BaseClickBroadcast {

    private static final String TAG = "StepReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        //点击消息推送后 打开应用执行的方法体

        if (!((MyApplication) context.getApplicationContext()).isForeground()) {
            // Login is checked only on the background path; the foreground branch below checks
            // certification alone.
            if (UserInfoManager.getLoginState(context)) {
                // Either certification flag equal to "1" is enough to reach the step screen.
                if ("1".equals(UserInfoManager.getCertification(context)) || "1".equals(UserInfoManager.getWorkCertification(context))) {
                    Intent startIntent = new Intent(context, TodayStepActivity.class);
                    // NEW_TASK is needed because a broadcast receiver context is not an Activity.
                    // CLEAR_TOP brings back an existing instance of the target and drops the
                    // screens above it.
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(startIntent);
                } else {
                    Intent startIntent = new Intent(context, WorkerCertificationActivity.class);
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(startIntent);
                }
            } else {
                Intent startIntent = new Intent(context, SplashActivity.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(startIntent);
            }
        } else if ("1".equals(UserInfoManager.getCertification(context)) || "1".equals(UserInfoManager.getWorkCertification(context))){
            Intent startIntent = new Intent(context, TodayStepActivity.class);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(startIntent);
        }
    }
}
