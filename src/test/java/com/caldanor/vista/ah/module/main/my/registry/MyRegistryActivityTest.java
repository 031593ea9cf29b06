/*
 * Checks the registry screen in two modes: opened by staff with a cadre's extras, and opened by a
 * cadre with an empty Intent. The open helper logs in before building the activity, so the session
 * exists when setup creates it. The staff test waits for the age field, then clicks each row and
 * reads the Intent that row started. The cadre test checks that the bottom bar stays hidden.
 */
package com.caldanor.vista.ah.module.main.my.registry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.manager.visiting.PersonalVisitingListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A cadre's registry, as a staff member's person list opens it (type books, mark netpower). */
@RunWith(RobolectricTestRunner.class)
public class MyRegistryActivityTest {

    private MyRegistryActivity activity;

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Logging in must come before buildActivity, because setup runs the activity's creation and
     * the login has to be active by then.
     */
    private void open(String phone, Intent intent) {
        Backend.logIn(phone, "Abc12345");
        activity = Robolectric.buildActivity(MyRegistryActivity.class, intent).setup().get();
    }

    /**
     * These extras make the screen show another person's record. The test expects idCard and
     * userId to be handed on unchanged to the base info screen.
     */
    private static Intent cadre() {
        return new Intent().putExtra("type", "books").putExtra("puserId", "1").putExtra("personName", "张建国")
                .putExtra("idCard", "34010219530101123X").putExtra("userId", "1").putExtra("mark", "netpower");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The cadre's home record with housing; the rows open base info, housing and visits.
    @Test
    public void cadreRecordAndItsRows() {
        open("13800000003", cadre());
        // The age text is the sign that the record has arrived; the other fields are read only
        // after it.
        Backend.waitFor("the record", () -> "71岁".equals(text(R.id.tv_age)));
        assertEquals("张建国", text(R.id.tv_name));
        assertEquals("汉", text(R.id.tv_nation));
        assertEquals("住房类型：安置住房", text(R.id.tv_house_type));
        // The bottom bar with the visit action is expected for this staff-opened record.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());

        Backend.click(activity.findViewById(R.id.ll_base_info));
        // getNextStartedActivity takes the Intent off Robolectric's queue, so each click is
        // followed by exactly one read.
        Intent base = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyRegistryBaseInfoActivity.class.getName(), base.getComponent().getClassName());
        assertEquals("34010219530101123X", base.getStringExtra("idCard"));
        assertEquals("1", base.getStringExtra("userId"));
        Backend.click(activity.findViewById(R.id.ll_house_info));
        assertEquals(MyRegistryHouseInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.click(activity.findViewById(R.id.tv_visit));
        Intent visits = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalVisitingListActivity.class.getName(), visits.getComponent().getClassName());
        assertEquals("张建国", visits.getStringExtra("cadreName"));
    }

    // A cadre's own registry has no staff actions.
    @Test
    public void ownRegistryHasNoStaffActions() {
        // An empty Intent carries no type or mark, which is the cadre's own view. The name checked
        // is the one stored for this account, not an extra.
        open("13800000001", new Intent());
        Backend.waitFor("the record", () -> "71岁".equals(text(R.id.tv_age)));
        assertEquals("老张", text(R.id.tv_name));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
    }
}
