/*
 * Checks MilitaryLifeRetreatActivity in three areas: the label list loaded from the backend, the
 * figures list nested two fragments deep, and the rows added to local time tables when a tab is
 * left. figures() walks the activity's fragments to a MilitaryRetreatLableFragment, then that
 * fragment's child fragments to a MilitaryRetreatFragment, and lays out and returns its list. If
 * that nesting is not found, it fails with an AssertionError. The time tests read the row count of
 * jxsh_xjdxlb or jxsh_zyzj through DataBaseCURD just before a tab click and expect exactly one
 * more row afterwards.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.my.font.DataBaseCURD;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MilitaryLifeRetreatActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /**
     * Returns at the first match, so if there are several label fragments only the first one's
     * figures list is used. Each call measures again so newly loaded rows get laid out.
     */
    private static RecyclerView figures(MilitaryLifeRetreatActivity activity) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MilitaryRetreatLableFragment) {
                for (Fragment inner : tab.getChildFragmentManager().getFragments()) {
                    if (inner instanceof MilitaryRetreatFragment) {
                        RecyclerView list = inner.getView().findViewById(R.id.recyclerView);
                        list.measure(0, 0);
                        list.layout(0, 0, 1080, 1920);
                        return list;
                    }
                }
            }
        }
        // Reached when no MilitaryRetreatFragment sits under any MilitaryRetreatLableFragment in
        // the activity's fragment manager.
        throw new AssertionError("no figures list");
    }

    // The figures' labels come from the backend; the first is chosen and its figures listed.
    @Test
    public void figureLabelsComeFromTheBackend() {
        MilitaryLifeRetreatActivity activity = Robolectric.buildActivity(MilitaryLifeRetreatActivity.class).setup().get();
        RecyclerView labels = activity.findViewById(R.id.rv_lable);
        // The wait needs exactly three labels because the label at position 2 is read right after
        // the layout.
        Backend.waitFor("the labels", () -> labels.getAdapter().getItemCount() == 3);
        labels.measure(0, 0);
        labels.layout(0, 0, 1080, 200);
        assertEquals("全国", ((TextView) labels.getChildAt(2).findViewById(R.id.tv_lable)).getText().toString());
        // Only checks that figures appear for the first label, which is chosen by default; their
        // content is checked in the next test.
        Backend.waitFor("the figures", () -> figures(activity).getChildCount() > 0);
    }

    // The military-style screen shows the figures tab first; leaving it stores the time spent there.
    @Test
    public void figuresTabFirstAndTimeStored() {
        MilitaryLifeRetreatActivity activity = Robolectric.buildActivity(MilitaryLifeRetreatActivity.class).setup().get();
        assertEquals("军休风采", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("先进典型", tabs.getTitleView(0).getText().toString());
        assertEquals("志愿召集", tabs.getTitleView(1).getText().toString());
        Backend.waitFor("the figures", () -> figures(activity).getChildCount() > 0);
        assertEquals("张老：六十年如一日的奉献",
                ((TextView) figures(activity).getChildAt(0).findViewById(R.id.tv_type_2_info)).getText().toString());

        // Counted after the figures have loaded and just before leaving the figures tab by
        // clicking tab 1.
        int stored = DataBaseCURD.getInstance().getContext(activity).chaXun("jxsh_xjdxlb").size();
        Backend.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(stored + 1, DataBaseCURD.getInstance().getContext(activity).chaXun("jxsh_xjdxlb").size());
    }

    // Time on the volunteer tab is stored on leaving it, also after the screen was paused and resumed there.
    @Test
    public void volunteerTimeStoredAfterResume() {
        ActivityController<MilitaryLifeRetreatActivity> controller = Robolectric.buildActivity(MilitaryLifeRetreatActivity.class).setup();
        MilitaryLifeRetreatActivity activity = controller.get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The pause and resume happen while the volunteer tab is showing, so the row for that tab
        // must still be stored when tab 0 is clicked after the resume.
        Backend.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        controller.pause().resume();
        // The count is read after the resume and before switching back, so only the row written by
        // that switch is counted.
        int stored = DataBaseCURD.getInstance().getContext(activity).chaXun("jxsh_zyzj").size();
        Backend.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        assertEquals(stored + 1, DataBaseCURD.getInstance().getContext(activity).chaXun("jxsh_zyzj").size());
    }
}
