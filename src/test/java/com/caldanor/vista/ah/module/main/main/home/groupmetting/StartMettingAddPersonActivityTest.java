/*
 * Tests the member picker with a retiree login. It builds the picker with team T001 and one
 * earlier choice, waits for the list, and checks the two members and the first name. It then taps
 * the first row and the title text, and reads the result code and the returned list.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartMettingAddPersonActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // A retiree picks from his team's members, earlier choices ticked; 完成 hands the choice back.
    @Test
    @SuppressWarnings("unchecked")
    public void picksTeamMembers() {
        PersonBean earlier = new PersonBean();
        earlier.setId("101");
        earlier.setPersonName("李卫民");
        // The earlier choice is passed as a Serializable ArrayList under "selected".
        ArrayList<PersonBean> selected = new ArrayList<>();
        selected.add(earlier);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartMettingAddPersonActivity.class)
                .putExtra("teamId", "T001").putExtra("selected", selected);
        StartMettingAddPersonActivity activity = Robolectric.buildActivity(StartMettingAddPersonActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list fills after setup(), so the wait must come before the layout or there would be
        // no rows to read.
        Backend.waitFor("the team members", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("张建国", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        Backend.click(list.getChildAt(0));
        Backend.click(activity.findViewById(R.id.tv_title_text));
        ShadowActivity shadow = shadowOf(activity);
        // 10001 matches the result code StartMettingActivityTest delivers as the picker's answer.
        assertEquals(10001, shadow.getResultCode());
        List<PersonBean> chosen = (List<PersonBean>) shadow.getResultIntent().getSerializableExtra("data");
        // Two entries come back, the tapped member at index 0 and the earlier choice with id 101
        // at index 1, so new picks are placed before what was passed in.
        assertEquals(2, chosen.size());
        assertEquals("张建国", chosen.get(0).getPersonName());
        assertEquals("101", chosen.get(1).getId());
    }
}
