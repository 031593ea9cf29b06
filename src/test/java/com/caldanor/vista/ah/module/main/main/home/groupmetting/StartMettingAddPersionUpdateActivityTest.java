/*
 * Tests the team picker with a staff login. It builds the picker with team T001 and one earlier
 * choice, waits for the expandable list's adapter and expands the first team. It then checks that
 * team's header, its unticked box and the ticked earlier member. Ticking the second team's box and
 * tapping the title text must return result code 10001 and a data list of two people.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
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

@RunWith(RobolectricTestRunner.class)
public class StartMettingAddPersionUpdateActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
    }

    /**
     * Zero measure specs followed by fixed layout bounds make the list create its visible rows; it
     * is called after expandGroup so the member rows are included.
     */
    private static void layout(ExpandableListView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    // A worker sees every team with its members, earlier choices ticked; ticking a team takes all of
    // its members, and 完成 hands back each person once.
    @Test
    @SuppressWarnings("unchecked")
    public void picksWholeTeamsAndMembers() {
        PersonBean earlier = new PersonBean();
        earlier.setId("101");
        earlier.setPersonName("李卫民");
        ArrayList<PersonBean> selected = new ArrayList<>();
        selected.add(earlier);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartMettingAddPersionUpdateActivity.class)
                .putExtra("teamId", "T001").putExtra("selected", selected);
        StartMettingAddPersionUpdateActivity activity =
                Robolectric.buildActivity(StartMettingAddPersionUpdateActivity.class, intent).setup().get();
        ExpandableListView teams = activity.findViewById(R.id.exlistview);
        // The test treats a non-null adapter as the sign that the teams have loaded.
        Backend.waitFor("the teams", () -> teams.getExpandableListAdapter() != null);
        teams.expandGroup(0);
        layout(teams);
        assertEquals("第一军休所党支部", ((TextView) teams.getChildAt(0).findViewById(R.id.id_group_text)).getText().toString());
        assertFalse(((CheckBox) teams.getChildAt(0).findViewById(R.id.id_group_checkbox)).isChecked());
        // Child positions count headers and members together: with group 0 expanded, index 0 is
        // its header, 1 and 2 are its members, and 3 is the next team's header.
        assertEquals("李卫民", ((TextView) teams.getChildAt(2).findViewById(R.id.id_text)).getText().toString());
        assertTrue(((CheckBox) teams.getChildAt(2).findViewById(R.id.id_checkbox)).isChecked());

        View second = teams.getChildAt(3);
        assertEquals("第二军休所党支部", ((TextView) second.findViewById(R.id.id_group_text)).getText().toString());
        Backend.click(second.findViewById(R.id.id_group_checkbox));
        Backend.click(activity.findViewById(R.id.tv_title_text));
        assertEquals(10001, shadowOf(activity).getResultCode());
        List<PersonBean> chosen = (List<PersonBean>) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        // Only two entries come back, the earlier choice and person 102, so anyone chosen both
        // earlier and through a team is handed back once.
        assertEquals(2, chosen.size());
        assertTrue(chosen.contains(earlier));
        // contains uses equals, so this id-only probe matches only if PersonBean equality ignores
        // the unset name.
        PersonBean zhao = new PersonBean();
        zhao.setId("102");
        assertTrue(chosen.contains(zhao));
    }
}
