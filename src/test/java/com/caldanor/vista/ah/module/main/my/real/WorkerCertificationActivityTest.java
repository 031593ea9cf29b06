/*
 * Exercises real-name certification for the second test account; the Intent returned by
 * Backend.logIn launches the activity. edit plays the field editor's part: it taps a row, checks
 * that UserDataEditActivity was started for a result with the expected title, and feeds back a
 * 10001 result carrying title and input. The tests cover a full submission that reaches
 * MainActivity and saves to users record 1, the order of the form checks, leaving for the login
 * screen, and an offline submission whose progress dialog must close.
 */
package com.caldanor.vista.ah.module.main.my.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Real-name certification as the login opens it for an uncertified user. */
@RunWith(RobolectricTestRunner.class)
public class WorkerCertificationActivityTest {

    private WorkerCertificationActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        // The activity is built from the Intent that Backend.logIn returns, so it starts with the
        // logged-in account's state.
        activity = Robolectric.buildActivity(WorkerCertificationActivity.class, Backend.logIn("13800000002", "Abc12345")).setup().get();
    }

    /** Taps a row and hands back what its editor returns. */
    private void edit(int row, String title, String input) {
        Backend.click(activity.findViewById(row));
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UserDataEditActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(title, editor.intent.getStringExtra("title"));
        // The reply mirrors UserDataEditActivity's own result: code 10001 with title and input
        // extras.
        shadowOf(activity).receiveResult(editor.intent, 10001, new Intent().putExtra("title", title).putExtra("input", input));
        // Clearing the queue means the next edit reads only the editor its own tap started. It
        // also keeps getNextStartedActivity free for the home or login screen later on.
        shadowOf(activity).clearNextStartedActivities();
    }

    // Name and ID number entered and agreed to are certified, and the certified user reaches the home screen.
    @Test
    public void certifiedUserReachesHome() {
        edit(R.id.rl_real_name, "真实姓名", "赵小兵");
        edit(R.id.rl_id_card, "身份证号", "340102195507080038");
        assertEquals("赵小兵", ((TextView) activity.findViewById(R.id.tv_real_name)).getText().toString());
        // The ID number is shown masked, keeping the first four and last four characters around
        // four asterisks, so 340102195507080038 appears as 3401****0038.
        assertEquals("3401****0038", ((TextView) activity.findViewById(R.id.tv_id_card)).getText().toString());
        ((CheckBox) activity.findViewById(R.id.checkbox_agree)).setChecked(true);
        Backend.click(activity.findViewById(R.id.tv_submit));
        Intent[] next = new Intent[1];
        // The submit reply arrives later, so the next started activity is captured inside the wait
        // condition. The one-element array lets the lambda store it.
        Backend.waitFor("the home screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1", UserInfoManager.getWorkCertification(activity));
        // Index 1 is the logged-in second account; name and certNo on it show that the submission
        // reached the server.
        JsonObject user = StandInServer.records("users").get(1);
        assertEquals("赵小兵", user.get("name").getAsString());
        assertEquals("340102195507080038", user.get("certNo").getAsString());
    }

    // Name, a valid ID number and the agreement are required before sending.
    @Test
    public void formIsCheckedBeforeSending() {
        // The checks run in a fixed order: name, then ID number, then agreement. Each step fixes
        // the earlier fault so the next message can appear.
        Backend.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请输入真实姓名", Backend.latestToast());
        edit(R.id.rl_real_name, "真实姓名", "赵小兵");
        // The ID number ends in the wrong final digit, so the ID check fails once a name is
        // present.
        edit(R.id.rl_id_card, "身份证号", "340102195507080039");
        Backend.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请检查身份证号", Backend.latestToast());
        edit(R.id.rl_id_card, "身份证号", "340102195507080038");
        Backend.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请同意《用户隐私协议》", Backend.latestToast());
        // The server name is still empty, so none of the refused submissions was sent.
        assertEquals("", StandInServer.records("users").get(1).get("name").getAsString());
    }

    // Leaving certification ends the session at the login screen.
    @Test
    public void backEndsTheSession() {
        Backend.click(activity.findViewById(R.id.iv_back));
        // Back starts LoginActivity and also clears the login state.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserInfoManager.getLoginState(activity));
    }

    // A submission without the server closes its progress dialog and says so.
    @Test
    public void unreachableServerClosesTheDialog() {
        edit(R.id.rl_real_name, "真实姓名", "赵小兵");
        edit(R.id.rl_id_card, "身份证号", "340102195507080038");
        ((CheckBox) activity.findViewById(R.id.checkbox_agree)).setChecked(true);
        // The submission is made inside Backend.offline, so it gets no server answer.
        Backend.offline(() -> {
            Backend.click(activity.findViewById(R.id.tv_submit));
            // The progress dialog is captured right after the tap, so its state can be checked
            // once the error arrives.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            // The toast is compared with the app's net_error string rather than a literal.
            Backend.waitFor("the network error", () -> activity.getString(R.string.net_error).equals(Backend.latestToast()));
            // The failure must dismiss the dialog, not leave it over the form.
            assertFalse(dialog.isShowing());
        });
    }
}
