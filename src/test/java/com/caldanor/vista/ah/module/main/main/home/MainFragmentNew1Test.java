package com.caldanor.vista.ah.module.main.main.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The second home page layout, as the main screen would host it. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentNew1Test {

    // Its view comes up with the menu grid bound to the menu adapter.
    @Test
    public void viewComesUpWithItsMenu() {
        Backend.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, Backend.logIn("13800000001", "Abc12345")).setup().get();
        MainFragmentNew1 page = new MainFragmentNew1();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RecyclerView) page.getView().findViewById(R.id.recyclerView_menu)).getAdapter() instanceof MainMenuAdapterNew);
    }
}
