// Stand-in for the DiDi open SDK (not served; plain stand-in: the ride service is not rebuilt, so opening it only says it is unavailable).
package com.sdu.didi.openapi;

import android.content.Context;
import android.widget.Toast;

import java.util.Map;

public final class DIOpenSDK {
    private DIOpenSDK() {
    }

    /** Would open the ride-hailing page with these parameters; here it tells the user the service is unavailable. */
    public static void showDDPage(Context context, Map<String, String> params) {
        if (context != null) {
            Toast.makeText(context, "打车服务暂不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
