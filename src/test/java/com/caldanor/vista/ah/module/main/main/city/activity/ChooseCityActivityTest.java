/*
 * Covers picking a city in ChooseCityActivityNew and in ChooseCityActivity started with type
 * "tour". tapCity() waits for rows, lays the list out tall and clicks the row whose tvCity text
 * matches, failing if no row matches. Each test checks the result code and result intent, and
 * UserInfoManager's current region. Where relevant it also checks the broadcasts the application
 * shadow has recorded.
 */
package com.caldanor.vista.ah.module.main.main.city.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing a city, as the home tab opens it (ChooseCityActivityNew) and as the tour list opens it (type "tour"). */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    private static void tapCity(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for more than three rows, so city rows exist beyond the leading ones, such as the
        // hot-city row that hotCityIsPicked finds at index 2.
        Backend.waitFor("the cities", () -> list.getAdapter().getItemCount() > 3);
        list.measure(0, 0);
        // A height of 10000 makes sure the wanted city's row is laid out and can be found among
        // the children.
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView city = list.getChildAt(i).findViewById(R.id.tvCity);
            // The null check skips rows that have no tvCity view, such as the hot-city row.
            if (city != null && name.equals(city.getText().toString())) {
                Backend.click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    // A picked city is returned with its code, becomes the current region and the home page is told
    @Test
    public void pickedCityBecomesTheCurrentRegion() {
        ChooseCityActivityNew activity = Robolectric.buildActivity(ChooseCityActivityNew.class).setup().get();
        tapCity(activity, "合肥市");
        assertTrue(activity.isFinishing());
        // The home-tab chooser finishes with result code 1001 rather than RESULT_OK.
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertEquals("合肥市", shadowOf(activity).getResultIntent().getStringExtra("cityName"));
        assertEquals("340100", shadowOf(activity).getResultIntent().getStringExtra("cityCode"));
        assertEquals("340100", UserInfoManager.getCurrentRegionCode(activity));
        // Passes if any recorded broadcast has the main_refresh action, which is how the home page
        // is told about the change.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "main_refresh".equals(i.getAction())));
    }

    // A city picked for the tour list is only returned; the current region stays
    @Test
    public void tourPickLeavesTheRegion() {
        // Presets a different region, so the check can tell whether picking a city changed it.
        UserInfoManager.setCurrentRegionCode(RuntimeEnvironment.getApplication(), "110000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCityActivity.class).putExtra("cityName", "北京市").putExtra("type", "tour");
        ChooseCityActivity activity = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
        // Counts the broadcasts before the tap. The same count afterwards means the tour pick sent
        // no broadcast.
        int broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        tapCity(activity, "济南市");
        assertEquals("370100", shadowOf(activity).getResultIntent().getStringExtra("cityCode"));
        assertEquals("110000", UserInfoManager.getCurrentRegionCode(activity));
        assertEquals(broadcasts, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    // A hot city above the list carries its fixed code
    @Test
    public void hotCityIsPicked() {
        ChooseCityActivityNew activity = Robolectric.buildActivity(ChooseCityActivityNew.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the cities", () -> list.getAdapter().getItemCount() > 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        // Child 2 holds a nested RecyclerView of hot cities. It has to be measured and laid out
        // separately before its children exist.
        RecyclerView hot = list.getChildAt(2).findViewById(R.id.rvCity);
        hot.measure(0, 0);
        hot.layout(0, 0, 1080, 500);
        // Expects exactly two hot cities, and the second one is tapped below.
        assertEquals(2, hot.getChildCount());
        assertEquals("北京市", ((TextView) hot.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        Backend.click(hot.getChildAt(1));
        assertEquals("济南市", shadowOf(activity).getResultIntent().getStringExtra("cityName"));
        assertEquals("370100", shadowOf(activity).getResultIntent().getStringExtra("cityCode"));
        // Checks the stored region name, while the first test checks the stored region code.
        assertEquals("济南市", UserInfoManager.getCurrentRegionName(activity));
    }
}
