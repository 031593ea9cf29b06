/*
 * Robolectric tests that reach employment and entrepreneurship screens the way a user would, from
 * the main screen. WayIn opens an entry in 军休生活 or 全部服务, taps a menu item by its text, and returns
 * the next started activity as the given type. menu() goes to the employment home, waits for its
 * jobs and opens a menu entry. Each test then waits for the target screen to load. The last test
 * runs a result round trip from the resume expectation through the position-name search.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.WayIn;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.activity.EntrepreneurialActivity;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.activity.EntrepreneurialBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ways in to the employment and entrepreneurship screens from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class EmploymentWaysInTest {

    /**
     * Set by menu() to the employment home it opened.
     */
    private EmploymentServiceActivity employment;

    @Before
    public void setUp() {
        Backend.start();
    }

    /** 军休生活 → 就业服务, then a menu entry of the employment home. */
    private <T extends android.app.Activity> T menu(String entry, Class<T> type) {
        employment = WayIn.militaryLife("就业服务", EmploymentServiceActivity.class);
        RecyclerView jobs = employment.findViewById(R.id.recyclerViewJob);
        // Waits for the home's three jobs before tapping, so the menu is tapped only after the
        // first load has finished.
        Backend.waitFor("the jobs", () -> jobs.getAdapter().getItemCount() == 3);
        // Taps the menu row whose tv_item text equals entry.
        WayIn.tap(employment.findViewById(R.id.recyclerViewMenu), R.id.tv_item, entry);
        return WayIn.next(employment, type);
    }

    private static RecyclerView rows(RecyclerView list, int count) {
        // Polls for exactly count items, then lays the list out so its rows exist as children.
        Backend.waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // The row must already be laid out, or getChildAt returns null.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    // 承训机构 of the employment menu lists the training organisations.
    @Test
    public void trainingOrgansFromTheEmploymentMenu() {
        TrainingOrganActivity organs = menu("承训机构", TrainingOrganActivity.class);
        // Two organisations load; the first row's name is checked.
        assertEquals("北京市华电高级培训中心", text(rows(organs.findViewById(R.id.recyclerView), 2), 0, R.id.tv_name));
    }

    // 就业案例 of the employment menu lists the employment cases.
    @Test
    public void casesFromTheEmploymentMenu() {
        EmploymentCaseActivity cases = menu("就业案例", EmploymentCaseActivity.class);
        assertEquals("退役军人张晓创办物流公司带动就业", text(rows(cases.findViewById(R.id.recyclerView), 2), 0, R.id.tv_title));
    }

    // 创业服务 in 军休生活 opens the entrepreneurship home with its served banner.
    @Test
    public void entrepreneurshipFromMilitaryLife() {
        EntrepreneurialActivity home = WayIn.militaryLife("创业服务", EntrepreneurialActivity.class);
        TextView count = home.findViewById(R.id.tv_banner_count_2);
        // getText returns a CharSequence, so contentEquals compares its content; the test polls
        // until the banner shows 2.
        Backend.waitFor("the banner", () -> "2".contentEquals(count.getText()));
    }

    // 创业基地 in 全部服务 opens the map of bases with the nearest one.
    @Test
    public void entrepreneurialBasesFromAllServices() {
        EntrepreneurialBaseActivity bases = WayIn.allServices("创业基地", EntrepreneurialBaseActivity.class);
        TextView name = bases.findViewById(R.id.tv_name);
        // Passes once the name field shows the expected base.
        Backend.waitFor("the bases", () -> "合肥退役军人创业孵化基地".contentEquals(name.getText()));
    }

    // 职位名称 of the resume's expectation searches the position names; the picked one fills it in.
    @Test
    public void positionNamesFromTheExpectation() {
        MyResumeActivity resume = menu("在线简历", MyResumeActivity.class);
        Backend.click(resume.findViewById(R.id.ll_expect));
        MyResumeExpectActivity expect = WayIn.next(resume, MyResumeExpectActivity.class);
        Backend.click(expect.findViewById(R.id.ll_want_job));
        // The expectation screen starts the name search for a result; the intent is kept so the
        // result can be sent back against it.
        Intent search = shadowOf(expect).getNextStartedActivityForResult().intent;
        // Built from the captured intent, since Robolectric does not launch it.
        MyResumeJobNameActivity names = Robolectric.buildActivity(MyResumeJobNameActivity.class, search).setup().get();
        EditText input = names.findViewById(R.id.ed_search_input);
        input.setText("驾驶");
        // Fires the keyboard's search action on the field, which starts the search for 驾驶.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One name matches; tapping it sets the search screen's result.
        Backend.click(rows(names.findViewById(R.id.recyclerView), 1).getChildAt(0));
        // The result code and intent the search screen set are handed back to the expectation
        // screen, which fills tv_job_name with the picked name.
        shadowOf(expect).receiveResult(search, shadowOf(names).getResultCode(), shadowOf(names).getResultIntent());
        assertEquals("驾驶员", ((TextView) expect.findViewById(R.id.tv_job_name)).getText().toString());
    }
}
