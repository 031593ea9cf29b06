// Stand-in for the TodayStepCounter library (not served): starts the step counting service.
package com.today.step.lib;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

public final class TodayStepManager {
    private TodayStepManager() {
    }

    public static void startTodayStepService(Application application) {
        try {
            application.startService(new Intent(application, TodayStepService.class));
        } catch (RuntimeException e) {
            // e.g. a background start refused by the system: binding from the screen still runs it
            Log.w("TodayStepManager", "could not start TodayStepService", e);
        }
    }
}
