/*
 * Tests the entrepreneurship experience screen, where each tag becomes a tab backed by a fragment
 * with one post list. The region code is stored before the activity is built and decides which
 * posts load. The first test reads one post per tab through the post helper. The second test,
 * logged in, taps the like control on two rows back to back. It then polls StandInServer's
 * "experiences" records until both likes are gone.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.server.StandInServer;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntrepreneurialExperienceActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // The entrepreneurship tags as tabs, each listing the posts of a new user's region (北京市), the first with
    // its pictures in a strip.
    @Test
    public void entreTagsListTheirPosts() {
        // Must come before buildActivity, since the screen reads the region when it loads its
        // tabs.
        UserInfoManager.setCurrentRegionCode(RuntimeEnvironment.getApplication(), "110000");
        EntrepreneurialExperienceActivity activity = Robolectric.buildActivity(EntrepreneurialExperienceActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        Backend.waitFor("the tags", () -> tabs.getTabCount() == 2);
        assertEquals("创业故事", tabs.getTitleView(0).getText().toString());
        assertEquals("政策咨询", tabs.getTitleView(1).getText().toString());
        View post = post(activity, 0);
        assertEquals("在北京开了一家退役军人便民维修店，街道给了场地支持。", ((TextView) post.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.VISIBLE, post.findViewById(R.id.ll_pic).getVisibility());
        // Clicks the title's grandparent, the tab container, rather than the TextView itself, to
        // switch to the second tab.
        Backend.click((View) tabs.getTitleView(1).getParent().getParent());
        assertEquals("北京的退役军人创业担保贷款怎么申请？在区退役军人服务中心就能办。",
                ((TextView) post(activity, 1).findViewById(R.id.tv_message)).getText().toString());
    }

    /** The only post of the tab. */
    private static View post(EntrepreneurialExperienceActivity activity, int tab) {
        // Fragment index is taken as tab index. The wait needs the fragment's view to exist and
        // its list to hold exactly one post.
        Backend.waitFor("tab " + tab + " posts", () -> {
            Fragment f = activity.getSupportFragmentManager().getFragments().get(tab);
            return f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1;
        });
        // Looked up again after the wait, because the fragment found inside the lambda cannot
        // leave it.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    // Taking back the likes of two rows at once (the whole country's posts) sends both.
    @Test
    public void quickUnlikesOnTwoRowsAreBothSent() {
        Backend.logIn("13800000001", "Abc12345");
        UserInfoManager.setCurrentRegionCode(RuntimeEnvironment.getApplication(), "000000"); // the city picker's 全国
        EntrepreneurialExperienceActivity activity = Robolectric.buildActivity(EntrepreneurialExperienceActivity.class).setup().get();
        Backend.waitFor("two posts", () -> {
            // Guards an empty fragment list, since get(0) on it would throw before the first tab
            // is added.
            Fragment f = activity.getSupportFragmentManager().getFragments().isEmpty() ? null : activity.getSupportFragmentManager().getFragments().get(0);
            return f != null && f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2;
        });
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // The extra height lets both rows, which can be tall, attach at once so getChildAt(1) is
        // not null.
        list.layout(0, 0, 1080, 5000);
        View first = list.getChildAt(0), second = list.getChildAt(1);
        // The second tap follows at once, without waiting for the first request's answer, so both
        // requests are in flight together.
        Backend.click(first.findViewById(R.id.ll_collect));
        Backend.click(second.findViewById(R.id.ll_collect));
        // Matching the quoted "1" checks for the exact id inside the JSON array. For example,
        // ["12"] does not match, but ["1","12"] does.
        Backend.waitFor("both likes taken back", () -> StandInServer.records("experiences").stream()
                .filter(e -> "3".equals(e.get("type").getAsString()))
                .noneMatch(e -> e.getAsJsonArray("praiseUsers").toString().contains("\"1\"")));
    }
}
