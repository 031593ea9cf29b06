/*
 * Checks the 志愿召集 tab of MilitaryLifeRetreatActivity, backed by OrganizationalLifeFragment. The
 * test sets up voice-7.mp3 through Backend.voice before building the activity, selects the second
 * tab, and waits for the fragment's list to lay out at least one row. It then toggles the row's
 * read-out on and off and checks that a tap on the row starts WebLinkActivity for a result with
 * the call's title and id.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.MilitaryLifeRetreatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The volunteer-call feed, tab 志愿召集 of MilitaryLifeRetreatActivity. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationalLifeFragmentTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // The volunteer tab lists the calls; a call reads out and pauses; a tap opens the article.
    @Test
    public void listsCallsAndOpensOne() {
        MediaPlayer[] player = Backend.voice("voice-7.mp3");
        MilitaryLifeRetreatActivity activity = Robolectric.buildActivity(MilitaryLifeRetreatActivity.class).setup().get();
        // The tab layout's first child holds the tab views, so its child 1 is the second tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(0);
        Backend.click(tabs.getChildAt(1));
        RecyclerView[] list = new RecyclerView[1];
        Backend.waitFor("the volunteer calls", () -> {
            for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                if (tab instanceof OrganizationalLifeFragment) {
                    list[0] = tab.getView().findViewById(R.id.recyclerView);
                }
            }
            // Layout runs inside the wait because rows exist only after a layout pass, and each
            // retry must lay out the newly bound data.
            list[0].measure(0, 0);
            list[0].layout(0, 0, 1080, 1920);
            return list[0].getChildCount() > 0;
        });
        assertEquals("志愿者招募：社区义诊服务", ((TextView) list[0].getChildAt(0).findViewById(R.id.tv_type_3_info)).getText().toString());
        Backend.click(list[0].getChildAt(0).findViewById(R.id.lin_suona));
        // The main looper is idled so the playback started by the click has run before isPlaying
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player[0].isPlaying());
        Backend.click(list[0].getChildAt(0).findViewById(R.id.lin_suona));
        // A second click on the same control stops playback; no idle is needed before this check.
        assertFalse(player[0].isPlaying());

        Backend.click(list[0].getChildAt(0));
        // The row uses a started-for-result intent, so it is read from
        // getNextStartedActivityForResult, not getNextStartedActivity.
        Intent web = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("志愿召集", web.getStringExtra("titleName"));
        assertEquals("7", web.getStringExtra("itemId"));
    }
}
