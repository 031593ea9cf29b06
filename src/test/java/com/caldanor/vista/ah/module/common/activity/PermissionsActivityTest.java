/*
 * The helper open launches the permission screen the way a caller would, takes the intent that
 * caller started for a result, and builds PermissionsActivity from it. Each test then reads the
 * result code the screen set as it finished.
 */
package com.caldanor.vista.ah.module.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.caldanor.vista.ah.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The runtime-permission request, started through PermissionsActivity.startActivityForResult as the questionnaire screens do. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    private PermissionsActivity open(Activity caller) {
        // Request code 7 and one permission go through the static starter, so the screen is built
        // from exactly the intent the starter produced.
        PermissionsActivity.startActivityForResult(caller, 7, Manifest.permission.CAMERA);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
    }

    // Permissions already held answer "granted" at once
    @Test
    public void heldPermissionIsGranted() {
        // Granting on the shadow application before the screen starts means the permission is
        // already held when it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionsActivity activity = open(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(activity.isFinishing());
        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(activity).getResultCode());
    }

    // A refused permission answers "denied" with a hint
    @Test
    public void refusedPermissionIsDenied() {
        PermissionsActivity activity = open(Robolectric.buildActivity(Activity.class).setup().get());
        // Calls the result callback directly with a denial, as the system dialog would. Request
        // code 0 is passed as is.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        assertEquals(PermissionsActivity.PERMISSIONS_DENIED, shadowOf(activity).getResultCode());
        // The hint is read back as Backend's latest toast.
        assertEquals("缺少必要权限，请在设置-权限中开启", Backend.latestToast());
    }
}
