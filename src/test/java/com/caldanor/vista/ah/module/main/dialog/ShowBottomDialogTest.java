/*
 * setUp logs in and sets the current region. It then adds a LocalServiceFragment into the main
 * content container and waits for its grid of apps. Next it lays the grid out so its rows exist as
 * child views, and taps the row with the wanted app name. The dialog that tap shows is kept for
 * the tests. Each test taps one button and checks the dialog, the toast, the authorisation records
 * the server kept, and the next started screen.
 */
package com.caldanor.vista.ah.module.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.main.localservice.LocalServiceFragment;
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLinkActivity;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Authorising a third-party app, opened from the local-service grid (hosted in MainActivity as the 便民服务 tab). */
@RunWith(RobolectricTestRunner.class)
public class ShowBottomDialogTest {

    private MainActivity activity;
    private Dialog dialog;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(MainActivity.class, Backend.logIn("13800000001", "Abc12345")).setup().get();
        UserInfoManager.setCurrentRegionCode(activity, "340100"); // Hefei's apps need authorising
        // The region code is set before the fragment is added, so the fragment's first load
        // already uses it.
        LocalServiceFragment fragment = new LocalServiceFragment();
        // commitNow runs the transaction at once, so getView is non-null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, fragment).commitNow();
        RecyclerView grid = fragment.getView().findViewById(R.id.recycler);
        Backend.waitFor("the apps", () -> grid.getAdapter().getItemCount() > 0);
        // A RecyclerView creates child views only after measure and layout; the tall bounds let
        // rows further down be created too.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 5000);
        // Every laid-out row is checked, and each row whose name matches is clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("合肥智慧医疗".equals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                Backend.click(grid.getChildAt(i));
            }
        }
        dialog = ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.txt_name);
        // The dialog fills in the user's name from a request. Waiting here keeps both tests from
        // reading an empty name.
        Backend.waitFor("the user's name", () -> name.getText().length() > 0);
    }

    // The request names the app and the user; allowing stores the authorisation and opens the app
    @Test
    public void allowStoresTheAuthorisationAndOpensTheApp() {
        assertEquals("合肥智慧医疗    授权申请", ((TextView) dialog.findViewById(R.id.txt_author_name)).getText().toString());
        assertEquals("张建国", ((TextView) dialog.findViewById(R.id.txt_name)).getText().toString());
        Backend.click(dialog.findViewById(R.id.tv_allow));
        // Allowing closes the dialog only once its request completes, so the test waits for the
        // dialog to close.
        Backend.waitFor("the authorisation", () -> !dialog.isShowing());
        assertEquals("获取授权成功", Backend.latestToast());
        // The server's thirdPartyAuth records must include one for app 207, the same id that ends
        // the opened link.
        assertTrue(StandInServer.records("thirdPartyAuth").stream().anyMatch(o -> "207".equals(o.get("serverId").getAsString())));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalServiceWebLinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/localApps/207", next.getStringExtra("link"));
    }

    // Cancelling stores nothing
    @Test
    public void cancelStoresNothing() {
        Backend.click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        // Cancelling closes the dialog at once and sends nothing, so the records stay empty.
        assertTrue(StandInServer.records("thirdPartyAuth").isEmpty());
    }
}
