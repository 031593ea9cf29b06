/*
 * Opens MarqueeDataListActivity with a started backend and a logged-in user. It waits for the
 * notices and lets the repeated first-page load finish. It then types a term and fires the
 * keyboard's search action on the input. Once exactly one notice matches, the list is laid out and
 * the row is tapped. The intent WebLinkActivity is started with is checked for its title and link.
 */
package com.caldanor.vista.ah.module.main.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The key-notice list with search. Nothing in the program starts MarqueeDataListActivity. */
@RunWith(RobolectricTestRunner.class)
public class MarqueeDataListActivityTest {

    // The keyboard's search narrows the notices; a tapped notice opens its page
    @Test
    public void searchedNoticeOpensItsPage() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        MarqueeDataListActivity activity = Robolectric.buildActivity(MarqueeDataListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for more than one notice, so the search that follows visibly narrows the list down
        // to one.
        Backend.waitFor("the notices", () -> list.getAdapter().getItemCount() > 1);
        // The screen loads the first page twice (autoRefresh and initData): let the second answer land too.
        long settled = System.currentTimeMillis() + 500;
        // Uses waitFor as a 500 ms pause. If the second first-page answer arrived after the
        // search, it could replace the narrowed list with the full one.
        Backend.waitFor("the second first-page load", () -> System.currentTimeMillis() > settled);

        EditText input = activity.findViewById(R.id.ed_search_input);
        input.setText("体检");
        // Calls onEditorAction directly with the search action, as pressing the keyboard's search
        // key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor("the match", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("关于开展2024年军休干部健康体检工作的通知", ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        Backend.click(list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("重点通知", next.getStringExtra("titleName"));
        // The notice's link is built from Backend.url() and the notice id.
        assertEquals(Backend.url() + "/h5/notices/1", next.getStringExtra("link"));
    }
}
