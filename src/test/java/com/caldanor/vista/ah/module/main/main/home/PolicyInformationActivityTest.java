/*
 * Drives the 军休资讯 screen through its four tabs and checks what each tab lists and opens. setUp
 * starts Backend, builds the activity and waits until the tab layout holds four tabs, so every
 * test begins on 时政. The tapTab and rows helpers are shared by all tests: tapTab switches the
 * pager, and rows waits for a given fragment class to have a view and a non-empty adapter, then
 * lays its list out. The tests check the reading-time rows counted through DataBaseCURD, the
 * extras sent to WebLinkActivity and ServiceDetailsActivity, and that read-out playback still
 * works after the pager drops a fragment and brings it back.
 */
package com.caldanor.vista.ah.module.main.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.WayIn;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.my.font.DataBaseCURD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 军休资讯, its four tabs, the information lists (SZ, GG, BD) and the CMS list (DT). */
@RunWith(RobolectricTestRunner.class)
public class PolicyInformationActivityTest {

    /**
     * Built fresh in setUp for each test, so tab switches and started intents never carry over
     * between tests.
     */
    private PolicyInformationActivity activity;
    private MySlidingTabLayout tabs;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(PolicyInformationActivity.class).setup().get();
        tabs = activity.findViewById(R.id.tab_layout);
        // The tabs are filled after setup returns, so reading titles before this condition holds
        // could fail on a missing title view.
        Backend.waitFor("the tabs", () -> tabs.getTabCount() == 4);
    }

    private void tapTab(int index) {
        // The title view's grandparent is the view tapped as the tab, and the pager is passed
        // along with it so the switch reaches viewPager_news.
        WayIn.pagerTab((View) tabs.getTitleView(index).getParent().getParent(), activity.findViewById(R.id.viewPager_news));
    }

    private RecyclerView rows(Class<? extends Fragment> tab) {
        // A one-slot array lets the lambda record the fragment it finds, since a lambda can only
        // capture effectively final locals.
        Fragment[] found = new Fragment[1];
        Backend.waitFor(tab.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Fragments without a view are skipped, so a detached instance of the same class
                // is never returned; if several match, the last one in the manager's list wins.
                if (tab.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        RecyclerView list = found[0].getView().findViewById(R.id.recyclerView);
        // Rows arrive after the fragment has its view, so this second wait keeps getChildAt from
        // running on an empty adapter.
        Backend.waitFor(tab.getSimpleName() + " rows", () -> list.getAdapter().getItemCount() > 0);
        // Without an explicit measure and layout pass the RecyclerView creates no children, and
        // getChildAt(0) would return null; 1080 by 1920 gives room for the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // Four tabs from the labels; leaving a tab records its reading time.
    @Test
    public void tabsComeFromTheLabelsAndRecordReadingTime() {
        assertEquals("军休资讯", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        String[] names = {"时政", "动态", "公告", "本地"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], tabs.getTitleView(i).getText().toString());
        }
        // The row count is read before the tap, so the check below passes whatever the table
        // already held from earlier runs.
        int before = DataBaseCURD.getInstance().getContext(activity).chaXun("jxzx_sz").size();
        tapTab(2);
        // Moving from 时政 to 公告 must add exactly one row under "jxzx_sz"; a second write or none at
        // all would fail this.
        assertEquals(before + 1, DataBaseCURD.getInstance().getContext(activity).chaXun("jxzx_sz").size());
        assertEquals("2024年第二季度军休费发放公告", text(rows(MainPolicyNewsFragmentGG.class).getChildAt(0), R.id.tv_type_3_info));
    }

    // An information row opens its page with the article's extras; coming back counts the read.
    @Test
    public void informationRowOpensItsPageAndCountsTheRead() {
        RecyclerView list = rows(MainPolicyNewsFragmentSZ.class);
        // Two items are expected in the 时政 list, and only the first row is checked in detail.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("全国退役军人工作会议在京召开", text(row, R.id.tv_type_2_info));

        Backend.click(row);
        // The next started intent is taken from the activity's shadow; it is the one fired by the
        // row click.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        // Both the link and picUrl are built on Backend.url(), so the expected values follow
        // whatever base address Backend reports.
        assertEquals(Backend.url() + "/h5/information/1", page.getStringExtra("link"));
        assertEquals("1", page.getStringExtra("itemId"));
        assertEquals("home", page.getStringExtra("type"));
        assertEquals(Backend.url() + "/files/info-1.png", page.getStringExtra("picUrl"));

        // The result is delivered with code 0, so the read count is expected to refresh even on a
        // canceled return.
        shadowOf(activity).receiveResult(page, 0, null);
        assertEquals("357", text(list.getChildAt(0), R.id.tv_read_count));
    }

    // A row reads out; after the pager drops 时政 (本地 shown) and adds it again, the same row's 播报 plays afresh and pauses
    @Test
    public void readOutPlaysAfterThePagerBringsTheTabBack() {
        // Backend.voice is set up before the first click, and player[0] is read at each check
        // below.
        MediaPlayer[] player = Backend.voice("voice-1.mp3");
        RecyclerView list = rows(MainPolicyNewsFragmentSZ.class);
        Backend.click(list.getChildAt(0).findViewById(R.id.lin_suona));
        // Idling the main looper runs the work posted by the click, so isPlaying is checked only
        // after playback has started.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player[0].isPlaying());
        tapTab(3);
        // With 本地 shown, no 时政 fragment may stay in the manager, which proves the later rows call
        // gets a newly created fragment.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof MainPolicyNewsFragmentSZ);
        }
        tapTab(0);
        // rows is called again because the old list belongs to the dropped fragment.
        list = rows(MainPolicyNewsFragmentSZ.class);
        Backend.click(list.getChildAt(0).findViewById(R.id.lin_suona));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player[0].isPlaying());
        // The row's label switches to 暂停 while the voice plays.
        assertEquals("暂停", text(list.getChildAt(0), R.id.txt_audio));
        Backend.click(list.getChildAt(0).findViewById(R.id.lin_suona));
        // No looper idle is needed here: the pause is checked right after the click.
        assertFalse(player[0].isPlaying());
    }

    // After login (which stores the service token the CMS wants) the 动态 tab lists its own column; a row opens the article detail by its id.
    @Test
    public void cmsRowOpensTheArticleDetail() {
        // Logging in comes before the tab switch, so the 动态 list loads with the stored token.
        Backend.logIn("13800000001", "Abc12345");
        tapTab(1);
        RecyclerView list = rows(MainPolicyNewsFragmentDT.class);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("厅内信息：开展“八一”走访慰问准备工作", text(list.getChildAt(0), R.id.tv_title));

        Backend.click(list.getChildAt(0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // searchId is a long extra, so it is read with getLongExtra, and 0 would mean it was
        // missing.
        assertEquals(6790002L, detail.getLongExtra("searchId", 0));
    }
}
