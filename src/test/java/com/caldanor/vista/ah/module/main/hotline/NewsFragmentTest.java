/*
 * Exercises the news tab that MessageActivity hosts. setUp builds the host and moves to tab index
 * 2 through tab(), which stores the NewsFragment the fragment manager then holds. list() waits
 * until a RecyclerView inside that fragment has rows and lays it out so its children exist. text()
 * reads a TextView from one laid-out row. Tests tap tags, news rows and the mark-read control,
 * then poll either the views or the records StandInServer stores, because answers arrive
 * asynchronously.
 */
package com.caldanor.vista.ah.module.main.hotline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.WayIn;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLinkActivity;
import com.caldanor.vista.ah.module.main.main.message.activity.MessageActivity;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** News by tag, the 资讯 tab of the message centre (MessageActivity). */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    private MessageActivity host;
    /**
     * Reassigned on every tab() call. It is null when the selected page has no NewsFragment added,
     * which the third test checks after moving to tab 0.
     */
    private NewsFragment fragment;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        host = Robolectric.buildActivity(MessageActivity.class).setup().get();
        tab(2);
    }

    private void tab(int index) {
        MySlidingTabLayout tabs = host.findViewById(R.id.tab_layout);
        // Passes the title view's grandparent and the view pager to WayIn.pagerTab to switch
        // pages.
        WayIn.pagerTab((android.view.View) tabs.getTitleView(index).getParent().getParent(), host.findViewById(R.id.viewPager));
        // Reset before the scan, so a fragment from an earlier page is not kept when the new page
        // has none. If several NewsFragments are present, the loop keeps the last one.
        fragment = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) {
                fragment = (NewsFragment) f;
            }
        }
    }

    private RecyclerView list(int id) {
        RecyclerView list = fragment.getView().findViewById(id);
        // Unlike the hotline list, there is no null check here: the adapter must already be set
        // when this is called.
        Backend.waitFor("rows of " + id, () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * row is a child index, so it is only valid after the list has been laid out, by list() or by
     * an explicit measure and layout.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    // The tags with their unread counts; a tapped tag lists its news, a tapped news opens its page
    @Test
    public void tagListsItsNewsAndNewsOpensItsPage() {
        RecyclerView tags = list(R.id.horizontalRecyclerView);
        assertEquals("政策通知", text(tags, 0, R.id.txt_name));
        // The first tag's count view shows one unread item.
        assertEquals("1", text(tags, 0, R.id.txt_count));
        RecyclerView news = list(R.id.verticalRecyclerView);
        assertEquals("军休干部医疗待遇调整说明", text(news, 0, R.id.txt_title));

        // Tapping the second tag replaces the news list's data. The wait checks the first title
        // rather than the item count, because the count may be the same for both tags.
        Backend.click(tags.getChildAt(1));
        Backend.waitFor("the activity news", () -> ((NewsVerticalAdapter) news.getAdapter()).getData().get(0).getTitle().equals("夏季健步走活动报名开始"));
        // After the data changes, the list is laid out again so that child 0 shows the new first
        // row before it is clicked.
        news.measure(0, 0);
        news.layout(0, 0, 1080, 1920);
        Backend.click(news.getChildAt(0));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LocalServiceWebLinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("夏季健步走活动报名开始", next.getStringExtra("titleName"));
        // The newsId extra carries the server's id for that item, as a string.
        assertEquals("3", next.getStringExtra("newsId"));
    }

    // Mark all read stores the read marks and the tag counts drop to nothing
    @Test
    public void markAllReadClearsTheCounts() {
        RecyclerView tags = list(R.id.horizontalRecyclerView);
        Backend.click(fragment.getView().findViewById(R.id.txt_markread));
        // Polls the stored records, not the views: every newsMessages record must have isRead
        // equal to 1, not only the records the list shows.
        Backend.waitFor("the read marks", () -> StandInServer.records("newsMessages").stream().allMatch(o -> o.get("isRead").getAsInt() == 1));
        // Measure and layout run inside the condition on every poll, so the tag rows are rebound
        // and the count's visibility is current each time.
        Backend.waitFor("the counts to go", () -> {
            tags.measure(0, 0);
            tags.layout(0, 0, 1080, 1920);
            return tags.getChildAt(0).findViewById(R.id.txt_count).getVisibility() != android.view.View.VISIBLE;
        });
        // Once nothing is unread, the mark-read control is expected to be disabled.
        assertFalse(fragment.getView().findViewById(R.id.txt_markread).isEnabled());
    }

    // 资讯 → 消息 → 资讯 drops the tab and adds it again; reading an unread news then clears its tag's count and reloads the list
    @Test
    public void readingNewsAfterTheTabComesBackClearsItsCount() {
        // Moving to tab 0 leaves no NewsFragment in the manager, so fragment becomes null. Moving
        // back to tab 2 adds one again, and the rest of the test runs on that instance.
        tab(0);
        assertNull(fragment);
        tab(2);
        RecyclerView tags = list(R.id.horizontalRecyclerView);
        RecyclerView news = list(R.id.verticalRecyclerView);
        Backend.click(tags.getChildAt(1));
        // Waits for both conditions, so the tap starts from an item of the second tag that is
        // still unread.
        Backend.waitFor("the activity news", () -> ((NewsVerticalAdapter) news.getAdapter()).getData().get(0).getIsRead() == 0
                && ((NewsVerticalAdapter) news.getAdapter()).getData().get(0).getTitle().equals("夏季健步走活动报名开始"));
        // Before reading, the second tag shows a count of one.
        assertEquals("1", text(tags, 1, R.id.txt_count));
        news.measure(0, 0);
        news.layout(0, 0, 1080, 1920);
        Backend.click(news.getChildAt(0));
        // Robolectric only records the started intent. Building and setting up the page from that
        // intent is what stores the read mark, as LocalServiceWebLinkActivityTest checks.
        Robolectric.buildActivity(LocalServiceWebLinkActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // The fragment is expected to reload its list after the read, which then shows the item as
        // read.
        Backend.waitFor("the list to reload", () -> ((NewsVerticalAdapter) news.getAdapter()).getData().get(0).getIsRead() == 1);
        Backend.waitFor("the count to go", () -> {
            tags.measure(0, 0);
            tags.layout(0, 0, 1080, 1920);
            return tags.getChildAt(1).findViewById(R.id.txt_count).getVisibility() != android.view.View.VISIBLE;
        });
    }
}
