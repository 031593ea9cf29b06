/*
 * Tests the entrepreneurship home screen. The first test taps the banner, the three menu rows, the
 * three matching shortcuts and the experience block, and checks which screen each one starts. The
 * second test checks the four news tabs and the link data carried by a policy news row. The
 * helpers text and next read a TextView's string and pop the next started intent.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.employment.activity.EmploymentExperienceActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntrepreneurialActivityTest {

    private EntrepreneurialActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(EntrepreneurialActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    // The banner with its count opens its link; the menu and its shortcuts open experience, cases and bases.
    @Test
    public void bannerAndMenuOpenTheirScreens() {
        // The count view reading "2" is the sign that the banner data has arrived.
        Backend.waitFor("the banner", () -> "2".equals(text(R.id.tv_banner_count_2)));
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        // Rounds the current page down to an even index without animating, for example page 5
        // becomes 4. With two banners, the asserted link then belongs to the page at that parity.
        pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % 2, false);
        // EXACTLY specs give the pager a definite 1080x400 size; without one it cannot place its
        // pages side by side.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        // Off-screen pages sit at other x offsets, so only the child whose left edge equals
        // scrollX, the page in view, is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                Backend.click(pager.getChildAt(i));
            }
        }
        Intent web = next();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/information/18", web.getStringExtra("link"));
        assertEquals("创业资讯", web.getStringExtra("titleName"));

        RecyclerView menu = activity.findViewById(R.id.recyclerView);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        // The menu rows and the shortcut views open the same three screens in the same order, so
        // both loops share this array.
        Class<?>[] screens = {EntrepreneurialExperienceActivity.class, EntrepreneurialCaseActivity.class, TrainingBaseActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Backend.click(menu.getChildAt(i));
            // next() pops one intent per click, so each assert sees only the intent of its own
            // tap.
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        int[] shortcuts = {R.id.ll_jyjl, R.id.ll_cyal, R.id.ll_sxjd};
        for (int i = 0; i < shortcuts.length; i++) {
            Backend.click(activity.findViewById(shortcuts[i]));
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        Backend.click(activity.findViewById(R.id.rl_experience));
        assertEquals(EmploymentExperienceActivity.class.getName(), next().getComponent().getClassName());
    }

    // Four news tabs; 政策法规 lists the entrepreneurship policy news, whose row opens its page.
    @Test
    public void newsTabsListEntrepreneurshipNews() {
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        String[] names = {"政策法规", "创业资讯", "每日行业", "市场热点"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], tabs.getTitleView(i).getText().toString());
        }
        // The first fragment backs the first tab, 政策法规. Its view and list may not exist yet, so
        // the wait checks both.
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        Backend.waitFor("the news", () -> first.getView() != null
                && ((RecyclerView) first.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        RecyclerView list = first.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("退役军人创业扶持政策解读", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type_3_info)).getText().toString());

        Backend.click(list.getChildAt(0));
        Intent page = next();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        // The row opens WebLinkActivity with a type and an item id, not with a ready-made link as
        // the banner does.
        assertEquals("entrepreneurship", page.getStringExtra("type"));
        assertEquals("17", page.getStringExtra("itemId"));
    }
}
