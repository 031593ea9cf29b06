/*
 * Checks the points screen, built with no extras after the open helper logs in. Its two tabs are
 * fragments, so rows first waits for a fragment of the wanted class to have a view, then for that
 * fragment's list to reach the expected count, and then lays it out. The tests read the total and
 * the record list, check the empty state for an account without points and its refresh after
 * points are earned through a direct request, and read the rules tab.
 */
package com.caldanor.vista.ah.module.main.my.score.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.module.main.my.score.fragment.UserScoreInfoFragment;
import com.caldanor.vista.ah.module.main.my.score.fragment.UserScoreRuleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的积分, as the sign-in notice opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class UserScoreActivityTest {

    private UserScoreActivity activity;

    @Before
    public void setUp() {
        Backend.start();
    }

    private void open(String phone) {
        Backend.logIn(phone, "Abc12345");
        activity = Robolectric.buildActivity(UserScoreActivity.class).setup().get();
    }

    private RecyclerView rows(Class<? extends Fragment> tab, int count) {
        // A one-element array lets the lambda pass the found view out; the loop keeps the last
        // match, and the wait ends once a view exists.
        View[] root = new View[1];
        Backend.waitFor(tab.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f)) {
                    root[0] = f.getView();
                }
            }
            return root[0] != null;
        });
        // The fragment's own view is searched, not the activity's, so the list found belongs to
        // the wanted tab.
        RecyclerView list = root[0].findViewById(R.id.recyclerView);
        Backend.waitFor(tab.getSimpleName() + " rows", () -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // The total of the user's points and, on the second tab, each record with its kind.
    @Test
    public void totalAndRecords() {
        open("13800000001");
        TextView total = activity.findViewById(R.id.tv_score);
        Backend.waitFor("the total", () -> "33".equals(total.getText().toString()));
        Backend.click(activity.findViewById(R.id.ll_score_info));
        // Clicking ll_score_info must move the pager to index 1, the records tab.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView records = rows(UserScoreInfoFragment.class, 4);
        View register = null;
        // The row is found by its score text 10 rather than by position, so the order of records
        // does not matter; if none matches, register stays null and the next assertion fails.
        for (int i = 0; i < records.getChildCount(); i++) {
            if ("10".equals(text(records.getChildAt(i), R.id.tv_score))) {
                register = records.getChildAt(i);
            }
        }
        assertEquals("注册", text(register, R.id.tv_tag));
        assertEquals("2023-03-01 10:00:00", text(register, R.id.tv_time));
    }

    /**
     * Returns the records fragment's empty message view, or null when that fragment has no view or
     * the message is absent; the second test uses this null to detect that the empty page is gone.
     */
    private TextView emptyMessage() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserScoreInfoFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.base_page_message);
            }
        }
        return null;
    }

    // A user without points sees "--" and an empty record list; once he earns some, a refresh (result 10001) shows them.
    @Test
    public void noPointsShowDashes() {
        open("13800000002");
        Backend.waitFor("the empty records", () -> emptyMessage() != null && "暂无数据".equals(emptyMessage().getText().toString()));
        assertEquals("--", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());

        boolean[] earned = new boolean[1];
        // The walk request is sent directly through OkGoUtils so the server gives this account
        // points; only the success callback is passed, and it sets the flag.
        OkGoUtils.getInstance().Get(Backend.url() + "/tyjr-app-api/application/sign/walk", "WALK", null, null, null,
                result -> earned[0] = true, null, null, null);
        Backend.waitFor("the points", () -> earned[0]);
        // Result code 10001 is delivered straight to onActivityResult as the signal to reload,
        // after which the records list must hold exactly one row.
        activity.onActivityResult(0, 10001, null);
        rows(UserScoreInfoFragment.class, 1);
        assertNull("the empty page is gone", emptyMessage());
    }

    // The first tab lists the score rules.
    @Test
    public void rulesAreListed() {
        open("13800000001");
        // The rules tab is not clicked first, because it is the pager's starting page. Five rules
        // are expected, and child 1, the second row, is checked.
        RecyclerView rules = rows(UserScoreRuleFragment.class, 5);
        assertEquals("实名认证", text(rules.getChildAt(1), R.id.tv_name));
        assertEquals("20分", text(rules.getChildAt(1), R.id.tv_value));
    }
}
