/*
 * Exercises OftenServiceActivity's two lists, the user's apps in my_list and recently opened apps
 * in recently_list, against Backend. The first test taps an app, then builds a second activity to
 * see it listed as recent, so recency outlives one activity instance. The second test drives a
 * long-press drag with synthetic MotionEvents and idles the main looper until the delete bar shows
 * the release prompt. It then lifts and checks the removal in the adapter and in a freshly built
 * activity.
 */
package com.caldanor.vista.ah.module.main.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.service.questionnaire.QuestionnaireListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Often-used services: recent apps and my apps. */
@RunWith(RobolectricTestRunner.class)
public class OftenServiceActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /**
     * Waits for exactly count items rather than a non-empty list, since both lists start at
     * different sizes. It then lays out at 1080 by 1000 so getChildAt has views to return.
     */
    private static RecyclerView rows(OftenServiceActivity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        Backend.waitFor(count + " apps", () -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        return list;
    }

    // My apps are listed; a tapped app opens and becomes a recent app on the next visit
    @Test
    public void tappedAppOpensAndBecomesRecent() {
        OftenServiceActivity activity = Robolectric.buildActivity(OftenServiceActivity.class).setup().get();
        // Four apps are expected, the fourth being the questionnaire, and the recent list starts
        // empty for this user.
        RecyclerView mine = rows(activity, R.id.my_list, 4);
        assertEquals("调查问卷", ((TextView) mine.getChildAt(3).findViewById(R.id.tv_menu_item)).getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recently_list)).getAdapter().getItemCount());
        Backend.click(mine.getChildAt(3));
        assertEquals(QuestionnaireListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A fresh activity reloads both lists, and the recent list now holds exactly the one
        // tapped app.
        OftenServiceActivity again = Robolectric.buildActivity(OftenServiceActivity.class).setup().get();
        RecyclerView recent = rows(again, R.id.recently_list, 1);
        assertEquals("调查问卷", ((TextView) recent.getChildAt(0).findViewById(R.id.tv_menu_item)).getText().toString());
    }

    /**
     * Each event gets the current uptime as both its down time and event time, and is dispatched
     * straight to the list rather than through a window.
     */
    private static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void myAppDraggedOntoDeleteIsRemoved() {
        OftenServiceActivity activity = Robolectric.buildActivity(OftenServiceActivity.class).setup().get();
        RecyclerView mine = activity.findViewById(R.id.my_list);
        Backend.waitFor("my apps", () -> mine.getAdapter().getItemCount() == 4);
        // requestLayout plus idling the main looper lays the list out in a normal pass, so child
        // positions are real for the touch coordinates below.
        mine.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        View app = mine.getChildAt(3);
        // The touch point is the centre of the fourth app, in the list's own coordinates.
        float x = app.getLeft() + app.getWidth() / 2f;
        float y = app.getTop() + app.getHeight() / 2f;
        touch(mine, MotionEvent.ACTION_DOWN, x, y);
        // Holding the press for one second of looper time lets the long-press fire, which makes
        // the delete bar visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView del = activity.findViewById(R.id.tv_del);
        assertEquals(View.VISIBLE, del.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        Rect delRect = new Rect();
        del.getGlobalVisibleRect(delRect);
        Rect listRect = new Rect();
        mine.getGlobalVisibleRect(listRect);
        // Converts the delete bar's top into list coordinates and adds one item height. For
        // example, with the bar at global top 1700, the list at 200 and items 300 tall, the target
        // is 1800.
        float target = delRect.top - listRect.top + app.getHeight();
        // A short move first starts the drag from the press point before the jump to the target.
        touch(mine, MotionEvent.ACTION_MOVE, x, y + 10);
        touch(mine, MotionEvent.ACTION_MOVE, x, target);
        // Drawing into an off-screen bitmap runs the drawing callbacks the drag relies on, after
        // which the bar shows the release prompt.
        mine.draw(new Canvas(Bitmap.createBitmap(mine.getWidth(), mine.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals("松开手指，进行删除", del.getText().toString());
        touch(mine, MotionEvent.ACTION_UP, x, target);
        // Idling after the lift lets the release finish and the removal request go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.waitFor("the removal", () -> "删除成功".equals(Backend.latestToast()));
        assertEquals(3, mine.getAdapter().getItemCount());
        // A fresh activity must load exactly three apps, so the removal reached the server and did
        // not only change the adapter.
        rows(Robolectric.buildActivity(OftenServiceActivity.class).setup().get(), R.id.my_list, 3);
    }
}
