/*
 * Checks that the interview screen, opened with an id extra after logging in, loads the invitation
 * and fills its position, time, address and contact views. It also checks that tapping the phone
 * row starts a dial intent. setUp runs Backend.start before Backend.logIn, and JUnit repeats it
 * before each test, so each test starts signed in.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterviewDetailsActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
    }

    /**
     * Reads a view's text by id; the cast fails with ClassCastException if the id is not a
     * TextView.
     */
    private static String text(InterviewDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // A message's interview invitation (extra id) shows the position, time, place and contact; the phone row dials.
    @Test
    public void invitationShowsItsDetailsAndDials() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterviewDetailsActivity.class).putExtra("id", "1");
        InterviewDetailsActivity activity = Robolectric.buildActivity(InterviewDetailsActivity.class, intent).setup().get();
        // A non-empty position is taken as the sign that the invitation has loaded; asserting
        // before it would compare against empty views.
        Backend.waitFor("the invitation", () -> text(activity, R.id.tv_position).length() > 0);
        assertEquals("安保主管", text(activity, R.id.tv_position));
        assertEquals("2024-06-18 14:00:00", text(activity, R.id.tv_time));
        assertEquals("合肥市蜀山区长江西路188号", text(activity, R.id.tv_address));
        assertEquals("李经理", text(activity, R.id.tv_contacts));

        Backend.click(activity.findViewById(R.id.ll_phone));
        // getNextStartedActivity removes the recorded intent from Robolectric's queue, so this
        // reads exactly the activity the phone-row click started.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0551-63330001", dial.getDataString());
    }
}
