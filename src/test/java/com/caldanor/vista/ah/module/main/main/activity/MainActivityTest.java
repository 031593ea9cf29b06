/*
 * Builds MainActivity from the intent logIn returns and checks its tabs. shown() finds an added
 * fragment of a given class and asserts that it is visible, failing if none was added.
 * waitForRows() polls a list inside a fragment until it has rows. One test clicks through every
 * tab in turn and returns home. The other test compares the hotline unread dot with a count taken
 * from StandInServer's hotMessages records.
 */
package com.caldanor.vista.ah.module.main.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.hotline.HotLineFragment;
import com.caldanor.vista.ah.module.main.main.activity.ceshi.CeShiFragment;
import com.caldanor.vista.ah.module.main.main.home.HandleAffairsHallFragment;
import com.caldanor.vista.ah.module.main.main.home.MainFragmentNew;
import com.caldanor.vista.ah.module.main.main.my.MyFragment;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main shell with five tabs, each showing its fragment with what the backend stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(MainActivity.class, Backend.logIn("13800000001", "Abc12345")).setup().get();
    }

    /**
     * Returns the first added fragment of the type. Because it asserts visibility, each call also
     * checks that the tab is currently showing. It throws instead of returning null when no such
     * fragment exists.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                assertTrue(type.getSimpleName() + " is showing", fragment.isVisible());
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not added");
    }

    private void waitForRows(Fragment fragment, int listId) {
        RecyclerView list = fragment.getView().findViewById(listId);
        // Guards against a null adapter, because a fragment may set its adapter only after data
        // arrives.
        Backend.waitFor(fragment.getClass().getSimpleName() + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void eachTabShowsItsFragmentWithServedRecords() {
        MainFragmentNew home = shown(MainFragmentNew.class);
        waitForRows(home, R.id.recycler_common);
        TextView notice = home.getView().findViewById(R.id.tv_gonggao_one);
        // The home fragment's first notice line fills in asynchronously, so this waits for any
        // non-empty text.
        Backend.waitFor("the first notice", () -> notice.getText().length() > 0);

        Backend.click(activity.findViewById(R.id.ll_handle));
        waitForRows(shown(HandleAffairsHallFragment.class), R.id.rv_sort);
        // Besides the visibility check in shown(), this asserts that the fragment is not marked
        // hidden.
        assertFalse(shown(HandleAffairsHallFragment.class).isHidden());

        Backend.click(activity.findViewById(R.id.ll_hotline));
        waitForRows(shown(HotLineFragment.class), R.id.recyclerView);

        Backend.click(activity.findViewById(R.id.ll_ceshi));
        waitForRows(shown(CeShiFragment.class), R.id.recycler);

        Backend.click(activity.findViewById(R.id.ll_my));
        // Kept so that, after returning home, the test can check that this same instance is hidden
        // rather than removed.
        MyFragment my = shown(MyFragment.class);
        TextView name = my.getView().findViewById(R.id.tv_name);
        // Polls until the nickname served for the logged-in user appears.
        Backend.waitFor("the user's nickname", () -> "老张".equals(name.getText().toString()));

        Backend.click(activity.findViewById(R.id.ll_main));
        assertTrue(shown(MainFragmentNew.class).isVisible());
        // MyFragment is still added but hidden once the home tab is shown again.
        assertTrue(my.isHidden());
    }

    // the hotline tab's dot shows how many of the user's (id 1) messages the stand-in holds unread
    @Test
    public void hotlineDotShowsTheUnreadCount() {
        // Derives the expected number from the records for userId 1 with isRead 0, so the check
        // follows the served data rather than a fixed count.
        long unread = StandInServer.records("hotMessages").stream()
                .filter(m -> m.get("userId").getAsInt() == 1 && m.get("isRead").getAsInt() == 0).count();
        TextView dot = activity.findViewById(R.id.hot_message);
        // The dot is compared only after it becomes visible, because it stays hidden until the
        // count has loaded.
        Backend.waitFor("the unread dot", () -> dot.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(unread), dot.getText().toString());
    }
}
