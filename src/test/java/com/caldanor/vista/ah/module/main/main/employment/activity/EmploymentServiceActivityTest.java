/*
 * Robolectric tests of EmploymentServiceActivity, the employment home with a menu, a job list and
 * filter tabs whose popups hold lists. setUp builds the activity and waits for jobs, so every test
 * starts with the first page loaded. laidOut and openPopup make rows and popups reachable. The
 * tests read job rows, click through the seven menu entries and the search bar, and pick a salary
 * range and a region to see the list reload or the empty page appear.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.apmem.tools.layouts.FlowLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmploymentServiceActivityTest {

    /**
     * Built fresh for each test in setUp.
     */
    private EmploymentServiceActivity activity;
    /**
     * The job list; the filter tests watch its item count change.
     */
    private RecyclerView jobs;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(EmploymentServiceActivity.class).setup().get();
        jobs = activity.findViewById(R.id.recyclerViewJob);
        // Only a non-empty list is waited for here; the first test then checks the exact count.
        Backend.waitFor("the jobs", () -> jobs.getAdapter().getItemCount() > 0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the same list so a call can be chained into getChildAt.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Taps a filter tab once its popup is built and returns the popup's content. */
    private View openPopup(int tab) {
        // The tap is inside the polled condition, so it is repeated until a popup is both built
        // and showing; a tap before the popup exists shows nothing.
        Backend.waitFor("the filter popup", () -> {
            Backend.click(activity.findViewById(tab));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        // The caller looks up the popup's inner lists in this content view.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    // The job list (a first page of ten) shows name, salary, company, listing state and the address/experience/education tags;
    // the menu has seven entries and a row opens the job's details.
    @Test
    public void jobListShowsTheJobsAndOpensDetails() {
        // The first page holds ten jobs.
        assertEquals(10, jobs.getAdapter().getItemCount());
        View row = laidOut(jobs).getChildAt(0);
        assertEquals("安保主管", text(row, R.id.tv_name));
        assertEquals("6000-8000元", text(row, R.id.tv_money));
        assertEquals("合肥远航物流有限公司", text(row, R.id.tv_company));
        assertEquals("未上市", text(row, R.id.tv_company_state));
        FlowLayout tags = row.findViewById(R.id.flowLayout);
        // The tags appear in order: address first, then experience, then education.
        assertEquals("安徽省 合肥市 蜀山区 长江西路", text(tags.getChildAt(0), R.id.tv_tag));
        assertEquals("3-5年", text(tags.getChildAt(1), R.id.tv_tag));
        assertEquals("大专", text(tags.getChildAt(2), R.id.tv_tag));
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.recyclerViewMenu)).getAdapter().getItemCount());

        Backend.click(row);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmploymentJobDetails.class.getName(), details.getComponent().getClassName());
        // The details get the job id as a string extra.
        assertEquals("1", details.getStringExtra("id"));
    }

    // The menu entries open 在线简历, 职位查询, 应聘进度, 就业资讯, 招聘会, 承训机构 and 就业案例; the search bar opens 职位查询.
    @Test
    public void menuEntriesOpenTheirScreens() {
        RecyclerView menu = laidOut(activity.findViewById(R.id.recyclerViewMenu));
        // Order must match the menu adapter, since child i is checked against screens[i].
        Class<?>[] screens = {MyResumeActivity.class, SearchJobActivity.class, EmploymentPostListActivity.class,
                EmploymentNewsActivity.class, EmploymentRecruitmentFair.class, TrainingOrganActivity.class, EmploymentCaseActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Backend.click(menu.getChildAt(i));
            // getNextStartedActivity removes the intent it returns, so each pass reads the one
            // started by its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        Backend.click(activity.findViewById(R.id.ll_search));
        assertEquals(SearchJobActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // A salary range relabels the tab and reloads only the jobs in that range.
    @Test
    public void salaryFilterReloadsTheList() {
        // ll_xz is the salary tab; its popup list holds four ranges.
        RecyclerView ranges = laidOut(openPopup(R.id.ll_xz).findViewById(R.id.recyclerView));
        assertEquals(4, ranges.getAdapter().getItemCount());
        // Picking the second range relabels the tab with it, 4000-6000元. The reload leaves six
        // jobs, the first being 驾驶员.
        Backend.click(ranges.getChildAt(1));
        assertEquals("4000-6000元", ((TextView) activity.findViewById(R.id.tv_xz)).getText().toString());
        Backend.waitFor("the filtered jobs", () -> jobs.getAdapter().getItemCount() == 6);
        assertEquals("驾驶员", text(laidOut(jobs).getChildAt(0), R.id.tv_name));
    }

    // Provinces on the left, their cities on the right; a city with no jobs shows the empty page.
    @Test
    public void regionFilterReloadsTheList() {
        View popup = openPopup(R.id.ll_location);
        // Index 0 of the left list is 全部 and index 3 is 山东省.
        RecyclerView left = laidOut(popup.findViewById(R.id.recyclerView_left));
        assertEquals("全部", text(left.getChildAt(0), R.id.tv_item_name));
        assertEquals("山东省", text(left.getChildAt(3), R.id.tv_item_name));
        Backend.click(left.getChildAt(3));
        // The right list is filled by the province click, so it is laid out only after that.
        RecyclerView right = laidOut(popup.findViewById(R.id.recyclerView_right));
        assertEquals("济南市", text(right.getChildAt(0), R.id.tv_item_name));
        Backend.click(right.getChildAt(0));

        assertEquals("济南市", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        Backend.waitFor("the empty page", () -> activity.findViewById(R.id.base_page_message) != null);
        assertEquals("暂无数据", ((TextView) activity.findViewById(R.id.base_page_message)).getText().toString());
        // The empty page covers only the list; the menu and the filter tabs stay reachable
        assertNotNull(activity.findViewById(R.id.smartRefresh).findViewById(R.id.base_page_message));
        // isShown is true only when the view and all its ancestors are visible, so these stay
        // visible with the empty page up.
        assertTrue(activity.findViewById(R.id.recyclerViewMenu).isShown() && activity.findViewById(R.id.ll_location).isShown());
    }
}
