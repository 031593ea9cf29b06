/*
 * Exercises MilitaryServiceActivity, the service hub, under Robolectric. The helper apps logs in
 * an account, builds the hub, and finds the 养 tab fragment. It waits for that tab's app strip and
 * lays it out. The helper app then finds an entry in the strip by its label and returns its
 * clickable view. The tests cover the six tab titles, a native app launch, and 一键呼叫 for each case.
 * The cases are the ...01 account dialing, the ...03 account being refused, and the server being
 * unreachable.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.military.service.recuperation.activity.RecuperationListActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MilitaryServiceActivityTest {

    /**
     * Set by apps, so every test calls apps first, even hasSixTabs, which never uses the strip.
     */
    private MilitaryServiceActivity activity;

    @Before
    public void setUp() {
        Backend.start();
    }

    /** Logs in, opens the hub and waits for the 养 tab's app strip. */
    private RecyclerView apps(String phone) {
        Backend.logIn(phone, "Abc12345");
        activity = Robolectric.buildActivity(MilitaryServiceActivity.class).setup().get();
        View tab = null;
        // If several MilitaryServiceRaiseFragment instances are attached, the last one wins. If
        // none is, tab stays null and the findViewById below throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MilitaryServiceRaiseFragment) {
                tab = fragment.getView();
            }
        }
        RecyclerView apps = tab.findViewById(R.id.app_view);
        Backend.waitFor("the apps", () -> apps.getAdapter().getItemCount() > 0);
        apps.measure(0, 0);
        // The strip is laid out 10800 px wide, ten times the other tests' width. This gives child
        // views to entries further along the strip, since app searches only laid-out children.
        apps.layout(0, 0, 10800, 1920);
        return apps;
    }

    /**
     * Matches the tv_one label of each laid-out child. It returns that child's ll_one view as the
     * click target and throws AssertionError when no child carries the name.
     */
    private static View app(RecyclerView apps, String name) {
        for (int i = 0; i < apps.getChildCount(); i++) {
            if (name.equals(((TextView) apps.getChildAt(i).findViewById(R.id.tv_one)).getText().toString())) {
                return apps.getChildAt(i).findViewById(R.id.ll_one);
            }
        }
        throw new AssertionError("no app " + name);
    }

    // The service hub has the six tabs 养 医 教 学 为 乐.
    @Test
    public void hasSixTabs() {
        apps("13800000001");
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(6, tabs.getTabCount());
        // The six titles are joined with no separator, so the expected string is the six
        // characters in tab order.
        String titles = "";
        for (int i = 0; i < 6; i++) {
            titles += tabs.getTitleView(i).getText();
        }
        assertEquals("养医教学为乐", titles);
    }

    // A native app in a tab's strip opens its screen.
    @Test
    public void nativeAppOpensItsScreen() {
        Backend.click(app(apps("13800000001"), "异地疗养"));
        assertEquals(RecuperationListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // 一键呼叫 dials the retiree's own institution.
    @Test
    public void callDialsTheInstitution() {
        Backend.click(app(apps("13800000001"), "一键呼叫"));
        // A one-slot array holds the intent, because the lambda can only capture effectively final
        // locals. Each poll consumes the next started activity until one appears.
        Intent[] dial = new Intent[1];
        Backend.waitFor("the dialer", () -> (dial[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        // The number dialed is the institution linked to the ...01 account.
        assertEquals("tel:0551-62880002", dial[0].getData().toString());
    }

    // A worker has no institution to call.
    @Test
    public void workerCannotCall() {
        // The ...03 account has no linked institution, so the toast is checked at once, with no
        // wait.
        Backend.click(app(apps("13800000003"), "一键呼叫"));
        assertEquals("您没有相关联的军休所", Backend.latestToast());
    }

    // 一键呼叫 with the server out of reach tells the user to check the network.
    @Test
    public void callWithoutNetworkSaysSo() {
        // The strip is loaded first, while the server is still reachable. The property is switched
        // only afterwards, so only the click's request goes to port 1 on the loopback address and
        // fails.
        RecyclerView apps = apps("13800000001");
        System.setProperty("vista.server", "http://127.0.0.1:1");
        Backend.click(app(apps, "一键呼叫"));
        // The toast text is compared with the check_net_setting resource rather than a literal.
        Backend.waitFor("the network message", () -> activity.getString(R.string.check_net_setting).equals(Backend.latestToast()));
    }
}
