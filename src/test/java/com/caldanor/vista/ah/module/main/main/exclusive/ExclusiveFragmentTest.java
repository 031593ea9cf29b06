/*
 * Logs in, adds ExclusiveFragment to a bare AppCompatActivity's content view and keeps the
 * fragment's root view. The test waits for four recommendation rows and checks the kind label and
 * count line of the first two. It then checks the three-row service list.
 */
package com.caldanor.vista.ah.module.main.main.exclusive;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Exclusive recommendations. Nothing in the program hosts ExclusiveFragment, so the test hosts it in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class ExclusiveFragmentTest {

    /**
     * The fragment's root view, which is set once the transaction has committed.
     */
    private View view;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExclusiveFragment fragment = new ExclusiveFragment();
        // commitNow runs the transaction synchronously, so getView() below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        view = fragment.getView();
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    // The recommendations are shown by kind, under the fixed row of three services
    @Test
    public void recommendationsAreShownByKind() {
        RecyclerView list = view.findViewById(R.id.recyclerView);
        // The list is filled by a request, so its count is polled until it reaches four.
        Backend.waitFor("the recommendations", () -> list.getAdapter().getItemCount() == 4);
        list.measure(0, 0);
        // The tall box lets all four rows attach.
        list.layout(0, 0, 1080, 5000);
        assertEquals("夏季健步走", text(list, 0, R.id.tv_title));
        assertEquals("活动报名", text(list, 0, R.id.tv_state));
        // Each kind has its own wording for the count: 报名 for sign-ups in row 0, 浏览 for views in
        // row 1.
        assertEquals("156人报名", text(list, 0, R.id.tv_num));
        assertEquals("旅游推荐", text(list, 1, R.id.tv_state));
        assertEquals("89人浏览", text(list, 1, R.id.tv_num));

        RecyclerView services = view.findViewById(R.id.recyclerView_service);
        services.measure(0, 0);
        // A 3000px-wide box lets all three service rows attach whichever way the list runs, which
        // getChildCount needs.
        services.layout(0, 0, 3000, 500);
        assertEquals(3, services.getChildCount());
        assertEquals("我的家访", text(services, 0, R.id.tv_title));
    }
}
