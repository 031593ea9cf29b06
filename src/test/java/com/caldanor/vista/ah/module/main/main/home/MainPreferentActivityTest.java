/*
 * Robolectric test of MainPreferentActivity for a logged-in user. It waits for the app grid and
 * checks the title and the two rows. It then checks that tapping the second row starts
 * LocalServiceWebLinkActivity with that app's link and name.
 */
package com.caldanor.vista.ah.module.main.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 优待直通车, the preferential-service apps. */
@RunWith(RobolectricTestRunner.class)
public class MainPreferentActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // The preferential apps; a tap opens the app in the local-service page.
    @Test
    public void appOpensInTheLocalServicePage() {
        MainPreferentActivity activity = Robolectric.buildActivity(MainPreferentActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Rows load after the screen is built; the grid is then measured unconstrained and laid
        // out at 1080 by 1920 so getChildAt(1) returns a row.
        Backend.waitFor("the apps", () -> grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals("优待直通车", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("水电缴费", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_menu_item)).getText().toString());

        Backend.click(grid.getChildAt(1));
        // Read straight after the click, so the row has to start the page synchronously.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalServiceWebLinkActivity.class.getName(), page.getComponent().getClassName());
        // The link is built from Backend.url(), and the second row's app id, 117, ends the path.
        assertEquals(Backend.url() + "/h5/apps/117", page.getStringExtra("link"));
        assertEquals("水电缴费", page.getStringExtra("titleName"));
    }
}
