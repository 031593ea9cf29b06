package com.caldanor.vista.ah.module.main.my.reg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The staff-post form as the my tab (ll_worker) opens it. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

    private EditInfoActivity activity;

    @Before
    public void setUp() {
        Backend.start();
    }

    private void open(String phone) {
        Backend.logIn(phone, "Abc12345");
        activity = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the spinner's items, then picks one as a tap in its drop-down does. */
    private void choose(int spinnerId, int items, int position) {
        Spinner spinner = activity.findViewById(spinnerId);
        Backend.waitFor("the items of " + spinner.getTag(), () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == items);
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    // Region, institute and kind chosen in the cascading lists are sent as the user's application and shown again.
    @Test
    public void chosenPostIsApplied() {
        open("13800000001");
        Backend.click(activity.findViewById(R.id.ed_reg_managerCantId));
        choose(R.id.spinner1, 3, 1);
        choose(R.id.spinner2, 3, 2);
        assertEquals("合肥市蜀山区", text(R.id.ed_reg_managerCantId));
        Backend.click(activity.findViewById(R.id.ed_reg_managerOrganId));
        choose(R.id.organ_id_spinner1, 3, 1);
        assertEquals("合肥市第一军队离退休干部休养所", text(R.id.ed_reg_managerOrganId));
        Backend.click(activity.findViewById(R.id.tv_managerType));
        choose(R.id.spinner_managerType, 6, 1);
        assertEquals("事业编", text(R.id.tv_managerType));

        Backend.click(activity.findViewById(R.id.tv_next));
        Backend.waitFor("the application", activity::isFinishing);
        assertEquals("修改成功", Backend.latestToast());
        JsonObject user = StandInServer.records("users").get(0);
        assertEquals("340104000000", user.get("applyManagerCantId").getAsString());
        assertEquals("O001", user.get("applyManagerOrganId").getAsString());
        assertEquals("事业编", user.get("applyManagerType").getAsString());
        assertEquals("0", user.get("applyManagerStatus").getAsString());
        // opened again, the form shows the application under review with the chosen names
        activity = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        Backend.waitFor("the application", () -> "审核中".equals(text(R.id.tv_auditStatus)));
        assertEquals("安徽省合肥市蜀山区", text(R.id.ed_reg_managerCantId));
        assertEquals("合肥市第一军队离退休干部休养所", text(R.id.ed_reg_managerOrganId));
    }

    // An approved post is shown with an edit button that clears the form for a new application.
    @Test
    public void approvedPostIsShownAndCanBeEdited() {
        open("13800000003");
        Backend.waitFor("the approved post", () -> "安徽省合肥市".equals(text(R.id.ed_reg_managerCantId_pass)));
        assertEquals("合肥市第一军队离退休干部休养所", text(R.id.ed_reg_managerOrganId_pass));
        assertEquals("事业编", text(R.id.tv_managerType_pass));
        assertEquals(View.GONE, activity.findViewById(R.id.lo_sub).getVisibility());
        Backend.click(activity.findViewById(R.id.tv_edit));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lo_sub).getVisibility());
        assertEquals("", text(R.id.ed_reg_managerCantId));
    }

    // A district picked and then set back to 请选择 sends the city that the form shows.
    @Test
    public void districtSetBackSendsTheCity() {
        open("13800000001");
        Backend.click(activity.findViewById(R.id.ed_reg_managerCantId));
        choose(R.id.spinner1, 3, 1);
        choose(R.id.spinner2, 3, 2);
        choose(R.id.spinner2, 3, 0);
        assertEquals("合肥市", text(R.id.ed_reg_managerCantId));
        Backend.click(activity.findViewById(R.id.ed_reg_managerOrganId));
        choose(R.id.organ_id_spinner1, 3, 1);
        Backend.click(activity.findViewById(R.id.tv_managerType));
        choose(R.id.spinner_managerType, 6, 1);

        Backend.click(activity.findViewById(R.id.tv_next));
        Backend.waitFor("the application", activity::isFinishing);
        assertEquals("340100000000", StandInServer.records("users").get(0).get("applyManagerCantId").getAsString());
    }

    // The region is required before sending.
    @Test
    public void regionIsRequired() {
        open("13800000001");
        Backend.click(activity.findViewById(R.id.tv_next));
        assertEquals("请选择所属区划", Backend.latestToast());
        assertFalse(activity.isFinishing());
    }
}
