/*
 * Tests the certification choice screen for a second account. Each call to open builds and sets up
 * a fresh activity and stores it in the field that text reads from, so text always reads the
 * newest screen. The first test checks both states and the activity each row opens, then sets the
 * face state to "2" locally and reopens. The second clears the work certification, opens a
 * certification and returns result 10001, then waits for the states to be read again from the
 * server.
 */
package com.caldanor.vista.ah.module.main.my.real;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 实名认证, opened from the settings (rl_certification). */
@RunWith(RobolectricTestRunner.class)
public class CertificationChooseActivityTest {

    private CertificationChooseActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
    }

    /**
     * Replaces the shared field, so activities opened earlier are no longer read.
     */
    private ActivityController<CertificationChooseActivity> open() {
        ActivityController<CertificationChooseActivity> controller = Robolectric.buildActivity(CertificationChooseActivity.class).setup();
        activity = controller.get();
        return controller;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Both states are shown; each row opens the certification the state allows.
    @Test
    public void statesAndRows() {
        open();
        assertEquals("已认证", text(R.id.tv_id_card));
        assertEquals("审核中", text(R.id.tv_face));
        Backend.click(activity.findViewById(R.id.ll_id_card));
        assertEquals(WorkerCertificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.click(activity.findViewById(R.id.ll_face));
        assertEquals(WorkerCertificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Changes only the locally stored state, then reopens so that the new screen shows it.
        UserInfoManager.setCertification(activity, "2");
        open();
        assertEquals("认证失败", text(R.id.tv_face));
        Backend.click(activity.findViewById(R.id.ll_face));
        // In the failed state the face row opens OnLineFaceICardActivity instead.
        assertEquals(OnLineFaceICardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // Coming back from a certification re-reads the states from the server.
    @Test
    public void returnFromCertificationRefreshesTheStates() {
        // With the work certification cleared, the id card row shows as not certified until the
        // server is asked again.
        UserInfoManager.setWorkCertification(RuntimeEnvironment.getApplication(), "");
        open();
        assertEquals("未认证", text(R.id.tv_id_card));
        Backend.click(activity.findViewById(R.id.ll_id_card));
        Intent certification = shadowOf(activity).getNextStartedActivity();
        // Returns result 10001 from the certification.
        shadowOf(activity).receiveResult(certification, 10001, null);
        // The id card row's certified text can only come from the server, because the local value
        // was cleared.
        Backend.waitFor("the states from the server", () -> "已认证".equals(text(R.id.tv_id_card)));
        assertEquals("审核中", text(R.id.tv_face));
    }
}
