/*
 * Checks the settings screen for a cadre logged in during setUp. One test clicks each entry in
 * turn and compares the screen it started. The other opens the logout dialog twice, cancelling the
 * first time and confirming the second. It then checks the session state through UserInfoManager
 * and the activity's result code.
 */
package com.caldanor.vista.ah.module.main.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.main.my.about.AboutActivity;
import com.caldanor.vista.ah.module.main.my.font.TextSizeShowActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.ChangeTelActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.CheckPhoneNumberActivity;
import com.caldanor.vista.ah.module.main.my.real.CertificationChooseActivity;
import com.caldanor.vista.ah.module.main.my.userinfo.UserPersonalDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings, opened from the my tab (lin_set) when logged in. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    private UserSettingActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
    }

    // Each entry opens its screen.
    @Test
    public void entriesOpenTheirScreens() {
        // ids and screens are parallel arrays: entry i must start screens[i], so both arrays must
        // keep the same order and length.
        int[] ids = {R.id.rl_personal_data, R.id.rl_certification, R.id.rl_change_password, R.id.rl_change_tel,
                R.id.rl_text_size, R.id.rl_about};
        Class<?>[] screens = {UserPersonalDataActivity.class, CertificationChooseActivity.class, CheckPhoneNumberActivity.class,
                ChangeTelActivity.class, TextSizeShowActivity.class, AboutActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Backend.click(activity.findViewById(ids[i]));
            // Reading the next started Intent after each click consumes it, so each entry is
            // checked against its own start.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // A confirmed logout ends the session and answers the tab with the logged-out code; cancelling keeps it.
    @Test
    public void confirmedLogoutEndsTheSession() {
        // Cancelling first shows that the dialog alone changes nothing: the user is still logged
        // in and the screen stays open.
        Backend.click(activity.findViewById(R.id.tv_logout));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(UserInfoManager.getLoginState(activity));
        assertFalse(activity.isFinishing());

        Backend.click(activity.findViewById(R.id.tv_logout));
        // getLatestDialog is read again, so the confirm click goes to the dialog opened by the
        // second logout.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Backend.click(confirm.findViewById(R.id.tv_confirm));
        assertTrue(activity.isFinishing());
        // RESULT_LOGOUT is the result code this screen sets for the tab that opened it; after
        // that, the login state must be false and the stored token cleared.
        assertEquals(UserSettingActivity.RESULT_LOGOUT, shadowOf(activity).getResultCode());
        assertFalse(UserInfoManager.getLoginState(activity));
        assertEquals("", UserInfoManager.getNetUserToken(activity));
    }
}
