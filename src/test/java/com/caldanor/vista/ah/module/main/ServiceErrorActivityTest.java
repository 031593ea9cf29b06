/*
 * Drives the page only through key events and a click, with no backend data, and checks whether it
 * is finishing after each step.
 */
package com.caldanor.vista.ah.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service-error page. Nothing in the program starts ServiceErrorActivity. */
@RunWith(RobolectricTestRunner.class)
public class ServiceErrorActivityTest {

    // Back asks once and then leaves the app; the back arrow closes the page
    @Test
    public void backTwiceLeavesTheApp() {
        ServiceErrorActivity activity = Robolectric.buildActivity(ServiceErrorActivity.class).setup().get();
        // The key event is passed straight to onKeyDown rather than dispatched through the window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", Backend.latestToast());
        // The first press only warns; it must not finish the page.
        assertFalse(activity.isFinishing());
        // The second press follows at once, inside any time limit the page applies, so this one
        // finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        // A fresh instance is needed because the first one is already finishing.
        ServiceErrorActivity again = Robolectric.buildActivity(ServiceErrorActivity.class).setup().get();
        Backend.click(again.findViewById(R.id.iv_back));
        assertTrue(again.isFinishing());
    }
}
