package com.caldanor.vista.ah.module.military.openinfo.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.WayIn;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 人员信息 page of 信息公示. */
@RunWith(RobolectricTestRunner.class)
public class InformationPersonFragmentTest {

    // The staff of the institution the user's id card belongs to (here a staff member's), with duty, level, entry date and status,
    // shown after the headers are tapped a second apart (车辆 → 人员 → 用房 → 基本 → 人员, the pager dropping and adding pages)
    @Test
    public void listsTheStaff() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        InformationPublicityActivity activity = Robolectric.buildActivity(InformationPublicityActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int header : new int[] {R.id.ll_car, R.id.ll_person, R.id.ll_house, R.id.ll_base_info, R.id.ll_person}) {
            WayIn.pagerTab(activity.findViewById(header), pager);
        }
        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InformationPersonFragment).findFirst().get();
        RecyclerView list = page.getView().findViewById(R.id.person_rl);
        Backend.waitFor("the staff", () -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        assertEquals("王立新", ((TextView) first.findViewById(R.id.people_name)).getText().toString());
        assertEquals("所长", ((TextView) first.findViewById(R.id.tv_zw)).getText().toString());
        assertEquals("2008-07-01", ((TextView) first.findViewById(R.id.tv_rzrq)).getText().toString());
        assertEquals("在岗", ((TextView) first.findViewById(R.id.tv_gzzt)).getText().toString());
    }
}
