/*
 * Robolectric test that RecuperationListActivity, started with no extras for a logged-in user
 * whose region code is 340100, lists two offers and that tapping the first opens WebLinkActivity
 * with that offer's page. The list is measured and laid out by hand at 1080 by 1920 so the
 * RecyclerView has child views to read and click.
 */
package com.caldanor.vista.ah.module.military.service.recuperation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 异地疗养: the recuperation offers of the region, as the menus open the list (no extras). */
@RunWith(RobolectricTestRunner.class)
public class RecuperationListActivityTest {

    // Each offer with its source; a tap opens its page under the screen's title
    @Test
    public void offerOpensItsPage() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        // Set before the activity is built; the two offers waited for below are those served under
        // 340100.
        UserInfoManager.setCurrentRegionCode(RuntimeEnvironment.getApplication(), "340100");
        RecuperationListActivity activity = Robolectric.buildActivity(RecuperationListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the offers", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("异地疗养", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Under Robolectric the RecyclerView has no children until it is measured and laid out; a
        // height of 1920 pixels leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        assertEquals("黄山疗养基地夏季疗养", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("安徽省退役军人事务厅", ((TextView) first.findViewById(R.id.tv_writer)).getText().toString());

        Backend.click(first);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), next.getComponent().getClassName());
        // The link is the server's base URL plus /h5/recuperations/ and the offer's id, 1 for the
        // first row.
        assertEquals(Backend.url() + "/h5/recuperations/1", next.getStringExtra("link"));
        assertEquals("异地疗养", next.getStringExtra("titleName"));
        // The default passed is true, so this holds only if hasShare is put as false.
        assertFalse(next.getBooleanExtra("hasShare", true));
    }
}
