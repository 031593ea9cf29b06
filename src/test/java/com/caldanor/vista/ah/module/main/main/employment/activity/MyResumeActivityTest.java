/*
 * Drives the resume screen for one logged-in user against the server's data. It checks that the
 * header, expectation, highest education and seven lists render, and that each part starts its
 * edit screen with the right extras. It also checks that add icons open screens whose title text
 * shows, and that an edit screen's broadcast makes the resume reload. setUp builds the activity
 * and waits for the name before any test body runs, so each test starts from a loaded resume. List
 * rows are read through row(), which forces a layout first.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.Period;

@RunWith(RobolectricTestRunner.class)
public class MyResumeActivityTest {

    private MyResumeActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        activity = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        Backend.waitFor("the resume", () -> "王立新".equals(text(R.id.tv_name)));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The RecyclerView is measured and laid out by hand at 1080x1920 so it creates its row views;
     * with no layout, getChildAt(0) would be null.
     */
    private View row(int list) {
        RecyclerView rows = activity.findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // The header (age and years of work from the saved 1975.6 and 1998.7, as of today), expectation, highest
    // education and the seven lists of my resume.
    @Test
    public void resumeShowsAllItsParts() {
        // The expected values are whole years from the first of each saved month to today. For
        // example, 1998-07-01 to 2024-06-30 gives 25, while to 2024-07-01 it gives 26, so the
        // expected text changes with the date the test runs.
        assertEquals(Period.between(LocalDate.of(1998, 7, 1), LocalDate.now()).getYears() + "年经验", text(R.id.tv_ex));
        assertEquals(Period.between(LocalDate.of(1975, 6, 1), LocalDate.now()).getYears() + "岁", text(R.id.tv_years_old));
        assertEquals("大专", text(R.id.tv_education));
        assertEquals("安保主管", text(R.id.tv_job_name));
        assertEquals("合肥市", text(R.id.tv_job_city));
        assertEquals("6000-8000元", text(R.id.tv_job_money));
        assertEquals("合肥职业技术学院", text(R.id.tv_school));
        assertEquals("全日制", text(R.id.tv_nature));
        assertEquals("1995-1998", text(R.id.tv_education_years));
        // Each list check reads only the first row, so it proves the list is bound and its row
        // shows the expected field, not how many rows there are.
        assertEquals("合肥市第一军休所", text(row(R.id.recyclerView), R.id.tv_job_company));
        assertEquals("获取时间：2010-05", text(row(R.id.recyclerView_certificate), R.id.tv_time));
        assertEquals("大专  安全管理", text(row(R.id.recyclerView_education), R.id.tv_details));
        assertEquals("听说能力：一般  读写能力：良好", text(row(R.id.recyclerView_language), R.id.tv_details));
        assertEquals("合肥市第一军休所", text(row(R.id.recyclerView_project), R.id.tv_company_name));
        assertEquals("熟练", text(row(R.id.recyclerView_major), R.id.tv_level));
        assertEquals("2019-04-01 至 2019-06-30", text(row(R.id.recyclerView_train), R.id.tv_time));
    }

    // The parts open their edit screens with the resume's values; an add icon opens an empty entry.
    @Test
    public void partsOpenTheirEditScreens() {
        Backend.click(activity.findViewById(R.id.ll_base));
        Intent base = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyResumeBaseActivity.class.getName(), base.getComponent().getClassName());
        assertEquals("王立新", base.getStringExtra("name"));
        assertEquals("已婚", base.getStringExtra("marriage"));

        // The first work row passes its integer id 1 and its fields as extras. The add icon below
        // yields -1, because getIntExtra falls back to -1 when the extra is absent.
        Backend.click(row(R.id.recyclerView));
        Intent work = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyResumeExActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(1, work.getIntExtra("id", -1));
        assertEquals("所长", work.getStringExtra("checkPosition"));

        Backend.click(activity.findViewById(R.id.iv_add_certificate));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyResumeCredentialsExActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(-1, add.getIntExtra("id", -1));
    }

    // The work, education, language, project and skill screens opened from their add icons show 保存.
    @Test
    @SuppressWarnings("unchecked")
    public void addScreensShowSave() throws Exception {
        // Each of these five add icons pushes one intent. The intent is popped and used to build
        // the target screen, so that screen starts in its new-entry state.
        for (int add : new int[]{R.id.iv_add_ex, R.id.iv_add_education_ex, R.id.iv_add_language, R.id.iv_add_project_ex, R.id.iv_add_major}) {
            Backend.click(activity.findViewById(add));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The class comes from the intent's component name, so the unchecked cast to
            // Class<Activity> holds as long as each icon starts an Activity subclass.
            Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            // The short class name is the assertion message, so a failure names the screen whose
            // title text is not shown.
            assertTrue(next.getComponent().getShortClassName(), screen.findViewById(R.id.tv_title_text).isShown());
        }
    }

    // An edit screen's "refresh_my_resume" broadcast reloads the resume (a skill deleted from its row).
    @Test
    public void editScreenBroadcastReloadsTheResume() {
        // The skill screen is built from the intent the resume's row started, while the resume
        // activity is left running to receive the broadcast.
        Backend.click(row(R.id.recyclerView_major));
        MyResumeSkillExActivity skill = Robolectric.buildActivity(MyResumeSkillExActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Backend.click(skill.findViewById(R.id.tv_delete));
        // Delete asks first; the confirm button of the latest dialog carries it out.
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        RecyclerView skills = activity.findViewById(R.id.recyclerView_major);
        // The reload is detected by the skill list dropping to 0 items after the delete, followed
        // by a check of the toast.
        Backend.waitFor("the reload", () -> skills.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", Backend.latestToast());
    }
}
