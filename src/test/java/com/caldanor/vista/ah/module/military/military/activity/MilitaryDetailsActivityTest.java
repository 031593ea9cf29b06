/*
 * Opens an institution's details the way the nearby list does, with its organId and the text
 * "null" for both coordinates. It checks the shown fields and what the address, call and more-info
 * views start. setUp starts the backend and logs in, and open builds the activity and keeps it in
 * the field that text reads from. For "O001" the test waits for the name, then inspects each
 * started intent in turn. For "O999" it waits for the server's error toast and checks that tapping
 * call starts nothing.
 */
package com.caldanor.vista.ah.module.military.military.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An institution's details, opened from the nearby list (which forwards its coordinates as "null"). */
@RunWith(RobolectricTestRunner.class)
public class MilitaryDetailsActivityTest {

    /**
     * Set by open and read by text and the tests, so open must run first.
     */
    private MilitaryDetailsActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    private MilitaryDetailsActivity open(String organId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MilitaryDetailsActivity.class)
                .putExtra("organId", organId).putExtra("longitude", "null").putExtra("latitude", "null");
        activity = Robolectric.buildActivity(MilitaryDetailsActivity.class, intent).setup().get();
        return activity;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Name, address, contact and score; the address opens the map, "more" opens the publicity
    @Test
    public void showsTheInstitution() {
        open("O001");
        // The fields are filled once the details arrive, so a non-empty name marks the load as
        // done.
        Backend.waitFor("the institution", () -> text(R.id.tv_name).length() > 0);
        assertEquals("合肥市第一军队离退休干部休养所", text(R.id.tv_name));
        assertEquals("合肥市蜀山区长江西路100号", text(R.id.tv_address));
        assertEquals("王立新", text(R.id.contact_tv));
        assertEquals("0551-62880001", text(R.id.contact_number_tv));
        assertEquals("4.8", text(R.id.tv_score));
        // With no description the screen shows its "no description" placeholder.
        assertEquals("暂无描述", text(R.id.tv_content));

        Backend.click(activity.findViewById(R.id.tv_address));
        // Each getNextStartedActivity call removes the intent it returns, so the three taps are
        // checked one after another in order.
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MilitaryRetreatActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("合肥市蜀山区长江西路100号", map.getStringExtra("address"));
        assertEquals("合肥市第一军队离退休干部休养所", map.getStringExtra("name"));

        Backend.click(activity.findViewById(R.id.iv_call));
        // The dial intent's data is a tel: URI built from the contact number shown above.
        assertEquals("tel:0551-62880001", shadowOf(activity).getNextStartedActivity().getDataString());

        Backend.click(activity.findViewById(R.id.rl_more_info));
        assertEquals(InformationPublicityActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // an unknown institution: the server's message, and the call button has no number to dial
    @Test
    public void unknownInstitutionHasNoNumberToCall() {
        open("O999");
        // The server's message for an unknown id arrives as a toast, and the test holds until that
        // exact text is the latest one.
        Backend.waitFor("the server's message", () -> "数据不存在".equals(Backend.latestToast()));
        Backend.click(activity.findViewById(R.id.iv_call));
        // With no number loaded the tap only shows a toast, and assertNull confirms no intent was
        // started.
        assertEquals("暂无联系方式", Backend.latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
