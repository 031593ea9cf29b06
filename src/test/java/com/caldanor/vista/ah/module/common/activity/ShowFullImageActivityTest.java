/*
 * Builds the viewer from an intent that carries a list of three image URLs and a start position.
 * It checks the pager and its position text, then sends a tap to one page and advances the main
 * looper so that any posted close can run.
 */
package com.caldanor.vista.ah.module.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen image viewer, as the experience lists open it (imgs, position). */
@RunWith(RobolectricTestRunner.class)
public class ShowFullImageActivityTest {

    // The viewer starts at the tapped image, counts through the images, and a tap closes it
    @Test
    public void viewerPagesAndClosesOnTap() {
        // Only the number and order of the URLs matter to the assertions.
        ArrayList<String> imgs = new ArrayList<>(Arrays.asList("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png", "http://127.0.0.1:9/c.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowFullImageActivity.class).putExtra("imgs", imgs).putExtra("position", 1);
        ShowFullImageActivity activity = Robolectric.buildActivity(ShowFullImageActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        TextView indicator = activity.findViewById(R.id.tv_indicator);
        // Position 1 is honoured as the start page, not page 0.
        assertEquals(1, pager.getCurrentItem());
        // The indicator is one-based: index 1 out of three images reads 2/3.
        assertEquals("2/3", indicator.getText().toString());
        pager.setCurrentItem(2);
        // Changing the page in code updates the indicator as well, so it follows the page change
        // and not only swipes.
        assertEquals("3/3", indicator.getText().toString());

        // The last child the pager holds is used as the tap target.
        View image = pager.getChildAt(pager.getChildCount() - 1);
        long now = SystemClock.uptimeMillis();
        // A down, then an up 50 ms later at the same point, makes a single tap.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Idling 500 ms of main-looper time lets tap handling that was posted with a delay run
        // before the finish check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }
}
