/*
 * Wraps the system Vibrator. Each Vibrate overload gets the service from the given activity,
 * stores it in the static vib and starts vibrating; stop() cancels that stored instance, so it
 * must follow a Vibrate call.
 */
package com.caldanor.vista.ah.core.util;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Vibrator;

import com.caldanor.vista.ah.module.main.main.activity.MainActivity;

/**
 * 提示工具，震动
 *
 */
public class TipHelp {
    private static Vibrator vib = null;

    /**
     * 震动
     *
     * @param activity activity
     * @param milliseconds 毫秒
     */
    public static void Vibrate(Activity activity, long milliseconds) {
        vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * @param activity activity
     * @param pattern long类型数组  间隔时间, 震动时间
     * @param isRepeat false 为震动不重复  true为不断重复
     */
    public static void Vibrate(Activity activity, long[] pattern, boolean isRepeat) {
        vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // A repeat index of 1 loops the pattern from its first vibration time and skips the
        // initial delay; -1 plays it once.
        vib.vibrate(pattern, isRepeat ? 1 : -1);
    }

    public static void Vibrate(MainActivity activity, long[] ls, boolean b) {
        vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(ls, b ? 1 : -1);
    }

    /**
     * 停止震动
     */
    public static void stop() {
        vib.cancel();
    }

    /**
     * Gets a fresh Vibrator instead of using vib, so it works even when no Vibrate call has run.
     */
    public static void virateCancle(Activity activity) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.cancel();
    }
}
