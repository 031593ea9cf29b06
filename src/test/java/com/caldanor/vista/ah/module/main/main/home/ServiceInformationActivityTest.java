/*
 * Checks that ServiceInformationActivity shows four fixed column tabs and that each column lists
 * its own single article. The test taps each tab header in turn, and firstTitle finds the
 * MainPolicyNewsFragmentDT whose user-visible hint is set, waits for its adapter to fill, lays the
 * list out and returns the first row's title. Login in setUp comes before the activity is built,
 * so every column loads while logged in.
 */
package com.caldanor.vista.ah.module.main.main.home;

import static org.junit.Assert.assertEquals;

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

/** Service information, four fixed CMS columns. */
@RunWith(RobolectricTestRunner.class)
public class ServiceInformationActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // The four columns, each listing only its own articles.
    @Test
    public void columnsListTheirArticles() {
        ServiceInformationActivity activity = Robolectric.buildActivity(ServiceInformationActivity.class).setup().get();
        MySlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        String[] names = {"时政要闻", "重要信息转载", "厅内信息", "市县直达"};
        // The tab count is checked before the loop, so a missing tab fails here instead of on a
        // null title view.
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], tabs.getTitleView(i).getText().toString());
        }
        // Tab 0 is shown right after setup, so its list is read without a tap.
        assertEquals("省退役军人事务厅召开军休工作推进会", firstTitle(activity, 0));
        // The title view's grandparent is the tab view that takes the click.
        Backend.click((View) tabs.getTitleView(1).getParent().getParent());
        assertEquals("转载：退役军人事务部部署军休干部服务保障工作", firstTitle(activity, 1));
        Backend.click((View) tabs.getTitleView(2).getParent().getParent());
        assertEquals("厅内信息：开展“八一”走访慰问准备工作", firstTitle(activity, 2));
        Backend.click((View) tabs.getTitleView(3).getParent().getParent());
        assertEquals("合肥市军休所开展夏季健康义诊", firstTitle(activity, 3));
    }

    /**
     * The tab argument is used only in the wait label; the visible-hint test is what picks the
     * column.
     */
    private static String firstTitle(ServiceInformationActivity activity, int tab) {
        RecyclerView[] list = new RecyclerView[1];
        Backend.waitFor("tab " + tab + " rows", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Several DT fragments can have views at once, so only the one whose user-visible
                // hint is set counts, namely the column being shown.
                if (f instanceof MainPolicyNewsFragmentDT && f.getView() != null && f.getUserVisibleHint()) {
                    list[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        // Each column is expected to hold exactly one article.
        assertEquals(1, list[0].getAdapter().getItemCount());
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 1920);
        return ((TextView) list[0].getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }
}
