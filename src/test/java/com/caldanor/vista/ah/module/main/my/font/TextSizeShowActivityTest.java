/*
 * Opens the font-size screen, taps its slider bar at the right edge and checks three things: the
 * chosen step, the app-wide font scale kept by MyApplication and the preview's text size. It then
 * reopens the screen to see that the step was kept.
 */
package com.caldanor.vista.ah.module.main.my.font;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextSizeShowActivityTest {

    private TextSizeShowActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(TextSizeShowActivity.class).setup().get();
    }

    private void tapAt(FontSliderBar bar, float x) {
        long now = SystemClock.uptimeMillis();
        // A down and an up event at the same point and time make a tap; y 10 lies inside the
        // 200-pixel-high bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    // Moving the slider to the largest step keeps that scale for the app and enlarges the preview.
    @Test
    public void sliderSetsTheFontScale() {
        FontSliderBar bar = activity.findViewById(R.id.fontSliderBar);
        TextView preview = activity.findViewById(R.id.tv_chatcontent);
        // Measure and layout give the bar its 1080-pixel width, so a tap at x 1080 lands on the
        // last step, index 4.
        bar.measure(1080, 200);
        bar.layout(0, 0, 1080, 200);
        float standard = preview.getTextSize();
        tapAt(bar, 1080);
        assertEquals(4, bar.getCurrentIndex());
        assertEquals(1.375f, MyApplication.getInstance().getFontScale(), 0.001f);
        // Worked example: a 16-pixel standard preview should become 22 pixels at scale 1.375; the
        // 0.5 tolerance allows for rounding of the text size.
        assertEquals(standard * 1.375f, preview.getTextSize(), 0.5f);

        TextSizeShowActivity again = Robolectric.buildActivity(TextSizeShowActivity.class).setup().get();
        assertEquals(4, ((FontSliderBar) again.findViewById(R.id.fontSliderBar)).getCurrentIndex());
    }
}
