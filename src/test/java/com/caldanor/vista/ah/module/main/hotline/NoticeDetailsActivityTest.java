package com.caldanor.vista.ah.module.main.hotline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S7: the key-notice list and a notice's detail. Nothing in the program starts NewsListActivity. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailsActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    private static boolean read(String id) {
        return StandInServer.records("newsMessages").stream()
                .anyMatch(o -> id.equals(o.get("id").getAsString()) && o.get("isRead").getAsInt() == 1);
    }

    // S7: the detail shows the notice and the notice is stored as read
    @Test
    public void detailShowsTheNoticeAndMarksItRead() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailsActivity.class).putExtra("id", "1");
        NoticeDetailsActivity activity = Robolectric.buildActivity(NoticeDetailsActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.txt_title);
        Backend.waitFor("the notice", () -> title.getText().length() > 0);
        assertEquals("军休干部医疗待遇调整说明", title.getText().toString());
        assertEquals("发布来源：安徽省退役军人事务厅", ((TextView) activity.findViewById(R.id.txt_source)).getText().toString());
        assertEquals("自7月1日起，门诊报销比例调整。", ((TextView) activity.findViewById(R.id.txt_content)).getText().toString().trim());
        Backend.waitFor("the read mark", () -> read("1"));
    }

    // S7: the list shows its six notices and a tapped notice opens the detail
    @Test
    public void listOpensTheDetail() {
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("重点通知标题1", ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        Backend.click(list.getChildAt(0));
        assertEquals(NoticeDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
