/*
 * Checks the organ picker used when publishing. It opens with one organ already chosen through the
 * "selected" extra, waits for all three organs to load, and reads the ticks from the adapter's
 * data. Helpers find a row by organ id and press the title text. That press ends the screen with
 * code 10001 and a "data" list, whose ids are sorted before they are compared.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.home.groupmetting.PersonBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A worker ticks the organs that receive a notice. */
@RunWith(RobolectricTestRunner.class)
public class PublishAddPersonActivityTest {

    private PublishAddPersonActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        PersonBean before = new PersonBean();
        before.setId("O002");
        ArrayList<PersonBean> selected = new ArrayList<>();
        selected.add(before);
        // The pre-chosen organ goes in as a serializable ArrayList under "selected". Only its id
        // is set, so the screen has to match it by id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishAddPersonActivity.class).putExtra("selected", selected);
        activity = Robolectric.buildActivity(PublishAddPersonActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Rows are read only once the adapter holds all three organs; reading earlier could miss
        // rows.
        Backend.waitFor("the organs", () -> list.getAdapter().getItemCount() == 3);
        // A zero spec is UNSPECIFIED. The explicit 1080 by 1920 layout is what makes the
        // RecyclerView create child views; without it getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    private List<PersonBean> rows() {
        return ((com.caldanor.vista.ah.module.main.main.home.groupmetting.StartMettingAddPersonAdapter) list.getAdapter()).getData();
    }

    /**
     * Searches the adapter's data in order. An unknown id fails the test with that id as the
     * message instead of returning -1.
     */
    private int rowOf(String id) {
        for (int i = 0; i < rows().size(); i++) {
            if (id.equals(rows().get(i).getId())) {
                return i;
            }
        }
        throw new AssertionError(id);
    }

    private List<String> done() {
        Backend.click(activity.findViewById(R.id.tv_title_text));
        assertEquals(10001, shadowOf(activity).getResultCode());
        List<String> ids = new ArrayList<>();
        for (Object o : (List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("data")) {
            ids.add(((PersonBean) o).getId());
        }
        // A null comparator sorts by natural String order, so the check does not depend on the
        // order the screen returns ticked organs; for example [O002, O001] becomes [O001, O002].
        ids.sort(null);
        return ids;
    }

    // The organ chosen before starts ticked; a tap ticks another; done returns both
    @Test
    public void tickedOrgansAreReturned() {
        assertEquals(true, rows().get(rowOf("O002")).isSelected());
        Backend.click(list.getChildAt(rowOf("O001")));
        assertEquals(List.of("O001", "O002"), done());
    }

    @Test
    public void selectAllThenClearAll() {
        Backend.click(activity.findViewById(R.id.ll_add));
        assertEquals(3, rows().stream().filter(PersonBean::isSelected).count());
        // The same button toggles. The second press clears every tick, including the organ passed
        // in as chosen, so done returns an empty list.
        Backend.click(activity.findViewById(R.id.ll_add));
        assertEquals(List.of(), done());
    }
}
