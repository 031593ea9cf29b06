/*
 * Hosts ServiceFragment in a plain FragmentActivity and checks its department grid, area grid and
 * own-unit card. open logs in as a given phone and stores a region name plus a code derived from
 * it. It then adds the fragment with commitNow so getView is ready. grid waits for a list to fill
 * and lays it out. opened taps a view and returns the class name of the activity that tap started.
 * The tests cover a city region, the 全国 region that hides the area and own-unit sections, and a
 * retired cadre whose unit can be opened and dialled.
 */
package com.caldanor.vista.ah.module.main.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.more.MoreActivity;
import com.caldanor.vista.ah.module.main.service.exclusive.ExclusiveDetailActivity;
import com.caldanor.vista.ah.module.main.service.questionnaire.QuestionnaireListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old service tab (nothing hosts it in the app; hosted here in a plain activity). */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {

    /**
     * Replaced by each open call; opened reads started intents from this host.
     */
    private FragmentActivity host;
    private ServiceFragment fragment;

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Only 全国 maps to 000000, and every other name gets 340100, so name and code agree for the two
     * regions these tests use.
     */
    private void open(String phone, String regionName) {
        Backend.logIn(phone, "Abc12345");
        UserInfoManager.setCurrentRegionName(RuntimeEnvironment.getApplication(), regionName);
        UserInfoManager.setCurrentRegionCode(RuntimeEnvironment.getApplication(), "全国".equals(regionName) ? "000000" : "340100");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new ServiceFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /**
     * Waits for at least one item, then lays out at 1080 by 4000 so every cell of the grid is
     * bound.
     */
    private RecyclerView grid(int id) {
        RecyclerView list = fragment.getView().findViewById(id);
        Backend.waitFor("the services", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Returns the class name of the next started activity. A tap that starts nothing leaves no
     * intent, and reading its component then throws.
     */
    private String opened(View view) {
        Backend.click(view);
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    // Four department services and the area's services; taps open the native screen or the fixed web page
    @Test
    public void gridsOpenTheirServices() {
        open("13800000003", "合肥市");
        RecyclerView department = grid(R.id.department_list);
        assertEquals(4, department.getAdapter().getItemCount());
        // Department cells carry their title in tv_menu_item_title, while area cells use
        // tv_menu_item.
        assertEquals("调查问卷", ((TextView) department.getChildAt(3).findViewById(R.id.tv_menu_item_title)).getText().toString());
        assertEquals(QuestionnaireListActivity.class.getName(), opened(department.getChildAt(3)));

        // The area header is the region name, two spaces and a fixed label.
        assertEquals("合肥市  地区服务", ((TextView) fragment.getView().findViewById(R.id.tv_area)).getText().toString());
        RecyclerView area = grid(R.id.area_list);
        // The twelfth area cell is a web entry: it opens WebLinkActivity with a fixed link instead
        // of a native screen.
        assertEquals("旅游推荐", ((TextView) area.getChildAt(11).findViewById(R.id.tv_menu_item)).getText().toString());
        Backend.click(area.getChildAt(11));
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://203.0.113.10:8001/tyjr/#/news", web.getStringExtra("link"));

        // The department more button passes 000000 even though the stored region code is 340100.
        Backend.click(fragment.getView().findViewById(R.id.rl_department_more));
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("000000", more.getStringExtra("code"));
    }

    @Test
    public void nationwideHidesAreaServices() {
        open("13800000003", "全国");
        // The department grid is awaited only so loading has finished before the hidden sections
        // are checked.
        grid(R.id.department_list);
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.ll_area).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.ll_exclusive).getVisibility());
    }

    // A retired cadre sees his own unit, which opens its detail and can be called
    @Test
    public void cadreSeesOwnUnit() {
        open("13800000001", "合肥市");
        TextView unit = fragment.getView().findViewById(R.id.tv_exclusive_title);
        // The card title is filled once the user's unit has loaded. Waiting on it means the unit
        // data is there before the card is tapped.
        Backend.waitFor("the own unit", () -> "合肥市第一军队离退休干部休养所".equals(unit.getText().toString()));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_exclusive).getVisibility());
        Backend.click(fragment.getView().findViewById(R.id.rl_exclusive));
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ExclusiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("O001", detail.getStringExtra("organId"));
        // The phone view starts ACTION_DIAL with a tel: URI of the unit's number, which opens the
        // dialler without needing the call permission.
        Backend.click(fragment.getView().findViewById(R.id.exculsive_phone));
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0551-62880001", dial.getData().toString());
    }
}
