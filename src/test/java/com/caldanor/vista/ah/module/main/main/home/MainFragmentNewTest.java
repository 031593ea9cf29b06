/*
 * Robolectric tests of the home fragment inside MainActivity: the city label, notices, banner and
 * common-services grid, and what each tap opens. setUp logs in and builds the main screen, and the
 * tests read views from the fragment in fl_main_content. Taps are checked through next, which
 * takes the latest started intent from Robolectric. City changes are made by feeding a result back
 * as if the picker had returned. Some tests also check records left in the backend or the local
 * store after a tap.
 */
package com.caldanor.vista.ah.module.main.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.main.city.activity.ChooseCityActivityNew;
import com.caldanor.vista.ah.module.main.main.home.building.PartyBuildingActivity;
import com.caldanor.vista.ah.module.main.main.home.headline.activity.HeadLineActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.MilitaryLifeActivity;
import com.caldanor.vista.ah.module.main.main.home.socialservice.SocialServiceNewActivity;
import com.caldanor.vista.ah.module.main.main.search.SearchActivity;
import com.caldanor.vista.ah.module.main.my.font.DataBaseCURD;
import com.caldanor.vista.ah.module.main.service.OftenServiceActivity;
import com.caldanor.vista.ah.module.military.service.recuperation.activity.RecuperationListActivity;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab of the main screen (MainFragmentNew). */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentNewTest {

    private MainActivity activity;
    /**
     * Root view of the fragment in fl_main_content, taken once in setUp; text and the helpers look
     * up ids in it.
     */
    private View home;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(MainActivity.class, Backend.logIn("13800000001", "Abc12345")).setup().get();
        home = activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_content).getView();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // Each call removes the intent it returns, so a test sees every started screen once, in
        // order.
        return shadowOf(activity).getNextStartedActivity();
    }

    private RecyclerView common() {
        RecyclerView list = home.findViewById(R.id.recycler_common);
        // The adapter may not be set when the view is first read, so null is checked before the
        // count.
        Backend.waitFor("the common services", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // Laid out in a 1080 by 1920 frame so the rows exist as children for getChildAt.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Taps the banner page at the given index. */
    private void tapBanner(int index) {
        ViewGroup dots = home.findViewById(R.id.military_viewGroup);
        // The dot strip has one child per banner picture, so its child count is the number of
        // pictures.
        Backend.waitFor("the banner", () -> dots.getChildCount() > 0);
        // The ViewPager is taken as the first child of military_banner.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.military_banner)).getChildAt(0);
        // Moves, without smooth scrolling, to the page whose position modulo the dot count equals
        // index; with 3 dots and index 1, current item 7 gives 7 - 1 + 1 = 7 and current item 6
        // gives 6 - 0 + 1 = 7.
        pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % dots.getChildCount() + index, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // After layout, the page on screen is the child whose left edge equals the pager's
            // scroll offset; that child gets the tap.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                Backend.click(pager.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no banner page shown");
    }

    // The city (北京市 for a new user), the banner with a dot per picture, the first two notices of that region and four common apps plus "更多".
    @Test
    public void dashboardShowsCityBannerNoticesAndCommonServices() {
        RecyclerView list = common();
        assertEquals("北京市", text(R.id.tv_city));
        // The second notice line is awaited before either line is read.
        Backend.waitFor("the notices", () -> text(R.id.tv_gonggao_two).length() > 0);
        assertEquals("北京市军休干部健康讲座报名通知", text(R.id.tv_gonggao_one));
        assertEquals("退役军人事务部关于做好军休干部服务管理工作的通知", text(R.id.tv_gonggao_two));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_banner).getVisibility());
        ViewGroup dots = home.findViewById(R.id.military_viewGroup);
        Backend.waitFor("the banner", () -> dots.getChildCount() > 0);
        assertEquals(3, dots.getChildCount());
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("异地疗养", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("更多", ((TextView) list.getChildAt(4).findViewById(R.id.tv_name)).getText().toString());
    }

    // An H5 banner opens its link in the web page; the institution-tour banner opens the tour.
    @Test
    public void bannerOpensItsLinkOrTheInstitutionTour() {
        tapBanner(0);
        Intent web = next();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/notices/1", web.getStringExtra("link"));
        assertEquals("关爱军休干部 共建美好家园", web.getStringExtra("titleName"));
        // After the H5 banner tap, the local store queried with "tzgg_banner" must hold at least
        // one entry.
        assertFalse(DataBaseCURD.getInstance().getContext(activity).chaXun("tzgg_banner").isEmpty());

        // next() already took the web intent, so the intent read below is the one from the second
        // tap.
        tapBanner(1);
        assertEquals(InstitutionTourActivity.class.getName(), next().getComponent().getClassName());
    }

    // A common app opens through the app routing and is saved as recently used; "更多" opens all services.
    @Test
    public void commonServiceOpensTheAppOrTheFullList() {
        RecyclerView list = common();
        Backend.click(list.getChildAt(0));
        assertEquals(RecuperationListActivity.class.getName(), next().getComponent().getClassName());
        // Each part guards the next: the record list and its appIds array are checked for entries
        // before index 0 is read, and the first id must be "101" after the first-row tap.
        Backend.waitFor("the recent app to be saved", () -> StandInServer.records("recentApps").size() > 0
                && StandInServer.records("recentApps").get(0).getAsJsonArray("appIds").size() > 0
                && "101".equals(StandInServer.records("recentApps").get(0).getAsJsonArray("appIds").get(0).getAsString()));

        // Position 4 is the last row, "更多".
        Backend.click(list.getChildAt(4));
        assertEquals(OftenServiceActivity.class.getName(), next().getComponent().getClassName());
    }

    // The city picker's answer relabels home and shows the local-service tab when the city has one.
    @Test
    public void chosenCityRelabelsHomeAndLooksUpLocalService() {
        Backend.click(home.findViewById(R.id.tv_city));
        Intent pick = next();
        assertEquals(ChooseCityActivityNew.class.getName(), pick.getComponent().getClassName());
        // Looked up in the whole activity, not in home.
        View localTab = activity.findViewById(R.id.ll_ceshi);
        // Hidden first, so the wait below passes only if the city result makes it visible again.
        localTab.setVisibility(View.GONE);
        shadowOf(activity).receiveResult(pick, 1001, new Intent().putExtra("cityName", "合肥市").putExtra("cityCode", "340100"));
        assertEquals("合肥市", text(R.id.tv_city));
        Backend.waitFor("the local-service tab", () -> localTab.getVisibility() == View.VISIBLE);
    }

    // Branches: a city without local services hides the tab; a searched city (cityName1) only relabels.
    @Test
    public void cityWithoutLocalServiceHidesTheTab() throws InterruptedException {
        Backend.click(home.findViewById(R.id.tv_city));
        Intent pick = next();
        View localTab = activity.findViewById(R.id.ll_ceshi);
        // Waits until the starting city's lookup has stored "beijing-local" as the access value,
        // so that answer is in before the new city is sent and the tab's later state comes from
        // 芜湖市.
        Backend.waitFor("the home city's local-service lookup", () -> "beijing-local".equals(UserInfoManager.getCurrentAppAccess(activity)));
        assertEquals(View.VISIBLE, localTab.getVisibility());
        shadowOf(activity).receiveResult(pick, 1001, new Intent().putExtra("cityName", "芜湖市").putExtra("cityCode", "340200"));
        Backend.waitFor("the local-service tab to hide", () -> localTab.getVisibility() == View.GONE);

        Backend.click(home.findViewById(R.id.tv_city));
        // This answer carries cityName1 and no cityCode.
        shadowOf(activity).receiveResult(next(), 1001, new Intent().putExtra("cityName", "济南市").putExtra("cityName1", "济南市"));
        assertEquals("济南市", text(R.id.tv_city));
        // There is no change to wait for here, so the test sleeps and then idles the main looper
        // to run any work posted meanwhile before checking that the tab stayed hidden.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no local-service lookup for a searched city", View.GONE, localTab.getVisibility());
    }

    // Each shortcut opens its screen.
    @Test
    public void shortcutsOpenTheirScreens() {
        int[] ids = {R.id.ll_news_container, R.id.ll_search, R.id.ll_service, R.id.rl_gonggao, R.id.rl_more, R.id.ll_party_service, R.id.ll_exclusive};
        // screens[i] is the screen expected for ids[i]; rl_gonggao and rl_more both lead to
        // HeadLineActivity.
        Class<?>[] screens = {PolicyInformationActivity.class, SearchActivity.class, SocialServiceNewActivity.class, HeadLineActivity.class,
                HeadLineActivity.class, PartyBuildingActivity.class, MilitaryLifeActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Backend.click(home.findViewById(ids[i]));
            Intent opened = next();
            // A null intent fails with the shortcut's index in the message.
            assertTrue("shortcut " + i + " opens a screen", opened != null);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }

    // After two notices, a city with only one (the national notice) shows it alone.
    @Test
    public void cityWithOneNoticeShowsItAlone() {
        // Waiting for two notices first makes the drop to one after the city change observable.
        Backend.waitFor("the notices", () -> text(R.id.tv_gonggao_two).length() > 0);
        Backend.click(home.findViewById(R.id.tv_city));
        Intent pick = next();
        UserInfoManager.setCurrentRegionCode(activity, "340200"); // the picker keeps the picked city as the region
        shadowOf(activity).receiveResult(pick, 1001, new Intent().putExtra("cityName", "芜湖市").putExtra("cityCode", "340200"));
        // The first line is awaited until it changes to the national notice; only then is the
        // second line checked to be gone.
        Backend.waitFor("the city's notice", () -> "退役军人事务部关于做好军休干部服务管理工作的通知".equals(text(R.id.tv_gonggao_one)));
        assertEquals(View.GONE, home.findViewById(R.id.tv_gonggao_two).getVisibility());
    }
}
