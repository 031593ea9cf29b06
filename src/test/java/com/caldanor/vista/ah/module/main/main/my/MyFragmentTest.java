/*
 * Tests the my tab inside MainActivity for different users. open() logs in and builds the home
 * screen from the intent Backend.logIn returns. It switches to the my tab, keeps the MyFragment
 * and its view, and clears earlier started activities. The tests then read the tab's texts, end
 * the session and resume, and feed location and POI callbacks straight into the fragment to check
 * the route intent. They also tap each entry to check which screen it starts.
 */
package com.caldanor.vista.ah.module.main.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.my.collection.MyCollectionActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.ah.module.main.my.questionnaire.activity.ConsultingServiceActivity;
import com.caldanor.vista.ah.module.main.my.questionnaire.activity.QuestionnaireActivity;
import com.caldanor.vista.ah.module.main.my.reg.activity.EditInfoActivity;
import com.caldanor.vista.ah.module.main.my.setting.UserSettingActivity;
import com.caldanor.vista.ah.module.main.my.userinfo.UserPersonalDataActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The controller, activity, fragment and view are set only by open(), so every test must call it
 * before using them. The controller is kept so a test can pause and resume the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MyFragment fragment;
    private View view;

    @Before
    public void setUp() {
        Backend.start();
    }

    private void open(String phone) {
        controller = Robolectric.buildActivity(MainActivity.class, Backend.logIn(phone, "Abc12345")).setup();
        activity = controller.get();
        Backend.click(activity.findViewById(R.id.ll_my));
        // The fragment list is scanned for the MyFragment that the tab click showed. If several
        // match, the last one wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                fragment = (MyFragment) f;
                view = f.getView();
            }
        }
        // Starts made while opening are cleared, so each test's getNextStartedActivity sees only
        // its own taps.
        shadowOf(activity).clearNextStartedActivities();
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // The tab shows the user's nickname, masked phone and the banner; a cadre has no post block.
    @Test
    public void tabShowsTheUser() {
        open("13800000001");
        assertEquals("老张", text(R.id.tv_name));
        // The phone is shown with its first three and last four digits, and the middle four
        // replaced by asterisks.
        assertEquals("138****0001", text(R.id.tv_phone));
        ViewGroup dots = view.findViewById(R.id.military_viewGroup);
        Backend.waitFor("the banner", () -> dots.getChildCount() == 1);
        // For this user the post block ends up hidden once the user's data has loaded.
        Backend.waitFor("the post block", () -> view.findViewById(R.id.lo_worker_info).getVisibility() == View.GONE);
    }

    // A staff member with an approved post sees its region and institute.
    @Test
    public void staffSeesTheirPost() {
        open("13800000003");
        // The post block appears only after the staff data arrives, so its visibility is awaited
        // before the texts are read.
        Backend.waitFor("the post", () -> view.findViewById(R.id.lo_cant_organ_info).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view.findViewById(R.id.lo_worker_info).getVisibility());
        assertEquals("安徽省合肥市", text(R.id.tv_cant));
        assertEquals("合肥市第一军队离退休干部休养所", text(R.id.tv_organ));
    }

    // Once the session has ended, coming back to the tab opens the login screen and closes the home screen.
    @Test
    public void endedSessionOpensLogin() {
        open("13800000001");
        // With the login state cleared, pausing and resuming makes the fragment's resume check
        // open the login screen. It also finishes the home screen with result code 10011.
        OkGoUtils.getInstance().clearLoginState();
        controller.pause().resume();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(10011, shadowOf(activity).getResultCode());
    }

    // With AMap installed and a location fix, the nearest office found opens AMap's route to it.
    @Test
    public void nearestOfficeOpensTheRoute() {
        open("13800000001");
        Backend.click(view.findViewById(R.id.txt_curlant));
        // Without the AMap package installed, the first tap only shows a toast and starts nothing.
        assertEquals("请先安装高德地图", Backend.latestToast());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing the package, enabling GPS and granting coarse location are all set up before
        // the fix is delivered.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(31.86);
        fix.setLongitude(117.28);
        fix.setAddress("安徽省合肥市蜀山区长江西路");
        fix.setCity("合肥市");
        // The location and POI callbacks are called directly. The displayed address comes from the
        // fix, and the office line joins the POI title with its snippet.
        fragment.onLocationChanged(fix);
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem("B1", new LatLonPoint(31.87, 117.27), "合肥市退役军人服务中心", "长江西路100号"));
        fragment.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 10, 1, pois), 1000);
        assertEquals("当前所在地：安徽省合肥市蜀山区长江西路", text(R.id.txt_location));
        assertEquals("最近的办事处位置：合肥市退役军人服务中心长江西路100号", text(R.id.txt_address));

        Backend.click(view.findViewById(R.id.txt_curlant));
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // slat and slon come from the fix (31.86, 117.28), and dlat and dlon from the POI point
        // (31.87, 117.27). dname is the fix's city, not the office name.
        assertEquals("androidamap://route?sourceApplication=amap&slat=31.86&slon=117.28&dlat=31.87&dlon=117.27&dname=合肥市&dev=0&t=1",
                route.getData().toString());
    }

    // The entries of the tab open their screens.
    @Test
    public void entriesOpenTheirScreens() {
        open("13800000001");
        // ids and screens are parallel arrays, so tapping ids[i] must start screens[i]. Each start
        // is consumed by getNextStartedActivity, so the next pass reads its own.
        int[] ids = {R.id.rl_header_view, R.id.ll_worker, R.id.ll_smrz, R.id.rel_feedback, R.id.rel_browse_records,
                R.id.ll_collection, R.id.lin_set};
        Class<?>[] screens = {UserPersonalDataActivity.class, EditInfoActivity.class, ConsultingServiceActivity.class,
                QuestionnaireActivity.class, BrowseRecordsActivity.class, MyCollectionActivity.class, UserSettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Backend.click(view.findViewById(ids[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
