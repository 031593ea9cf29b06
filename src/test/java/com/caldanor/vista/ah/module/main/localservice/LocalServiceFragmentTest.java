/*
 * Adds LocalServiceFragment to MainActivity's content area, waits for the app grid to fill, and
 * lays the grid out tall. row() finds an app by its shown name and returns its child index. Each
 * test taps one app and checks either the started intent or the latest toast.
 */
package com.caldanor.vista.ah.module.main.localservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLinkActivity;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The local-service app grid. Its host must be MainActivity, whose tabs don't include it, so the
 * test adds it to MainActivity's content.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalServiceFragmentTest {

    private MainActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        Backend.start();
        // logIn returns the intent that MainActivity is built with.
        activity = Robolectric.buildActivity(MainActivity.class, Backend.logIn("13800000001", "Abc12345")).setup().get();
        LocalServiceFragment fragment = new LocalServiceFragment();
        // commitNow runs the transaction at once, so getView() on the next line already returns
        // the fragment's view.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, fragment).commitNow();
        grid = fragment.getView().findViewById(R.id.recycler);
        Backend.waitFor("the apps", () -> grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        // Uses a height of 5000 rather than a screen height so that every row gets a child view.
        // row() only sees children that have been laid out.
        grid.layout(0, 0, 1080, 5000);
    }

    private int row(String name) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // Returns -1 for a name that has no laid-out row.
        return names.indexOf(name);
    }

    // An authorised app opens its page
    @Test
    public void authorisedAppOpensItsPage() {
        Backend.click(grid.getChildAt(row("政务办事")));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalServiceWebLinkActivity.class.getName(), next.getComponent().getClassName());
        // The expected link is built from Backend.url() plus the app's path, so it follows
        // whatever port the backend started on.
        assertEquals(Backend.url() + "/h5/localApps/202", next.getStringExtra("link"));
        assertEquals("1", next.getStringExtra("serverType"));
    }

    // An app without an address is refused
    @Test
    public void appWithoutAddressIsRefused() {
        Backend.click(grid.getChildAt(row("政策法规")));
        // A refused app starts nothing, so the only visible sign is the toast.
        assertEquals("获取应用地址失败", Backend.latestToast());
    }
}
