/*
 * Switches the publicity pager to the vehicle page by tapping its header, then finds
 * InformationCarFragment and waits for its two vehicles. It checks the plate and model of the
 * first row and the brand of the second.
 */
package com.caldanor.vista.ah.module.military.openinfo.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 车辆信息 page of 信息公示. */
@RunWith(RobolectricTestRunner.class)
public class InformationCarFragmentTest {

    // The institution's vehicles
    @Test
    public void listsTheVehicles() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        InformationPublicityActivity activity = Robolectric.buildActivity(InformationPublicityActivity.class).setup().get();
        // Tapping the header moves the pager to the vehicle page before that page's fragment is
        // looked up.
        Backend.click(activity.findViewById(R.id.ll_car));
        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InformationCarFragment).findFirst().get();
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        Backend.waitFor("the vehicles", () -> list.getAdapter().getItemCount() == 2);
        // The layout pass gives the list its row views; both rows fit within 1920 pixels, so index
        // 1 exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("皖A·J1234", ((TextView) list.getChildAt(0).findViewById(R.id.tv_car_num)).getText().toString());
        assertEquals("帕萨特", ((TextView) list.getChildAt(0).findViewById(R.id.tv_model)).getText().toString());
        assertEquals("宇通", ((TextView) list.getChildAt(1).findViewById(R.id.tv_brand)).getText().toString());
    }
}
