/*
 * Answers three connection questions from system services: whether any network is connected, and
 * whether the network or the GPS location provider is enabled. Each check queries the service
 * again and caches nothing.
 */
package com.caldanor.vista.ah.core.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {
    /**
     * 判断是否有网络连接
     *
     * @param context 上下文
     * @return true:网络连接正常 false:网络无连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service the device is reported as offline.
        if (cm == null) {
            return false;
        } else {
            // Returns true at the first network in CONNECTED state. A null or empty array, or
            // networks that are all in other states such as CONNECTING, give false.
            NetworkInfo[] infos = cm.getAllNetworkInfo();
            if (infos != null && infos.length > 0) {
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 判断网络定位是否开启
     *
     * @param context 上下文
     * @return true:已开启 false:未开启
     */
    public static boolean isWifiNetwrokType(Context context) {
        LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // Checks the network location provider, not Wi-Fi state. The if below simply returns this
        // flag.
        boolean isProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isProviderEnabled == false)
            return false;
        return true;
    }

    /**
     * 判断GPS定位是否开启
     *
     * @param context 上下文
     * @return true:已开启 false:未开启
     */
    public static boolean isGPSNetwrokType(Context context) {
        LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // Same check as the method above, applied to the GPS provider.
        boolean isProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isProviderEnabled == false)
            return false;
        return true;
    }

    public static void isNoAPPDialog(Context context) {
    }
}
