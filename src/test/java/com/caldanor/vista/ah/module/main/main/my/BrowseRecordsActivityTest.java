/*
 * Tests the browse-records screen against Backend for two users. One user's records are listed,
 * and tapping a row opens its page in WebLinkActivity. A user without records sees the empty page
 * message. Each test logs in itself before building the activity, because the users differ.
 */
package com.caldanor.vista.ah.module.main.main.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 浏览记录, opened from the my tab (rel_browse_records). */
@RunWith(RobolectricTestRunner.class)
public class BrowseRecordsActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // The user's records are listed; a row opens its page.
    @Test
    public void recordsAreListedAndOpen() {
        Backend.logIn("13800000001", "Abc12345");
        BrowseRecordsActivity activity = Robolectric.buildActivity(BrowseRecordsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // This user has exactly two records, and the rows are read only after both have arrived.
        Backend.waitFor("the records", () -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The first row shows the record's title and its browse time as a full date-time string.
        assertEquals("夏季养生：老年人防暑小常识", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type_2_info)).getText().toString());
        assertEquals("2024-06-12 08:10:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());

        // The second row is a notice. Its page gets the link, the title and the isLikeCount extra,
        // which is passed as the string "1", not a number.
        Backend.click(list.getChildAt(1));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/notices/1", page.getStringExtra("link"));
        assertEquals("关于开展2024年军休干部健康体检工作的通知", page.getStringExtra("titleName"));
        assertEquals("1", page.getStringExtra("isLikeCount"));
    }

    // A user without records sees the empty page.
    @Test
    public void noRecordsShowsTheEmptyPage() {
        Backend.logIn("13800000003", "Abc12345");
        BrowseRecordsActivity activity = Robolectric.buildActivity(BrowseRecordsActivity.class).setup().get();
        // The message view is null-checked because the empty page may not be in the hierarchy
        // until the empty reply is handled.
        Backend.waitFor("the empty page", () -> activity.findViewById(R.id.base_page_message) != null
                && "暂无数据".equals(((TextView) activity.findViewById(R.id.base_page_message)).getText().toString()));
    }
}
