/*
 * Exercises MilitaryServiceRaiseFragment, the 养 tab, which is the hub's first tab. The test builds
 * MilitaryServiceActivity directly and picks this fragment from the attached fragments. It then
 * waits for the app strip and the recuperation list. It checks seven apps and three offers, clicks
 * the first offer, and expects a plain startActivity launch of WebLinkActivity on the offer's
 * page.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 养 tab of MilitaryServiceActivity. */
@RunWith(RobolectricTestRunner.class)
public class MilitaryServiceRaiseFragmentTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // The 养 tab shows its apps and the recuperation offers; an offer opens its page.
    @Test
    public void showsAppsAndRecuperations() {
        // No WayIn call is needed here, because a freshly built hub already has this tab's
        // fragment attached.
        MilitaryServiceActivity activity = Robolectric.buildActivity(MilitaryServiceActivity.class).setup().get();
        View tab = null;
        // The last matching fragment wins. If none is attached, tab stays null and the title
        // lookup throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MilitaryServiceRaiseFragment) {
                tab = fragment.getView();
            }
        }
        assertEquals("异地疗养", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView apps = tab.findViewById(R.id.app_view);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        Backend.waitFor("the apps and offers", () -> apps.getAdapter().getItemCount() > 0 && list.getAdapter().getItemCount() > 0);
        // Seven apps on this tab against five on 医, the largest strip among these tab tests.
        assertEquals(7, apps.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("黄山疗养基地夏季疗养", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        Backend.click(list.getChildAt(0));
        // Offers open with getNextStartedActivity, not the for-result launch that the news tabs
        // use.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("异地疗养", web.getStringExtra("titleName"));
        // Only the suffix is checked, since the link begins with the server address. Offer id 1 is
        // the first row.
        assertTrue(web.getStringExtra("link").endsWith("/h5/recuperations/1"));
    }
}
