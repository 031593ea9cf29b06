/*
 * Checks that the housing page survives page churn. It taps five headers through WayIn.pagerTab,
 * so the pager drops and re-adds pages. It then finds InformationHouseFragment and reads the
 * building's name, floors, area and structure, the six detail rows and the feedback intent. Only
 * the fragment present after the last tap is inspected.
 */
package com.caldanor.vista.ah.module.military.openinfo.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.WayIn;
import com.caldanor.vista.ah.module.main.my.militaryinfo.activity.HouseInfoFeedbackActivity;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 用房信息 page of 信息公示. */
@RunWith(RobolectricTestRunner.class)
public class InformationHouseFragmentTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // The institution's building with its details, still there after the headers are tapped a second apart
    // (车辆 → 人员 → 用房 → 基本 → 用房, the pager dropping and adding pages); the feedback button opens the housing
    // feedback for the institution
    @Test
    public void showsTheBuilding() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        InformationPublicityActivity activity = Robolectric.buildActivity(InformationPublicityActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Going car, person, house, base and back to house moves away from the house page and then
        // returns, testing that the re-added page still shows its data.
        for (int header : new int[] {R.id.ll_car, R.id.ll_person, R.id.ll_house, R.id.ll_base_info, R.id.ll_house}) {
            WayIn.pagerTab(activity.findViewById(header), pager);
        }
        // No wait follows the taps, so the building must already be shown once the last tab has
        // returned.
        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InformationHouseFragment).findFirst().get();
        View view = page.getView();
        assertEquals("综合服务楼", text(view, R.id.tv_count_ldmc));
        assertEquals("4层", text(view, R.id.tv_count_lcs));
        assertEquals("2600㎡", text(view, R.id.tv_count_jzmj));
        assertEquals("框架结构", text(view, R.id.tv_count_jgxs));
        RecyclerView details = view.findViewById(R.id.recyclerView_detial);
        // Six detail rows come from the adapter, whether or not all of them are laid out.
        assertEquals(6, details.getAdapter().getItemCount());
        details.measure(0, 0);
        details.layout(0, 0, 1080, 1920);
        // Rows 3 and 5 are read by position, so reordering the detail rows breaks these
        // assertions.
        assertEquals("正常", text(details.getChildAt(3), R.id.tv_value));
        assertEquals("是", text(details.getChildAt(5), R.id.tv_value));

        Backend.click(view.findViewById(R.id.tv_feed_base_info));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseInfoFeedbackActivity.class.getName(), next.getComponent().getClassName());
        // The housing feedback opens with type relocation and the organ id of the loaded
        // institution.
        assertEquals("relocation", next.getStringExtra("type"));
        assertEquals("O001", next.getStringExtra("organId"));
    }
}
