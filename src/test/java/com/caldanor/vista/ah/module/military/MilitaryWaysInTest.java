/*
 * Walks from the main screen's menus into the military screens and checks the first data each one
 * shows. WayIn.allServices opens an entry by its label and returns the screen it lands on, and
 * WayIn.next takes the screen a tap started. The helpers here find a shown fragment, wait for and
 * lay out a list's first row, or wait for a text view to show a value. setUp only starts the
 * backend, so the one test that needs a user logs in itself.
 */
package com.caldanor.vista.ah.module.military;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.WayIn;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.caldanor.vista.ah.module.common.activity.FragmentHostActivity;
import com.caldanor.vista.ah.module.main.main.exclusive.ExclusiveFragment;
import com.caldanor.vista.ah.module.main.service.exclusive.ExclusiveDetailActivity;
import com.caldanor.vista.ah.module.military.military.activity.MilitaryDetailsActivity;
import com.caldanor.vista.ah.module.military.military.activity.MilitaryListActivity;
import com.caldanor.vista.ah.module.military.military.fragment.ActivitysFragment;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivityNew;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityEditActivity;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityLookActivity;
import com.caldanor.vista.ah.module.military.service.friends.SearchFriendsActivity;
import com.caldanor.vista.ah.module.military.step.activity.TodayStepActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ways in to the military screens from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MilitaryWaysInTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Returns the root view of the first fragment of the given type held by the host's support
     * fragment manager. If no such fragment is held, the test fails with an AssertionError instead
     * of getting null back. Only fragments already added are seen, so the caller must have let a
     * tab switch take effect first.
     */
    private static View view(FragmentActivity host, Class<? extends Fragment> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * Waits for at least one item, lays the list out so child views exist, and returns the text of
     * id in row 0. The 4000-pixel height leaves room for more rows than one screen, though only
     * the first is read.
     */
    private static String firstRow(RecyclerView list, int id) {
        Backend.waitFor("the rows", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /**
     * contentEquals compares against the live CharSequence, so the wait ends only when exactly
     * this text is shown.
     */
    private static void waitForText(View view, int id, String text) {
        TextView shown = view.findViewById(id);
        Backend.waitFor(text, () -> text.contentEquals(shown.getText()));
    }

    // The 活动 tab of an institution (附近军休所 → a row) lists its activities.
    @Test
    public void institutionActivities() {
        MilitaryListActivity list = WayIn.allServices("附近军休所", MilitaryListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Used here only to wait for and lay out the rows; the returned text is ignored, and row 0
        // is tapped next.
        firstRow(rows, R.id.tv_name);
        Backend.click(rows.getChildAt(0));
        MilitaryDetailsActivity details = WayIn.next(list, MilitaryDetailsActivity.class);
        // The click goes to the grandparent of tab 1's title view, which is the tab container in
        // the strip, so the second tab is selected.
        Backend.click((View) ((MySlidingTabLayout) details.findViewById(R.id.tab_layout)).getTitleView(1).getParent().getParent());
        // view() needs ActivitysFragment to be held by the details screen by now, and that
        // fragment's own list is then read through firstRow.
        assertEquals("困难军休家庭帮扶", firstRow(view(details, ActivitysFragment.class).findViewById(R.id.recyclerView), R.id.tv_title));
    }

    // 在线学习 shows the study tabs with the recommended feed.
    @Test
    public void study() {
        FragmentHostActivity host = WayIn.allServices("在线学习", FragmentHostActivity.class);
        // The recommended feed sits in recycler_study of the host, and its first title is the one
        // checked.
        assertEquals("学习贯彻党的二十大精神辅导", firstRow(host.findViewById(R.id.recycler_study), R.id.tv_title));
    }

    // 寻找战友 in 全部服务 lists the comrades.
    @Test
    public void comrades() {
        SearchFriendsActivity friends = WayIn.allServices("寻找战友", SearchFriendsActivity.class);
        assertEquals("李卫民", firstRow(friends.findViewById(R.id.recyclerView), R.id.tv_name));
    }

    // 运动计步 in 全部服务 shows the step totals.
    @Test
    public void steps() {
        TodayStepActivity steps = WayIn.allServices("运动计步", TodayStepActivity.class);
        // tv_all is checked through a wait rather than an immediate read, so the total may arrive
        // after setup.
        waitForText(steps.getWindow().getDecorView(), R.id.tv_all, "1284200");
    }

    // 本所信息公示 sums up the institution's publicity.
    @Test
    public void publicitySummary() {
        InformationPublicityActivityNew summary = WayIn.allServices("本所信息公示", InformationPublicityActivityNew.class);
        waitForText(summary.getWindow().getDecorView(), R.id.tv_post, "邮政编码：230031");
    }

    // The header of 专属服务 opens the cadre's institution, its full publicity and the edit.
    @Test
    public void ownInstitutionPublicity() {
        // This test logs in before building the host; the others in this file run without a user.
        Backend.logIn("13800000001", "Abc12345");
        // The host gets a title and ExclusiveFragment's class name as extras, which is how this
        // entry is opened here instead of through the menus.
        Intent exclusive = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtra("titleName", "专属服务").putExtra("fragment", ExclusiveFragment.class.getName());
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, exclusive).setup().get();
        Backend.click(host.findViewById(R.id.ll_militry));
        ExclusiveDetailActivity details = WayIn.next(host, ExclusiveDetailActivity.class);
        waitForText(details.getWindow().getDecorView(), R.id.tv_name, "合肥市第一军队离退休干部休养所");
        Backend.click(details.findViewById(R.id.rl_more_info));
        InformationPublicityLookActivity look = WayIn.next(details, InformationPublicityLookActivity.class);
        // The first row of the full publicity list holds the postal code value.
        assertEquals("230031", firstRow(look.findViewById(R.id.company_recyclerview), R.id.tv_value));
        Backend.click(look.findViewById(R.id.tv_title_text));
        // Tapping the title text of the publicity page is expected to lead on to the edit screen.
        WayIn.next(look, InformationPublicityEditActivity.class);
    }
}
