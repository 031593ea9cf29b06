/*
 * Runs a one-shot permission request for the permissions passed through startActivityForResult and
 * finishes with a result code that the caller reads. onCreate only builds the checker and arms a
 * flag. The check itself happens on the next onResume, which either finishes at once when nothing
 * is lacking or asks the system, whose answer arrives in onRequestPermissionsResult. Each exit
 * path in this class sets a result before calling finish.
 */
package com.caldanor.vista.ah.module.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.caldanor.vista.ah.core.util.PermissionsCheckerUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;

/**
 * 权限请求页
 * Asks for the permissions it is started with and returns PERMISSIONS_GRANTED (0) when all are
 * granted, PERMISSIONS_DENIED (1) otherwise (also when the user backs out).
 */
public class PermissionsActivity extends AppCompatActivity {

    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int PERMISSION_REQUEST_CODE = 0;

    private PermissionsCheckerUtils mChecker;
    private boolean isRequireCheck;

    /**
     * The varargs array goes into the intent as a String[] extra; requestCode is the caller's own
     * code and is separate from PERMISSION_REQUEST_CODE, which is used with the system.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started without the permissions extra, there is nothing to ask, so it reports granted
        // and finishes; mChecker stays null, and isRequireCheck stays false, so onResume never
        // uses it.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            allPermissionsGranted();
            return;
        }
        mChecker = new PermissionsCheckerUtils(this);
        isRequireCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag first makes the request run once; onResume fires again when the system
        // dialog closes and must not ask a second time.
        if (isRequireCheck) {
            isRequireCheck = false;
            String[] permissions = getPermissions();
            if (mChecker.lacksPermissions(permissions)) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            } else {
                allPermissionsGranted();
            }
        }
    }

    private String[] getPermissions() {
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // An absent array is treated as empty instead of null.
        return permissions == null ? new String[0] : permissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, which the system gives when the request is interrupted, counts as
        // denied, as does any other request code.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && hasAllPermissionsGranted(grantResults)) {
            allPermissionsGranted();
        } else {
            ToastUtils.getInstance().toast("缺少必要权限，请在设置-权限中开启");
            setResult(PERMISSIONS_DENIED);
            finish();
        }
    }

    /**
     * Example: {GRANTED, DENIED} returns false at the second entry; an empty array returns true,
     * which is why the caller checks the length first.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Backing out reports denied rather than leaving through the default back handling.
        setResult(PERMISSIONS_DENIED);
        finish();
    }
}
