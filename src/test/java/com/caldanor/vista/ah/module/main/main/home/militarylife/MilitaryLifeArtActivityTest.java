/*
 * Checks how MilitaryLifeArtActivity sets itself up from two extras. With neither set, it shows
 * two tabs and starts on the first. hjjcId "1" starts the pager on the second tab, and llfdId "1"
 * changes the title and hides the tab bar. The last test counts rows in the local table jxsh_hjjc
 * through DataBaseCURD before and after a tab click, so it relies on that table growing by exactly
 * one row when the theatre tab is left.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.my.font.DataBaseCURD;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MilitaryLifeArtActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /**
     * Both extras are always put, possibly as null, so each test sets only the mode it needs and
     * leaves the other one null.
     */
    private static MilitaryLifeArtActivity open(String llfdId, String hjjcId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MilitaryLifeArtActivity.class)
                .putExtra("llfdId", llfdId).putExtra("hjjcId", hjjcId);
        return Robolectric.buildActivity(MilitaryLifeArtActivity.class, intent).setup().get();
    }

    // The culture screen has the broadcast and theatre tabs; hjjcId 1 opens on the theatre.
    @Test
    public void cultureTabsAndTheatreStart() {
        MilitaryLifeArtActivity culture = open(null, null);
        assertEquals("军休文化", ((TextView) culture.findViewById(R.id.tv_title)).getText().toString());
        SlidingTabLayout tabs = culture.findViewById(R.id.tab_layout);
        assertEquals("文艺展播", tabs.getTitleView(0).getText().toString());
        assertEquals("怀旧剧场", tabs.getTitleView(1).getText().toString());
        assertEquals(0, ((ViewPager) culture.findViewById(R.id.viewPager)).getCurrentItem());

        // A second activity is built inside the same test for the hjjcId case; its pager is
        // expected on index 1, the 怀旧剧场 tab.
        assertEquals(1, ((ViewPager) open(null, "1").findViewById(R.id.viewPager)).getCurrentItem());
    }

    // An llfdId of 1 turns the screen into theory guidance without tabs.
    @Test
    public void theoryGuidanceHidesTabs() {
        MilitaryLifeArtActivity theory = open("1", null);
        assertEquals("理论辅导", ((TextView) theory.findViewById(R.id.tv_title)).getText().toString());
        // GONE rather than INVISIBLE, so the tab bar also takes no layout space in this mode.
        assertEquals(View.GONE, theory.findViewById(R.id.tab_layout).getVisibility());
    }

    // Opened on the theatre tab, switching to the broadcast tab stores the time spent in the theatre.
    @Test
    public void theatreTimeStoredWhenOpenedOnIt() {
        MilitaryLifeArtActivity culture = open(null, "1");
        // The count is taken after setup rather than assumed to be zero, so rows already in the
        // table do not affect the check.
        int stored = DataBaseCURD.getInstance().getContext(culture).chaXun("jxsh_hjjc").size();
        SlidingTabLayout tabs = culture.findViewById(R.id.tab_layout);
        // The tab layout's child 0 is the container of the tab views, and its child 0 is the
        // broadcast tab; clicking it leaves the theatre tab the screen opened on.
        Backend.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        assertEquals(stored + 1, DataBaseCURD.getInstance().getContext(culture).chaXun("jxsh_hjjc").size());
    }
}
