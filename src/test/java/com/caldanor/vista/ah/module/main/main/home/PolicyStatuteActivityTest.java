/*
 * Checks the 政策法规 screen: its two column titles, the rows of the first column, and the detail page
 * a row opens. setUp starts Backend and logs in before the activity is built, so both columns load
 * with the login in place. The rows helper picks a MainPolicyNewsFragmentZCFG by its position
 * among those with a view, waits for its adapter to fill, then lays the list out. The test turns
 * the intent a row starts into a new ServiceDetailsZCFGActivity and waits for the document text
 * before checking its title and body.
 */
package com.caldanor.vista.ah.module.main.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 政策法规, two fixed CMS columns whose rows open 法规详情. */
@RunWith(RobolectricTestRunner.class)
public class PolicyStatuteActivityTest {

    private PolicyStatuteActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(PolicyStatuteActivity.class).setup().get();
    }

    private RecyclerView rows(int index) {
        RecyclerView[] list = new RecyclerView[1];
        Backend.waitFor("tab " + index + " rows", () -> {
            int i = 0;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Because of short-circuit evaluation, i counts only ZCFG fragments that already
                // have a view, so index 0 means the first such fragment in the manager's order,
                // not the first fragment overall.
                if (f instanceof MainPolicyNewsFragmentZCFG && f.getView() != null && i++ == index) {
                    list[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            // The check holds only once the chosen list exists and has items; a list with no rows
            // keeps the wait going.
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        // The list is measured and laid out only after the wait, so children exist before
        // getChildAt is used.
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 1920);
        return list[0];
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // Each column lists its documents; a row opens 法规详情 with the document's text.
    @Test
    public void documentOpensItsDetail() {
        // tv_title is looked up from the decor view because text takes a View, not an activity.
        assertEquals("政策法规", text(activity.getWindow().getDecorView(), R.id.tv_title));
        MySlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("行政规范性文件", tabs.getTitleView(0).getText().toString());
        assertEquals("法律法规规章", tabs.getTitleView(1).getText().toString());
        RecyclerView list = rows(0);
        // The first column holds a single document.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("安徽省军队离休退休干部服务管理办法", text(list.getChildAt(0), R.id.tv_title));

        Backend.click(list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceDetailsZCFGActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is built from the captured intent, so it receives the same extras the
        // row click sent.
        ServiceDetailsZCFGActivity detail = Robolectric.buildActivity(ServiceDetailsZCFGActivity.class, next).setup().get();
        View root = detail.getWindow().getDecorView();
        // The document loads after setup returns; waiting for a non-empty name keeps the
        // assertions below from reading empty text views.
        Backend.waitFor("the document", () -> text(root, R.id.txt_infoname).length() > 0);
        assertEquals("法规详情", text(root, R.id.tv_title));
        assertEquals("安徽省军队离休退休干部服务管理办法", text(root, R.id.txt_infoname));
        // Only a fragment of the body is checked, so the rest of the text can change without
        // breaking the test.
        assertTrue(text(root, R.id.txt_content).contains("第一条"));
    }
}
