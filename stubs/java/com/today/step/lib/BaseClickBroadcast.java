// Stand-in for the TodayStepCounter library (not served): the receiver a tap on the step notification goes to; the app's subclass must be declared in its manifest.
package com.today.step.lib;

import android.content.BroadcastReceiver;

public abstract class BaseClickBroadcast extends BroadcastReceiver {
}
