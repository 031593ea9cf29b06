/*
 * Tests the city chooser, opened with the current city's name. setUp waits until the adapter holds
 * more than three items, then lays the list out in a 10000-pixel-high box. Row 1 shows the current
 * pick and row 2 holds a nested recycler of hot cities, with listed cities from row 3 on. A pick
 * from either list finishes the screen with result 1001 and the city's name and code as extras.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResumeCityActivityTest {

    private ResumeCityActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        // As the expectation's city row opens it, with the current pick.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResumeCityActivity.class).putExtra("cantName", "合肥市");
        activity = Robolectric.buildActivity(ResumeCityActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the cities", () -> list.getAdapter().getItemCount() > 3);
        list.measure(0, 0);
        // The tall box keeps many rows bound at once; with a screen-sized height the wanted city
        // could fall outside the children and the loop would click nothing.
        list.layout(0, 0, 1080, 10000);
    }

    // The current pick is shown on top; a listed city goes back with its code (result 1001).
    @Test
    public void listedCityGoesBackWithItsCode() {
        assertEquals("合肥市", ((TextView) list.getChildAt(1).findViewById(R.id.tvCurrent)).getText().toString());
        // The loop searches the bound rows by label; if none matches nothing is clicked and the
        // finishing assertion fails.
        for (int i = 3; i < list.getChildCount(); i++) {
            TextView city = list.getChildAt(i).findViewById(R.id.tvCity);
            if ("芜湖市".equals(city.getText().toString())) {
                Backend.click(list.getChildAt(i));
                break;
            }
        }
        assertTrue(activity.isFinishing());
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertEquals("芜湖市", shadowOf(activity).getResultIntent().getStringExtra("cityName"));
        assertEquals("340200", shadowOf(activity).getResultIntent().getStringExtra("cityCode"));
    }

    // The hot header offers 全国, 北京市 and 济南市 with their fixed codes.
    @Test
    public void hotCityGoesBackWithItsCode() {
        // The nested hot list needs its own measure and layout before its three children exist.
        RecyclerView hot = list.getChildAt(2).findViewById(R.id.rvCity);
        hot.measure(0, 0);
        hot.layout(0, 0, 1080, 500);
        assertEquals(3, hot.getChildCount());
        assertEquals("全国", ((TextView) hot.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // Child 2 is the third hot city, and its fixed code comes back in the same extras as a
        // listed city's.
        Backend.click(hot.getChildAt(2));
        assertEquals("济南市", shadowOf(activity).getResultIntent().getStringExtra("cityName"));
        assertEquals("370100", shadowOf(activity).getResultIntent().getStringExtra("cityCode"));
    }
}
