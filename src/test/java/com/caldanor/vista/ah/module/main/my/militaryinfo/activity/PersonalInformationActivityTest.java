/*
 * Checks the two-tab cadre information screen for the logged-in user. tab waits until the fragment
 * manager holds a fragment of the wanted class that has a view, and returns that view; text reads
 * a TextView under a given view. The base test waits for twelve rows, checks the first and last
 * values and the feedback link. The housing test switches to the second tab, waits for the
 * institute name, checks the rows, and checks that feedback opens HouseInfoFeedbackActivity with
 * the relocation type and its title.
 */
package com.caldanor.vista.ah.module.main.my.militaryinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.my.militaryinfo.fragment.MilitaryBaseFragment;
import com.caldanor.vista.ah.module.main.my.militaryinfo.fragment.MilitaryHouseFragment;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 军休干部信息 with its two tabs (nothing in the app opens it; no extras: the logged-in cadre). */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {

    private PersonalInformationActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
    }

    private View tab(Class<? extends Fragment> type) {
        // A one-element array lets the lambda hand the view back out, since a lambda can only
        // capture effectively final locals.
        View[] root = new View[1];
        Backend.waitFor(type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    // There is no break, so when several fragments match, the last one in the list
                    // wins.
                    root[0] = f.getView();
                }
            }
            // A matching fragment whose view is not created yet keeps the wait going.
            return root[0] != null;
        });
        return root[0];
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // The base tab lists the cadre's record and offers feedback on it.
    @Test
    public void baseTabListsTheRecord() {
        View base = tab(MilitaryBaseFragment.class);
        RecyclerView rows = base.findViewById(R.id.recyclerView);
        // Waits for exactly 12 rows, so that index 11 below is the last loaded row.
        Backend.waitFor("the record", () -> rows.getAdapter().getItemCount() == 12);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        assertEquals("姓名", text(rows.getChildAt(0), R.id.tv_key));
        assertEquals("张建国", text(rows.getChildAt(0), R.id.tv_value));
        assertEquals("正师职", text(rows.getChildAt(11), R.id.tv_value));
        Backend.click(base.findViewById(R.id.tv_feed_base_info));
        assertEquals(MilitaryBaseFeedBackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // The housing tab shows the institute and the housing rows, and opens housing feedback.
    @Test
    public void housingTabShowsTheHousing() {
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("住房信息", tabs.getTitleView(1).getText().toString());
        // The title TextView sits two levels inside the clickable tab view, so the click goes to
        // its grandparent.
        Backend.click((View) tabs.getTitleView(1).getParent().getParent());
        View house = tab(MilitaryHouseFragment.class);
        // The institute name shows that the housing data has arrived, and the rows are laid out
        // only after it.
        Backend.waitFor("the institute", () -> "合肥市第一军队离退休干部休养所".equals(text(house, R.id.tv_company_name)));
        RecyclerView rows = house.findViewById(R.id.recyclerView_company);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        assertEquals("军休干部姓名", text(rows.getChildAt(0), R.id.tv_key));
        assertEquals("安置住房", text(rows.getChildAt(4), R.id.tv_value));

        Backend.click(house.findViewById(R.id.tv_feed_base_info));
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseInfoFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("relocation", feedback.getStringExtra("type"));
        assertEquals("住房信息反馈", feedback.getStringExtra("title"));
    }
}
