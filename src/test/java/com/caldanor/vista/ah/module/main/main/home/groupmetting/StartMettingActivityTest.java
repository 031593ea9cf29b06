/*
 * Tests meeting creation for team T001. setUp logs in and builds the screen. choose taps the add
 * entry, checks that StartMettingAddPersonActivity was started and returns PersonBean objects with
 * result code 10001. firstWheel finds the year wheel in the time dialog so a test can move the
 * year forward or back. The tests cover a full create, a create at the default time, a user whose
 * add icon starts nothing, the toast for each missing field, and removing a participant by long
 * press.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartMettingActivityTest {

    /**
     * Built in setUp for each test; the test that logs in as someone else builds its own screen
     * instead.
     */
    private StartMettingActivity activity;
    /**
     * The participant labels; assertions read child 0 as the first chosen person.
     */
    private LabelsView labels;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartMettingActivity.class).putExtra("teamId", "T001");
        activity = Robolectric.buildActivity(StartMettingActivity.class, intent).setup().get();
        labels = activity.findViewById(R.id.labels);
    }

    /**
     * Only id and name are set, the two fields the created meeting record is checked against.
     */
    private static PersonBean person(String id, String name) {
        PersonBean bean = new PersonBean();
        bean.setId(id);
        bean.setPersonName(name);
        return bean;
    }

    /** Opens the retiree's participant picker and hands back the people it would return. */
    private void choose(PersonBean... people) {
        Backend.click(activity.findViewById(R.id.tv_add_person));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StartMettingAddPersonActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<PersonBean> chosen = new ArrayList<>();
        for (PersonBean p : people) {
            chosen.add(p);
        }
        // 10001 is the result code the pickers set in their own tests; the people go under "data"
        // as a Serializable ArrayList.
        shadowOf(activity).receiveResult(picker, 10001, new Intent().putExtra("data", chosen));
    }

    // A topic, chosen participants and a future start time create the team's meeting.
    @Test
    public void createsAMeeting() {
        choose(person("101", "李卫民"), person("102", "赵桂兰"));
        assertEquals("李卫民", ((TextView) labels.getChildAt(0)).getText().toString());
        ((EditText) activity.findViewById(R.id.ed_input)).setText("学习交流会");
        Backend.click(activity.findViewById(R.id.rl_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = firstWheel(picker.getWindow().getDecorView());
        // Moving the year up by one puts the start time in the future whatever today's date is, so
        // the past-time check cannot fire.
        year.setValue(year.getValue() + 1);
        Backend.click(picker.findViewById(R.id.btnSubmit));

        Backend.click(activity.findViewById(R.id.tv_submit));
        Backend.waitFor("the meeting to be created", () -> activity.isFinishing());
        assertEquals("创建成功", Backend.latestToast());
        JsonObject created = null;
        // The loop keeps the last record with this topic rather than assuming a position, since
        // the team already has meetings; if none matches, created stays null and the next line
        // throws.
        for (JsonObject meeting : StandInServer.records("meetings")) {
            if ("学习交流会".equals(meeting.get("meetingContent").getAsString())) {
                created = meeting;
            }
        }
        // Names and ids are joined with commas in the order chosen and with no spaces, so choosing
        // 101 and then 102 gives "101,102".
        assertEquals("李卫民,赵桂兰", created.get("meetingPerson").getAsString());
        assertEquals("101,102", created.get("cadreId").getAsString());
        assertEquals("T001", created.get("teamId").getAsString());
    }

    // The start time shown when the screen opens is kept and the meeting is created.
    @Test
    public void createsAMeetingAtTheDefaultTime() {
        choose(person("101", "李卫民"));
        ((EditText) activity.findViewById(R.id.ed_input)).setText("默认时间会议");
        // No time is picked, so the value shown when the screen opened must pass the
        // not-in-the-past check.
        Backend.click(activity.findViewById(R.id.tv_submit));
        Backend.waitFor("the meeting to be created", () -> activity.isFinishing());
        assertEquals("创建成功", Backend.latestToast());
    }

    // A manager, who has neither picker, taps the add icon and the screen stays open.
    @Test
    public void addIconWithoutAPickerKeepsTheScreen() {
        Backend.logIn("13800000004", "Abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartMettingActivity.class).putExtra("teamId", "T001");
        StartMettingActivity manager = Robolectric.buildActivity(StartMettingActivity.class, intent).setup().get();
        LabelsView managerLabels = manager.findViewById(R.id.labels);
        // The add icon is taken as the last child of the labels view, after any participant
        // labels.
        Backend.click(managerLabels.getChildAt(managerLabels.getChildCount() - 1));
        assertEquals(null, shadowOf(manager).getNextStartedActivity());
        assertTrue(!manager.isFinishing());
    }

    // A topic, participants and a start time not in the past are each required.
    @Test
    public void refusesIncompleteMeetings() {
        Backend.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请输入会议主题", Backend.latestToast());
        ((EditText) activity.findViewById(R.id.ed_input)).setText("学习交流会");
        Backend.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请选择参与人员", Backend.latestToast());
        choose(person("101", "李卫民"));
        Backend.click(activity.findViewById(R.id.rl_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = firstWheel(picker.getWindow().getDecorView());
        // Moving one year back makes the start time past; the toast is checked right after the
        // dialog's confirm, before any submit.
        year.setValue(year.getValue() - 1);
        Backend.click(picker.findViewById(R.id.btnSubmit));
        assertEquals("开始时间小于当前时间", Backend.latestToast());
        assertTrue(!activity.isFinishing());
    }

    // A long press on a participant asks to remove them; confirming drops the label.
    @Test
    public void longPressRemovesAParticipant() {
        choose(person("101", "李卫民"), person("102", "赵桂兰"));
        // The long press opens a confirm dialog whose title embeds the pressed label's name.
        labels.getChildAt(0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认移除李卫民？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        Backend.click(confirm.findViewById(R.id.tv_confirm));
        assertEquals("赵桂兰", ((TextView) labels.getChildAt(0)).getText().toString());
        // Two people plus the add icon make three children; removing one leaves two, which shows
        // the icon counts as a child next to the remaining label.
        assertEquals(2, labels.getChildCount());
    }

    /** The picker's first wheel (the year). */
    private static NumberPicker firstWheel(View view) {
        // Depth-first search: the view itself if it is a NumberPicker, otherwise each child in
        // order, so the first wheel in layout order is taken as the year.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker found = firstWheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null from a leaf lets the caller's loop move on to the next sibling; if the dialog has
        // no wheel at all, the test fails with a NullPointerException at setValue.
        return null;
    }
}
