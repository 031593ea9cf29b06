package com.caldanor.vista.ah;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Runs at the very start of each test's set-up, before the test has an application: waits until the HTTP client
 * has no call left running from the test before (cancelling them after ten seconds), then drops the answers those
 * calls posted to the main looper, so that none of them runs in this test's set-up.
 */
public final class LeftoverAnswers implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        long end = System.currentTimeMillis() + 10_000;
        while (client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0) {
            if (System.currentTimeMillis() > end) {
                OkGo.cancelAll(client);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        if (Looper.getMainLooper() != null) {
            OkGo.getInstance().getDelivery().removeCallbacksAndMessages(null);
        }
    }
}
