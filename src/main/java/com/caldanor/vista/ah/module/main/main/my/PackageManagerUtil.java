/*
 * Checks whether apps are installed by scanning the installed-package list. The static path
 * refills a shared name list from the application-wide PackageManager. The instance path scans a
 * fresh list from a caller-supplied Context. The static block runs at class load, so
 * MyApplication.getInstance() must already return the application by then.
 */
package com.caldanor.vista.ah.module.main.main.my;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.caldanor.vista.ah.core.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class PackageManagerUtil {


    //地图包名
    private static final String GAODE_PACKAGE_NAME="com.autonavi.minimap";


    private static PackageManagerUtil systemUtils;
    private static PackageManager mPackageManager;
    private static List mPackageNames;
    static {
        mPackageManager =MyApplication.getInstance().getPackageManager();
        mPackageNames = new ArrayList();
    }
    public static PackageManagerUtil getInstance(){
        if(systemUtils!=null){
            return systemUtils;
        }else {
            return new PackageManagerUtil();
        }
    }

    /**
     * Clears and refills mPackageNames on every call, so the result reflects installs at call
     * time. A null package list leaves the list empty.
     */
    private static void initPackageManager(){
        List<PackageInfo> pInfoList= mPackageManager.getInstalledPackages(0);
        mPackageNames.clear();
        if(pInfoList!=null){
            for(int j=0;j<pInfoList.size();j++){
                mPackageNames.add(pInfoList.get(j).packageName);
            }
        }
    }
    /**
     * Rescans all packages on each call, so avoid calling it in tight loops.
     */
    public static boolean haveGaodeMap(){
        initPackageManager();
        return mPackageNames.contains(GAODE_PACKAGE_NAME);
    }

    /**
     * Ignores the shared list and scans the Context's own PackageManager. It stops at the first
     * equal name, and a null packageName yields false.
     */
    public boolean appIsInstalled(Context context, String packageName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName
                        .equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
