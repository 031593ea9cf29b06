// Stand-in for the JPush SDK (not served; plain stand-in: the push host is not rebuilt, so the app never gets a registration id).
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {
    }

    /** The device's push id; always "" as no push service is reached. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
