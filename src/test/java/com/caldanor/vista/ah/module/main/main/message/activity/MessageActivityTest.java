/*
 * Robolectric test of the message centre. setUp logs in, then overwrites the user token with
 * "stale" before building the activity, so the first requests are made with an outdated token. The
 * MessageFragment's view is found through the fragment manager. The test checks both tab titles
 * and waits for the unread count to become visible. It then clicks the three entries in turn and
 * checks which list each one starts.
 */
package com.caldanor.vista.ah.module.main.main.message.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.caldanor.vista.ah.module.main.main.message.NoticeListActivity;
import com.caldanor.vista.ah.module.main.main.message.fragment.MessageFragment;
import com.caldanor.vista.ah.module.main.message.MessageActivityNoticeActivity;
import com.caldanor.vista.ah.module.main.message.MessageSystemActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message centre. Nothing in the program starts MessageActivity. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private MessageActivity activity;
    /**
     * The view of the messages tab. It stays null if no MessageFragment is attached after setup,
     * and the test then fails with NullPointerException.
     */
    private View messages;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        // Replacing the token after logIn means the unread count can only arrive once the stale
        // token has been renewed and the request made again.
        UserInfoManager.setUserToken(RuntimeEnvironment.getApplication(), "stale");
        activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // If more than one MessageFragment is attached, the view of the last one in the list is
        // kept.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                messages = f.getView();
            }
        }
    }

    // Two tabs; the messages tab shows the unread notices (asked again after a stale token is renewed) and opens the three message lists
    @Test
    public void messagesTabShowsUnreadAndOpensTheLists() {
        MySlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("消息", tabs.getTitleView(0).getText().toString());
        assertEquals("通知", tabs.getTitleView(1).getText().toString());
        TextView count = messages.findViewById(R.id.tv_notice_count);
        // The count view becomes visible only when unread notices are shown, so visibility marks
        // that the data arrived.
        Backend.waitFor("the unread count", () -> count.getVisibility() == View.VISIBLE);
        assertEquals("3", count.getText().toString());

        Backend.click(messages.findViewById(R.id.ll_notice));
        // Each click is followed at once by reading the next started intent. This keeps the queue
        // in step, so each entry is matched to its own page.
        assertEquals(NoticeListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.click(messages.findViewById(R.id.ll_activity_notice));
        assertEquals(MessageActivityNoticeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.click(messages.findViewById(R.id.ll_system));
        assertEquals(MessageSystemActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
