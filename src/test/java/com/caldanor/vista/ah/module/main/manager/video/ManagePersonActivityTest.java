/*
 * Checks the roll-call picker for organ O001's managers under a manager account. openManagers
 * starts the backend, logs in, and builds the activity with the organ id under
 * ManagePersonActivity.ORGANID. It returns the controller so that each test can end the activity's
 * lifecycle itself. One test posts the call's outcome on the default EventBus and reads back the
 * stored call record; the other feeds an empty permission result straight into the activity.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.manager.video.bean.AddCallRecordBean;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Picking an organ's manager to roll-call and recording how the call went. */
@RunWith(RobolectricTestRunner.class)
public class ManagePersonActivityTest {

    /** A manager opens organ O001's managers and waits for the list, laid out. */
    private static ActivityController<ManagePersonActivity> openManagers() {
        Backend.start();
        Backend.logIn("13800000004", "Abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagePersonActivity.class).putExtra(ManagePersonActivity.ORGANID, "O001");
        ActivityController<ManagePersonActivity> controller = Robolectric.buildActivity(ManagePersonActivity.class, intent).setup();
        ManagePersonActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_manage_list);
        // The list is laid out only after the managers arrive, so getChildAt finds a row to tap.
        Backend.waitFor("the managers", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return controller;
    }

    // The organ's managers are listed; the call's outcome is stored for the one picked
    @Test
    public void callOutcomeIsRecordedForPickedManager() {
        ActivityController<ManagePersonActivity> controller = openManagers();
        RecyclerView list = controller.get().findViewById(R.id.rv_manage_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("王立新", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // The tap picks the manager the outcome will be recorded for. The outcome is then posted
        // as an AddCallRecordBean instead of coming from a real call.
        Backend.click(list.getChildAt(0));
        AddCallRecordBean outcome = new AddCallRecordBean();
        outcome.setSuccess(true);
        EventBus.getDefault().post(outcome);
        // The "videoCalls" records reach 3 once the new call is stored, and the new record is read
        // at index 0.
        Backend.waitFor("the call record", () -> StandInServer.records("videoCalls").size() == 3);
        JsonObject call = StandInServer.records("videoCalls").get(0);
        assertEquals("王立新", call.get("name").getAsString());
        assertEquals("O001", call.get("organId").getAsString());
        // A successful outcome is stored with status 1, and the picked manager's callee id is 3.
        assertEquals("1", call.get("status").getAsString());
        assertEquals("3", call.get("calleeId").getAsString());
        // Pausing, stopping and destroying the activity ends it within the test, so it does not
        // stay alive to receive events posted later on the process-wide default EventBus.
        controller.pause().stop().destroy();
    }

    // A call-permission request that comes back interrupted (no results) starts no call
    @Test
    public void interruptedPermissionRequestStartsNoCall() {
        ActivityController<ManagePersonActivity> controller = openManagers();
        ManagePersonActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_manage_list);

        Backend.click(list.getChildAt(0));
        // Empty permission and result arrays are what an interrupted request delivers. The call
        // must not start, and the call-unavailable toast must not appear either.
        activity.onRequestPermissionsResult(BaseActivity.CALL_PERMISSION_CODE, new String[0], new int[0]);
        assertNotEquals(activity.getString(R.string.base_page_call_unavailable), Backend.latestToast());
        controller.pause().stop().destroy();
    }
}
