/*
 * Robolectric tests of EmploymentJobDetails opened with a job record taken from StandInServer, in
 * the same form the job lists use. One test logs in and applies, then checks the screen and the
 * stored application; the other applies without a login.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.employment.bean.EmploymentJobBean;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmploymentJobDetailsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /** Opens the details as the job lists do: the row's bean as "data" and its id. */
    private EmploymentJobDetails open() {
        // The second stored job, read into the same bean type the lists pass; the application
        // stored below carries its positionId, 2.
        EmploymentJobBean.DataBean.ListBean job = new Gson().fromJson(StandInServer.records("jobs").get(1),
                EmploymentJobBean.DataBean.ListBean.class);
        // Both extras are set, the whole bean under "data" and its id under "id", so the screen
        // gets what a list tap would give it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmploymentJobDetails.class)
                .putExtra("data", job).putExtra("id", job.getId());
        // setup() runs the activity through create, start and resume, so the fields are filled
        // before the assertions read them.
        return Robolectric.buildActivity(EmploymentJobDetails.class, intent).setup().get();
    }

    private static String text(EmploymentJobDetails activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The job's details; applying stores the application and marks the job applied.
    @Test
    public void applyingStoresTheApplication() {
        Backend.logIn("13800000001", "Abc12345");
        EmploymentJobDetails activity = open();
        assertEquals("驾驶员", text(activity, R.id.tv_name));
        assertEquals("合肥公交集团", text(activity, R.id.tv_company));
        assertEquals("安徽省 合肥市 庐阳区 阜阳路", text(activity, R.id.tv_address));

        Backend.click(activity.findViewById(R.id.tv_apply));
        // The button text becomes 已投递 only after the server accepts the application, so the test
        // waits on it.
        Backend.waitFor("the application", () -> "已投递".equals(text(activity, R.id.tv_apply)));
        assertEquals("投递成功", Backend.latestToast());
        // After applying, the button is also disabled.
        assertFalse(activity.findViewById(R.id.tv_apply).isEnabled());
        // The first stored application must have the job's positionId as a string and userId 1 for
        // the account logged in above.
        JsonObject stored = StandInServer.records("jobApplications").get(0);
        assertEquals("2", stored.get("positionId").getAsString());
        assertEquals(1, stored.get("userId").getAsInt());
    }

    // Applying without a login opens the login screen.
    @Test
    public void applyingNeedsALogin() {
        // With no login, the apply tap starts LoginActivity.
        EmploymentJobDetails activity = open();
        Backend.click(activity.findViewById(R.id.tv_apply));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
