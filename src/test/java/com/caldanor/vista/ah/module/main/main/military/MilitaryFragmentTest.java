/*
 * Robolectric tests of the military home tab. The fragment is added by hand to MainActivity's
 * content after login, with the region set to 合肥市. The rows helper waits for an exact item count
 * and lays the list out wide and tall. One test clicks three service tiles that behave in
 * different ways. The other opens a tour recommendation for a result, returns with
 * WebLinkActivity.RESULT_PAGE_CLOSED, and expects the view count shown in that row to go up.
 */
package com.caldanor.vista.ah.module.main.main.military;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.military.service.recuperation.activity.RecuperationListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The military home tab. Nothing in the program hosts MilitaryFragment; its host must be a
 * BaseActivity, so the test adds it to MainActivity's content.
 */
@RunWith(RobolectricTestRunner.class)
public class MilitaryFragmentTest {

    private MainActivity activity;
    private View view;

    @Before
    public void setUp() {
        Backend.start();
        // The value returned by logIn is used as the intent that starts MainActivity.
        activity = Robolectric.buildActivity(MainActivity.class, Backend.logIn("13800000001", "Abc12345")).setup().get();
        // the user has chosen 合肥市 (a new user's home region is 北京市)
        UserInfoManager.setCurrentRegionCode(activity, "340100");
        MilitaryFragment fragment = new MilitaryFragment();
        // commitNow runs the transaction at once, so the fragment's view exists on the next line;
        // a plain commit would leave it null here.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, fragment).commitNow();
        view = fragment.getView();
    }

    /**
     * Waits until the list with this view id has exactly count items. It then measures and lays it
     * out at 3000 by 5000 px so each row gets a child view. A different count keeps the wait
     * going.
     */
    private RecyclerView rows(int id, int count) {
        RecyclerView list = view.findViewById(id);
        Backend.waitFor("rows of " + id, () -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 3000, 5000);
        return list;
    }

    /**
     * Returns the TextView with this id inside the child at this row. It works only after rows has
     * laid the list out; otherwise getChildAt returns null.
     */
    private static TextView text(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    // The service tiles open their pages: the recuperation list by name, others by their address
    @Test
    public void tilesOpenTheirPages() {
        // Tile order matters: tile 0 opens a named activity, tile 1 opens a link ending in its id,
        // and tile 2 only shows a not-yet-open toast.
        RecyclerView tiles = rows(R.id.recycler_exclusive, 3);
        assertEquals("异地疗养", text(tiles, 0, R.id.tv_name).getText().toString());
        Backend.click(tiles.getChildAt(0));
        assertEquals(RecuperationListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.click(tiles.getChildAt(1));
        // Only the link extra is checked here; it is the server base plus "/h5/militaryApply/2".
        assertEquals(Backend.url() + "/h5/militaryApply/2", shadowOf(activity).getNextStartedActivity().getStringExtra("link"));
        Backend.click(tiles.getChildAt(2));
        assertEquals("该功能暂未开放敬请期待！", Backend.latestToast());
    }

    // A tour recommendation opens its page, and coming back counts the visit
    @Test
    public void recommendationVisitIsCounted() {
        RecyclerView list = rows(R.id.recyclerView, 3);
        Backend.click(list.getChildAt(1));
        // The recommendation is opened for a result, so the visit can be counted when its page
        // closes.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebLinkActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/exclusives/2", opened.intent.getStringExtra("link"));
        // Returning with RESULT_PAGE_CLOSED is what triggers the count of the visit.
        shadowOf(activity).receiveResult(opened.intent, WebLinkActivity.RESULT_PAGE_CLOSED, null);
        // The list is laid out again so the row shows its rebound text before it is read.
        list.measure(0, 0);
        list.layout(0, 0, 3000, 5000);
        // The second recommendation now shows 90 views, which the test treats as the visit being
        // counted.
        assertEquals("90人浏览", text(list, 1, R.id.tv_num).getText().toString());
    }
}
