/*
 * Checks the learning record list. setUp builds the activity and keeps its RecyclerView, and
 * layout gives that list a size so its rows exist as child views. One test reads both rows, their
 * play marks, and the article that a picture tap opens in WebLinkActivity. The other starts a
 * refresh and checks that the adapter still counts two records.
 */
package com.caldanor.vista.ah.module.main.my.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The learning record, opened from the grow-up page (more_tv). */
@RunWith(RobolectricTestRunner.class)
public class LearningRecordActivityTest {

    private LearningRecordActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(LearningRecordActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    /**
     * Rows become child views only after the list is measured and laid out; 1080 by 1920 gives
     * room for both rows.
     */
    private void layout() {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    // The two records are listed, the video one with its play mark; a picture opens the article.
    @Test
    public void recordsAreListedAndOpen() {
        layout();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("习近平出席金砖国家工商论坛闭幕式并发表讲话", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type_2_info)).getText().toString());
        // Only the second row, the video record, shows iv_start.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_start).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_start).getVisibility());
        // Tapping the first row's picture starts a WebLinkActivity whose Intent carries the page
        // title and the link.
        Backend.click(list.getChildAt(0).findViewById(R.id.iv_type_2));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("在线学习", page.getStringExtra("titleName"));
        assertEquals("http://pic.people.com.cn/n1/2019/1114/c426981-31455648-3.html", page.getStringExtra("link"));
    }

    // Pulling to refresh shows the same two records, not a second copy.
    @Test
    public void refreshKeepsTwoRecords() {
        // autoRefresh returns true when it starts a refresh. Idling the main looper then lets the
        // reload run before the items are counted.
        assertEquals(true, ((SmartRefreshLayout) activity.findViewById(R.id.smartRefresh)).autoRefresh());
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at two, not four, so a refresh replaces the list rather than appending
        // to it.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
