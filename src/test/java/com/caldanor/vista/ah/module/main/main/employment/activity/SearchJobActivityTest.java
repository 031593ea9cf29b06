package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchJobActivityTest {

    private SearchJobActivity activity;
    private RecyclerView jobs;
    private TextView button;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(SearchJobActivity.class).setup().get();
        jobs = activity.findViewById(R.id.recyclerView);
        button = activity.findViewById(R.id.tv_btn);
    }

    private String name(int row) {
        jobs.measure(0, 0);
        jobs.layout(0, 0, 1080, 1920);
        return ((TextView) jobs.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    private RecyclerView popupList(int tab) {
        Backend.waitFor("the filter popup", () -> {
            Backend.click(activity.findViewById(tab));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The tag at index i of a group row (group rows hold their choices as tags in a FlowLayout). */
    private static View tag(RecyclerView groups, int group, int i) {
        return ((ViewGroup) groups.getChildAt(group).findViewById(R.id.flowLayout)).getChildAt(i);
    }

    // Nothing loads before a search; a keyword searched from the button lists the matching jobs and shows the filter bar.
    @Test
    public void keywordSearchListsMatchingJobs() {
        assertEquals(0, jobs.getAdapter().getItemCount());
        assertEquals("取消", button.getText().toString());
        ((EditText) activity.findViewById(R.id.ed_search_input)).setText("驾驶");
        assertEquals("搜索", button.getText().toString());
        Backend.click(button);
        Backend.waitFor("the search result", () -> jobs.getAdapter().getItemCount() == 1);
        assertEquals("驾驶员", name(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search).getVisibility());
    }

    // A search with no result shows the empty page over the list only, under a filter bar still shown.
    @Test
    public void emptyResultLeavesTheFilterBar() {
        ((EditText) activity.findViewById(R.id.ed_search_input)).setText("潜水员");
        Backend.click(button);
        View list = activity.findViewById(R.id.smartRefresh);
        Backend.waitFor("the empty page", () -> list.findViewById(R.id.base_page_message) != null);
        assertTrue(activity.findViewById(R.id.ll_search).isShown());
    }

    // With no text the button reads 取消 and closes the screen.
    @Test
    public void emptySearchButtonCloses() {
        Backend.click(button);
        assertTrue(activity.isFinishing());
    }

    // An industry pick and an education pick from 更多 each run the search again with all filters.
    @Test
    public void industryAndMoreFiltersNarrowTheSearch() {
        RecyclerView industries = popupList(R.id.ll_hy);
        assertEquals("交通物流", ((TextView) industries.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        Backend.click(tag(industries, 0, 0));
        assertEquals("物流仓储", ((TextView) activity.findViewById(R.id.tv_hy)).getText().toString());
        Backend.waitFor("the industry's jobs", () -> jobs.getAdapter().getItemCount() == 6);
        assertEquals("安保主管", name(0));

        RecyclerView more = popupList(R.id.ll_more);
        assertEquals("不限", ((TextView) tag(more, 0, 0).findViewById(R.id.tv_tag)).getText().toString());
        Backend.click(tag(more, 0, 2));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals("高中", ((TextView) activity.findViewById(R.id.tv_more)).getText().toString());
        Backend.waitFor("the narrowed jobs", () -> jobs.getAdapter().getItemCount() == 3);
        assertEquals("仓储管理员", name(0));
    }

    // A pull to refresh while the server is out of reach still ends the refresh.
    @Test
    public void refreshWithoutServerEnds() {
        ((EditText) activity.findViewById(R.id.ed_search_input)).setText("驾驶");
        Backend.click(button);
        Backend.waitFor("the search result", () -> jobs.getAdapter().getItemCount() == 1);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefresh);
        Backend.offline(() -> {
            assertTrue(refresh.autoRefresh());
            Backend.waitFor("the refresh to end", () -> refresh.getState() == RefreshState.None);
        });
    }
}
