/*
 * Opens PersonalVisitingListActivity for one cadre and covers two cases. In the first, a visit
 * added through VisitingAddActivity and returned with result 1003 makes the list reload with the
 * new visit at the top. In the second, a first load made offline leaves the retry page showing
 * with the progress dialog closed. Both tests build the intent with the cadre's identity-card
 * number, name and id.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** One cadre's home visits, and adding one from there. */
@RunWith(RobolectricTestRunner.class)
public class PersonalVisitingListActivityTest {

    // The cadre's visits (as the registry opens them); a visit added through the add screen shows after the result
    @Test
    public void addedVisitJoinsTheCadresList() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalVisitingListActivity.class)
                .putExtra("idCard", "34010219530101123X").putExtra("cadreName", "张建国").putExtra("cadreId", "1");
        PersonalVisitingListActivity activity = Robolectric.buildActivity(PersonalVisitingListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // One visit exists for this cadre before the add, so the later wait for 2 rows proves the
        // reload.
        Backend.waitFor("the cadre's visit", () -> list.getAdapter().getItemCount() == 1);

        Backend.click(activity.findViewById(R.id.rl_add));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisitingAddActivity.class.getName(), add.getComponent().getClassName());
        // The add screen receives the same cadre id the list was opened with.
        assertEquals("1", add.getStringExtra("cadreId"));
        VisitingAddActivity adding = Robolectric.buildActivity(VisitingAddActivity.class, add).setup().get();
        ((EditText) adding.findViewById(R.id.et_info)).setText("电话回访，身体康复良好。");
        Backend.click(adding.findViewById(R.id.tv_title_text));
        // Publishing completes later; the add screen finishing marks success, and only then is its
        // result code read.
        Backend.waitFor("the visit to be added", adding::isFinishing);
        assertEquals(1003, shadowOf(adding).getResultCode());

        // The add screen's result is not routed back by itself, so it is delivered by hand with
        // the same intent, code 1003 and no data. The list is expected to reload on that code
        // alone.
        shadowOf(activity).receiveResult(add, 1003, null);
        Backend.waitFor("the list to reload", () -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The added visit appears at row 0, ahead of the one loaded before.
        assertEquals("电话回访，身体康复良好。", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }

    // A first load lost to the network shows the retry page without the progress dialog over it
    @Test
    public void failedLoadClosesTheProgressDialog() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalVisitingListActivity.class)
                .putExtra("idCard", "34010219530101123X").putExtra("cadreName", "张建国").putExtra("cadreId", "1");
        // Everything that must see the lost network runs inside the offline block, including
        // building the activity, so its first load fails.
        Backend.offline(() -> {
            PersonalVisitingListActivity activity = Robolectric.buildActivity(PersonalVisitingListActivity.class, intent).setup().get();
            Backend.waitFor("the retry page", () -> activity.findViewById(R.id.base_page_message) != null);
            assertEquals(activity.getString(R.string.base_page_net_error),
                    ((TextView) activity.findViewById(R.id.base_page_message)).getText().toString());
            // The latest dialog is the one opened for the load; it must be dismissed once the
            // error page is up.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }
}
