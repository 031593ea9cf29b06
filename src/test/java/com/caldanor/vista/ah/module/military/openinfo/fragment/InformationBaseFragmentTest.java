/*
 * Tests the base-info page of the publicity pager. It finds InformationBaseFragment among the
 * activity's fragments and waits for the institution name to be filled. It then checks the level,
 * the eleven key/value rows, and that the feedback button starts the submit screen with a type and
 * an organ id. A second account with no matching institution gets a 暂无数据 toast and an empty name.
 */
package com.caldanor.vista.ah.module.military.openinfo.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.my.userinfo.SubmitInfoActivity;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 基本信息 page of 信息公示. */
@RunWith(RobolectricTestRunner.class)
public class InformationBaseFragmentTest {

    // The user's institution with its key/value rows; the feedback button opens the change request
    @Test
    public void showsTheInstitution() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        InformationPublicityActivity activity = Robolectric.buildActivity(InformationPublicityActivity.class).setup().get();
        // The pager's pages live in the support FragmentManager; filtering by type avoids
        // depending on their order, and get() throws if the page was never added.
        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InformationBaseFragment).findFirst().get();
        View view = page.getView();
        TextView name = view.findViewById(R.id.tv_company_name);
        // The name is empty until the asynchronous answer arrives, so a non-empty name signals
        // that the page has been populated.
        Backend.waitFor("the institution", () -> name.getText().length() > 0);
        assertEquals("合肥市第一军队离退休干部休养所", name.getText().toString());
        assertEquals("正团级", ((TextView) view.findViewById(R.id.tv_company_level)).getText().toString());
        RecyclerView rows = view.findViewById(R.id.recyclerView_company);
        // The count comes from the adapter, so it includes rows below the 1920-pixel layout height
        // that getChildAt could not reach.
        assertEquals(11, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("邮政编码", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_key)).getText().toString());
        assertEquals("230031", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());

        // The feedback intent carries the organ id of the loaded institution, so the click must
        // come after the wait above.
        Backend.click(view.findViewById(R.id.tv_feed_base_info));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubmitInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("organ", next.getStringExtra("type"));
        assertEquals("O001", next.getStringExtra("organId"));
    }

    // An id card that no institution holds (the manager's) shows no institution
    @Test
    public void noInstitutionForAnotherCard() {
        Backend.start();
        Backend.logIn("13800000004", "Abc12345");
        InformationPublicityActivity activity = Robolectric.buildActivity(InformationPublicityActivity.class).setup().get();
        // The toast is the only sign that the failed lookup has finished, so the test waits on it
        // before reading the page.
        Backend.waitFor("the answer", () -> "暂无数据".equals(Backend.latestToast()));
        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InformationBaseFragment).findFirst().get();
        // An empty string, not a placeholder, shows the name was never set.
        assertEquals("", ((TextView) page.getView().findViewById(R.id.tv_company_name)).getText().toString());
    }
}
