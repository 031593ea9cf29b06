/*
 * Finds which of a set of package names are installed, and opens driving directions in one of
 * three map apps through their URI schemes. checkInstalledPackage takes names such as MAP_PACKAGES
 * and returns the found ones in the order given, so a caller can choose an app before calling the
 * matching invoke method. Each invoke method builds its URI from the same three map keys: the
 * destination name and the GCJ-02 latitude and longitude. Each one ignores any exception from
 * starting the activity.
 */
package com.caldanor.vista.ah.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapUtils {

    public static final String DESTINATION = "destination";
    public static final String GCJO2_LAT = "gd_lat";
    public static final String GCJO2_LNG = "gd_lng";
    public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap";//百度地图包名
    public static final String AUTONAVI_PACKAGENAME = "com.autonavi.minimap";//高德地图包名
    public static final String QQMAP_PACKAGENAME = "com.tencent.map";//腾讯地图包名
    public  static final String[] MAP_PACKAGES = {BAIDUMAP_PACKAGENAME, AUTONAVI_PACKAGENAME, QQMAP_PACKAGENAME};

    /**
     * 检测包的安装情况
     *
     * @param context
     * @return
     */
    public static List<String> checkInstalledPackage(Context context, String... pkgs) {
        // Flags 0 ask for basic package info only. One pass over this list serves every requested
        // name.
        List<PackageInfo> packageInfo = context.getPackageManager().getInstalledPackages(0);
        List<String> finded = new ArrayList<>();
        // Once this many names are found the search returns early, and duplicate names in pkgs
        // each count toward it. With no names the loops never run and an empty list is returned.
        int size = pkgs.length;
        if (packageInfo != null && packageInfo.size() > 0) {
            for (String pkg : pkgs) {
                for (int i = 0; i < packageInfo.size(); i++) {
                    // Matching is by substring. A pkg is added at most once, at the first
                    // installed package whose name contains it.
                    if (packageInfo.get(i).packageName.contains(pkg)) {
                        finded.add(pkg);
                        if (finded.size() == size) {
                            return finded;
                        }
                        break;
                    }
                }
            }
        }
        return finded;
    }


    /**
     * 调用百度地图
     *
     * @param context
     * @param latLng
     */
    public static void invokeBaiDuMap(Context context, Map latLng) {
        try {
            // Map values are appended as their string text, so a missing key puts the text null
            // into the URI. coord_type is set to gcj02 to match the coordinate keys.
            Uri uri = Uri.parse("baidumap://map/direction?destination=" + latLng.get(GCJO2_LAT) + "," + latLng.get(GCJO2_LNG) + "&name=" + latLng.get(DESTINATION) + "&mode=driving&coord_type=gcj02");
            Intent intent = new Intent();
            intent.setPackage(BAIDUMAP_PACKAGENAME);
            intent.setData(uri);
            // If no activity handles the intent, startActivity throws and the catch below drops
            // the exception, so the call has no visible effect.
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 使用高德地图
     *
     * @param context
     * @param latLng
     */
    public static void invokeAuToNaveMap(Context context, Map latLng) {
        try {
            Uri uri = Uri.parse("androidamap://route?sourceApplication={你的应用名称}&dlat=" + latLng.get(GCJO2_LAT) + "&dlon=" + latLng.get(GCJO2_LNG) + "&dname=" + latLng.get(DESTINATION) + "&dev=0&m=0&t=0");
            // No package is set on this intent, unlike the first method. Any app registered for
            // this scheme can take the view intent.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 使用腾讯地图
     *
     * @param context
     * @param latLng
     */
    public static void invokeQQMap(Context context, Map latLng) {
        try {
            Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&to=" + latLng.get(DESTINATION) + "&tocoord=" + latLng.get(GCJO2_LAT) + "," + latLng.get(GCJO2_LNG) + "&referer={你的应用名称}");
            Intent intent = new Intent();
            // This intent carries only the data URI, with no action or package set.
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

}
