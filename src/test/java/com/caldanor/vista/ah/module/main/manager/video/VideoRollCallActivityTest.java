/*
 * Logs in a manager, opens VideoRollCallActivity and checks its record list, then walks the
 * roll-call flow. The roll-call button starts ChoiceSendAgencyActivity with a title extra. The
 * unit chosen there is fed back as a result, and the activity then starts ManagePersonActivity
 * carrying that unit's id. setUp builds the screen, rows waits for and lays out the list, and
 * pickUnit drives the two-step navigation.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.manager.information.ChoiceSendAgencyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Roll-call records, and starting a roll call of a unit's managers. */
@RunWith(RobolectricTestRunner.class)
public class VideoRollCallActivityTest {

    private ActivityController<VideoRollCallActivity> controller;
    private VideoRollCallActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000004", "Abc12345");
        controller = Robolectric.buildActivity(VideoRollCallActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Waits for exactly count rows, then measures and lays out the list so getChildAt returns
     * bound row views.
     */
    private RecyclerView rows(int count) {
        RecyclerView list = activity.findViewById(R.id.rv_call_list);
        Backend.waitFor("the records", () -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private Intent pickUnit() {
        Backend.click(activity.findViewById(R.id.tv_call_roll));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoiceSendAgencyActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("视频点名", pick.getStringExtra("title"));
        // receiveResult calls onActivityResult with the request code the activity used to start
        // pick. 1006 goes in as the result code, with the chosen unit's id and name as extras.
        shadowOf(activity).receiveResult(pick, 1006, new Intent().putExtra("organId", "O001").putExtra("organName", "合肥市第一军队离退休干部休养所"));
        // getNextStartedActivity removes each intent it returns, so this call sees the screen
        // started in reaction to the result, not the picker again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManagePersonActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    // The manager's own records; roll call picks a unit from the tree, whose managers are offered next
    @Test
    public void recordsAndRollCallOfAUnit() {
        RecyclerView list = rows(1);
        assertEquals("刘芳", text(list, 0, R.id.item_roll_name));
        assertEquals("已点名", text(list, 0, R.id.item_roll_status));
        // The unit id passed into the result comes out unchanged as the ORGANID extra of the next
        // screen.
        assertEquals("O001", pickUnit().getStringExtra(ManagePersonActivity.ORGANID));
    }
}
