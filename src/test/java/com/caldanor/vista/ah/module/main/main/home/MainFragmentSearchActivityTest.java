/*
 * Robolectric tests of MainFragmentSearchActivity with a logged-in user. They cover the search
 * hint, the history chips from the backend, the category tabs a search produces and clearing the
 * history. setUp builds the screen and waits for at least one history chip, so every test starts
 * with the history loaded. Searches are started by clicking btn_search and checked once tab_layout
 * turns visible.
 */
package com.caldanor.vista.ah.module.main.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** App search, its hint, the history chips, clearing them and the category tabs of a search. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentSearchActivityTest {

    private MainFragmentSearchActivity activity;
    private ViewGroup chips;

    @Before
    public void setUp() {
        Backend.start();
        // logIn's return value is unused here; the activity below is built without an intent.
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(MainFragmentSearchActivity.class).setup().get();
        chips = activity.findViewById(R.id.fl_keyword);
        Backend.waitFor("the history", () -> chips.getChildCount() > 0);
    }

    // The hint and history show; a search shows one tab per category with its count and keeps the keyword.
    @Test
    public void searchShowsCategoryTabs() {
        EditText box = activity.findViewById(R.id.ed_search);
        Backend.waitFor("the hint", () -> box.getHint() != null && "搜索服务、政策、资讯".equals(box.getHint().toString()));
        assertEquals("体检", ((TextView) chips.getChildAt(0)).getText().toString());

        box.setText("退役");
        Backend.click(activity.findViewById(R.id.btn_search));
        EnhanceTabLayout tabs = activity.findViewById(R.id.tab_layout);
        Backend.waitFor("the tabs", () -> tabs.getVisibility() == View.VISIBLE);
        // 退役 has results in one category only, so there is a single tab, labelled with its count.
        assertEquals(1, tabs.getCustomViewList().size());
        assertEquals("服务(1)", ((TextView) tabs.getCustomViewList().get(0).findViewById(R.id.tv_tab_name)).getText().toString());
        assertEquals(View.GONE, chips.getVisibility());
        assertFalse(activity.findViewById(R.id.btn_search).isEnabled());
        // The keyword must appear among the backend's searchHistory records, in the param field.
        assertTrue(StandInServer.records("searchHistory").stream().anyMatch(h -> "退役".equals(h.get("param").getAsString())));
    }

    // An empty box searches for the hint.
    @Test
    public void emptyBoxSearchesTheHint() {
        EditText box = activity.findViewById(R.id.ed_search);
        Backend.waitFor("the hint", () -> box.getHint() != null && box.getHint().length() > 0);
        // A known hint replaces the one loaded from the backend, so the search that follows runs
        // for 体检 and yields two category tabs.
        box.setHint("体检");
        Backend.click(activity.findViewById(R.id.btn_search));
        EnhanceTabLayout tabs = activity.findViewById(R.id.tab_layout);
        Backend.waitFor("the tabs", () -> tabs.getVisibility() == View.VISIBLE);
        assertEquals(2, tabs.getCustomViewList().size());
    }

    // Clearing the history empties the chips here and on the server.
    @Test
    public void clearingHistoryEmptiesTheChips() {
        Backend.click(activity.findViewById(R.id.txt_del_history));
        Backend.waitFor("the chips to go", () -> chips.getChildCount() == 0);
        // The toast is read only after the chips have gone.
        assertEquals("删除成功", Backend.latestToast());
        assertTrue(StandInServer.records("searchHistory").isEmpty());
    }
}
