/*
 * Robolectric tests of InstitutionTourActivity. One test checks the rows and the extras a row tap
 * sends to ArtShowDetailActivity. The other feeds a city result back and checks that both the
 * label and the list follow it. setUp leaves the list filled and laid out, so rows can be read
 * with getChildAt.
 */
package com.caldanor.vista.ah.module.main.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.city.activity.ChooseCityActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 机构巡礼, the institution videos with a city filter. */
@RunWith(RobolectricTestRunner.class)
public class InstitutionTourActivityTest {

    private InstitutionTourActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(InstitutionTourActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Rows load after the activity is built; measure and layout follow so RecyclerView creates
        // child views for them.
        Backend.waitFor("the institutions", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    // The tour videos are listed; a row opens the video page with its extras.
    @Test
    public void institutionOpensItsVideo() {
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("机构巡礼：合肥市第一军休所", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // The intent is read right after the click with no wait, so the row has to start the video
        // screen synchronously.
        Backend.click(list.getChildAt(0));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtShowDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("机构巡礼", video.getStringExtra("titleName"));
        assertEquals("1", video.getStringExtra("itemId"));
        assertEquals("video", video.getStringExtra("type"));
        // The video address is built from Backend.url(), so the check holds for whatever address
        // the backend runs on.
        assertEquals(Backend.url() + "/files/art-1.mp4", video.getStringExtra("videoUrl"));
    }

    // The city label opens the picker; the chosen city becomes the label and the list reloads with that city's institutions.
    @Test
    public void chosenCityBecomesTheFilter() {
        TextView city = activity.findViewById(R.id.tv_title_text);
        Backend.click(city);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseCityActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("tour", pick.getStringExtra("type"));

        // receiveResult hands the picker's answer back with request code 1001, as if
        // ChooseCityActivity had finished with these extras.
        shadowOf(activity).receiveResult(pick, 1001, new Intent().putExtra("cityName", "合肥市").putExtra("cityCode", "340100"));
        // The label is checked at once, while the reload is awaited below; it must end with the
        // single row for 合肥市.
        assertEquals("合肥市", city.getText().toString());
        Backend.waitFor("the city's institutions", () -> list.getAdapter().getItemCount() == 1);
        // Laid out again because the adapter's data changed after the layout in setUp.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("机构巡礼：合肥市第一军休所", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }
}
