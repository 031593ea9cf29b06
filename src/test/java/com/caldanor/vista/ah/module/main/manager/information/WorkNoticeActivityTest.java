/*
 * Checks the notice screen's two tabs for a worker account and a manager account. Each tab is an
 * InformationNoticeFragment, told apart by its "type" argument, Receive or Send. The rows helper
 * polls the fragment manager until that fragment has a view whose list is not empty, then lays the
 * list out so its first row can be read. The title text is the entry to publishing.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Work notices: the ones sent to the user's organ and the ones he sent. */
@RunWith(RobolectricTestRunner.class)
public class WorkNoticeActivityTest {

    private WorkNoticeActivity activity;

    private RecyclerView rows(String type) {
        // A one-element array lets the lambda store the list it finds, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        Backend.waitFor(type + " notices", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Fragments without a view yet are skipped, and the wait keeps polling until the
                // tab's fragment has been created.
                if (f instanceof InformationNoticeFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            // The wait ends only when a list was found and it has at least one row.
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 1920);
        return list[0];
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    // The received tab lists notices for the staff member's organ or its area (合肥市), the sent tab his own; publish opens the publish screen
    @Test
    public void receivedAndSentTabs() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        activity = Robolectric.buildActivity(WorkNoticeActivity.class).setup().get();
        RecyclerView received = rows("Receive");
        assertEquals(1, received.getAdapter().getItemCount());
        assertEquals("关于做好夏季防暑降温工作的通知", text(received, R.id.tv_title));
        assertEquals("12人浏览", text(received, R.id.tv_num));
        assertEquals("安徽省退役军人事务厅", text(received, R.id.tv_source));
        // The helper's zero specs leave the width unspecified. So the list is measured again with
        // EXACTLY 1080 by 1920 before a row's width can be compared with the list's.
        received.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        received.layout(0, 0, 1080, 1920);
        assertEquals("a row fills the list's width", 1080, received.getChildAt(0).getWidth());

        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The click goes to the view two levels above the second tab's title, not to the title
        // text itself.
        Backend.click((View) tabs.getTitleView(1).getParent().getParent());
        // Switching tabs brings up the Send fragment, so its list is looked up afresh rather than
        // reused from the received tab.
        RecyclerView sent = rows("Send");
        assertEquals(1, sent.getAdapter().getItemCount());
        assertEquals("六月份走访慰问安排", text(sent, R.id.tv_title));

        Backend.click(activity.findViewById(R.id.tv_title_text));
        assertEquals(InformationPublishActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // The manager receives the notices sent to his own organ
    @Test
    public void managerReceivesNoticesToHisOrgan() {
        // Each test starts the backend and logs in for itself because the two tests use different
        // accounts.
        Backend.start();
        Backend.logIn("13800000004", "Abc12345");
        activity = Robolectric.buildActivity(WorkNoticeActivity.class).setup().get();
        RecyclerView received = rows("Receive");
        assertEquals(1, received.getAdapter().getItemCount());
        assertEquals("关于开展2024年军休服务管理工作督导检查的通知", text(received, R.id.tv_title));
    }
}
