/*
 * Tests the face check screen. setUp registers a front-facing camera with ShadowCamera before the
 * activity is built, so one is present during its setup. The success test fakes the preview
 * surface by calling every registered SurfaceHolder callback by hand, then waits for the countdown
 * to finish the activity. The back test leaves before any surface exists and expects a cancel with
 * no certification stored.
 */
package com.caldanor.vista.ah.module.main.my.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/** The face check, opened from 实名认证 (ll_face) while the face state is empty or failed. */
@RunWith(RobolectricTestRunner.class)
public class OnLineFaceICardActivityTest {

    private OnLineFaceICardActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera id 1 is added as front-facing before buildActivity runs, so it already exists
        // when the activity's setup looks for cameras.
        ShadowCamera.addCameraInfo(1, front);
        activity = Robolectric.buildActivity(OnLineFaceICardActivity.class).setup().get();
    }

    // Once the preview shows, a three-second countdown marks the face as certified and answers 10001.
    @Test
    public void countdownCertifiesTheFace() {
        SurfaceView surface = activity.findViewById(R.id.surface_view);
        SurfaceHolder holder = surface.getHolder();
        // The fake holder only records callbacks, so created and then changed are called in the
        // order a real surface reports them, with a portrait size of 720 by 1280.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 720, 1280);
        }
        // The countdown is waited out by checking isFinishing rather than by a fixed delay.
        Backend.waitFor("the countdown", activity::isFinishing);
        assertEquals("认证成功", Backend.latestToast());
        assertEquals(10001, shadowOf(activity).getResultCode());
        // A certified face is stored as the string "1".
        assertEquals("1", UserInfoManager.getCertification(activity));
    }

    // Leaving before the preview cancels the check.
    @Test
    public void backCancels() {
        Backend.click(activity.findViewById(R.id.iv_back));
        assertEquals("认证取消", Backend.latestToast());
        assertTrue(activity.isFinishing());
        // Cancelling leaves the certification as the empty string, not null.
        assertEquals("", UserInfoManager.getCertification(activity));
    }
}
