/*
 * Robolectric tests that start from a logged-in MainActivity and tap through the home tab, the
 * 军休党建 hub or the all-services list into each sub-screen. Each test then checks that the screen
 * shows an expected title from the backend. open is the step every path goes through: it clicks a
 * view, takes the intent the current activity started, checks the target class and builds that
 * activity from the same intent, so extras reach the new screen. shows and has then lay the window
 * out and search its text views for the expected string. setUp gives each test a fresh backend and
 * main screen.
 */
package com.caldanor.vista.ah.module.main.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.WayIn;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.main.home.building.OrganizationalLifeActivity;
import com.caldanor.vista.ah.module.main.main.home.building.PartyBuildingActivity;
import com.caldanor.vista.ah.module.main.main.home.building.TheoreticalGuidanceActivity;
import com.caldanor.vista.ah.module.main.main.home.groupmetting.GroupMettingActivity;
import com.caldanor.vista.ah.module.main.main.home.groupmetting.GroupMettingDetailActivity;
import com.caldanor.vista.ah.module.main.main.home.groupmetting.ReleaseThoughtsActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.ArtBroadcastFragment;
import com.caldanor.vista.ah.module.main.main.home.militarylife.MilitaryLifeArtActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.MilitaryLifeRetreatActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.MilitaryUniversityActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.MilitaryUniversityAppreciationWorksActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.NewAppreciationWorksFragment;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.MilitaryServiceActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.study.MilitaryServiceStudyArtActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.study.MilitaryServiceStudyLifeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home sub-packages: each screen opens by taps from the main screen and shows the stand-in's records. */
@RunWith(RobolectricTestRunner.class)
public class HomeSubWaysInTest {

    /**
     * The main screen built in setUp from the intent returned by Backend.logIn; hub and app start
     * every path from it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Backend.start runs before the activity is built, so it is in place for anything the main
        // screen does during setup().
        Backend.start();
        main = Robolectric.buildActivity(MainActivity.class, Backend.logIn("13800000001", "Abc12345")).setup().get();
    }

    /** Taps the view and builds the screen it opens. */
    private static <T extends Activity> T open(Activity from, View view, Class<T> screen) {
        Backend.click(view);
        // A one-slot array lets the lambda below store the started intent, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so the
        // intent is kept the moment the condition sees it; a later call would not return it again.
        Backend.waitFor(screen.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Checks the target by class name before building, so a tap that opens the wrong screen
        // fails here rather than in a later text search.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        // Building from the captured intent, not a new one, hands the new screen the extras the
        // tap put into it.
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    /** Opens 军休党建 from the home tab. */
    private <T extends Activity> T hub(int shortcut, Class<T> screen) {
        // The home tab is whatever fragment sits in fl_main_content; the shortcut id is looked up
        // in its view, and the started intent is read from main.
        return open(main, main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content).getView().findViewById(shortcut), screen);
    }

    /** Taps the app of that name in the grid of 军休党建 (jxdj apps), or else in 我的 → 全部服务. */
    private <T extends Activity> T app(String name, Class<T> screen) {
        // A name that is a substring of this string, such as 组织生活 or 理论辅导, goes through the 军休党建
        // grid; any other name, such as 军休风采, goes through WayIn.allServices.
        if (!"组织生活理论辅导".contains(name)) {
            return WayIn.allServices(name, screen);
        }
        Activity hub = hub(R.id.ll_party_service, PartyBuildingActivity.class);
        RecyclerView grid = hub.findViewById(R.id.recyclerView);
        // The grid is filled after the hub opens, so the row count is awaited before layout.
        Backend.waitFor("the apps", () -> grid.getAdapter().getItemCount() > 0);
        // measure(0, 0) measures with unspecified sizes; the layout that follows gives the list a
        // 1080 by 1920 frame so it creates child views for getChildAt.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Only laid-out children are searched, so an app that does not fit in the 1080 by 1920
        // frame ends in the AssertionError below.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                return open(hub, grid.getChildAt(i), screen);
            }
        }
        throw new AssertionError("no app " + name);
    }

    /** Waits until the view shows the text, laid out as a phone screen. */
    private static void shows(View root, String text) {
        Backend.waitFor(text, () -> {
            // The view is measured and laid out on every check, so rows added after data arrives
            // become children before has searches them.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return has(root, text);
        });
    }

    private static boolean has(View view, String text) {
        // The whole text must match exactly; a TextView that only contains the string does not
        // count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The instanceof test sits in the loop condition, so a plain view runs no iterations;
        // groups are searched depth first, stopping at the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (has(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static View screen(Activity activity) {
        // The decor view holds the whole window, title bar included, so shows can find text
        // outside the content layout.
        return activity.getWindow().getDecorView();
    }

    // 军休党建 → 组织生活 lists the branch activities.
    @Test
    public void organizationalLifeFromPartyBuilding() {
        shows(screen(app("组织生活", OrganizationalLifeActivity.class)), "军休所党支部开展主题党日活动");
    }

    // 军休党建 → 理论辅导 lists the theory videos.
    @Test
    public void theoreticalGuidanceFromPartyBuilding() {
        shows(screen(app("理论辅导", TheoreticalGuidanceActivity.class)), "理论辅导：新时代退役军人工作");
    }

    // 全部服务 → 军休风采 lists the exemplary figures.
    @Test
    public void retreatFromAllServices() {
        shows(screen(app("军休风采", MilitaryLifeRetreatActivity.class)), "全国模范退役军人：李老的强军故事");
    }

    // 全部服务 → 军休文化 lists the art shows.
    @Test
    public void cultureFromAllServices() {
        shows(screen(app("军休文化", MilitaryLifeArtActivity.class)), "军休艺术团合唱《我和我的祖国》");
    }

    // 全部服务 → 军休大学 opens on 线上课堂 (its topics); 作品鉴赏 lists the works.
    @Test
    public void universityTabsFromAllServices() {
        AppCompatActivity university = app("军休大学", MilitaryUniversityActivity.class);
        // tabs and first are parallel arrays: page i of the ViewPager should host a fragment of
        // class tabs[i] that shows first[i].
        Class<?>[] tabs = {ArtBroadcastFragment.class, NewAppreciationWorksFragment.class};
        String[] first = {"书法入门系列", "江淮春色"};
        for (int i = 0; i < 2; i++) {
            ((ViewPager) university.findViewById(R.id.viewPager)).setCurrentItem(i);
            // If several attached fragments are of the tab's class, the last one in the manager's
            // list is kept.
            Fragment tab = null;
            for (Fragment f : university.getSupportFragmentManager().getFragments()) {
                if (tabs[i].isInstance(f)) {
                    tab = f;
                }
            }
            // The class name is the failure message, so a missing tab says which one.
            assertNotNull(tabs[i].getSimpleName(), tab);
            shows(tab.getView(), first[i]);
        }
    }

    // 全部服务 → 怀旧剧场 opens 军休文化 on its 怀旧剧场 tab.
    @Test
    public void nostalgiaFromAllServices() {
        ViewPager pager = app("怀旧剧场", MilitaryLifeArtActivity.class).findViewById(R.id.viewPager);
        // Compares the adapter's title for the current page, so this passes only if the screen
        // opened on that tab.
        assertEquals("怀旧剧场", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
    }

    // 全部服务 → 作品鉴赏 lists the works.
    @Test
    public void worksFromAllServices() {
        shows(screen(app("作品鉴赏", MilitaryUniversityAppreciationWorksActivity.class)), "江淮春色");
    }

    // 全部服务 → 军休服务, whose first tab 养 lists its apps.
    @Test
    public void serviceHubFromAllServices() {
        shows(screen(app("军休服务", MilitaryServiceActivity.class)), "附近军休所");
    }

    // 全部服务 → 文艺展播 lists the shows of the region and the national ones.
    @Test
    public void artShowFromAllServices() {
        shows(screen(app("文艺展播", ArtShowActivity.class)), "军休艺术团合唱《我和我的祖国》");
    }

    // 全部服务 → 生活保障 and 文化艺术 list their courses.
    @Test
    public void studyScreensFromAllServices() {
        shows(screen(app("生活保障", MilitaryServiceStudyLifeActivity.class)), "家庭园艺小课堂");
        shows(screen(app("文化艺术", MilitaryServiceStudyArtActivity.class)), "书画艺术欣赏：山水画技法");
    }

    /** 军休党建 → 小组会议. */
    private GroupMettingActivity meetings() {
        // ll_xzhy is the view in the 军休党建 screen that is tapped to reach 小组会议.
        PartyBuildingActivity party = hub(R.id.ll_party_service, PartyBuildingActivity.class);
        return open(party, party.findViewById(R.id.ll_xzhy), GroupMettingActivity.class);
    }

    // A meeting row shows its posted thoughts; 发表感想 posts for that meeting.
    @Test
    public void meetingRowShowsItsThoughts() {
        GroupMettingActivity meetings = meetings();
        // Waiting for a meeting title means the list has rows by the time getChildAt(0) is read
        // below.
        shows(screen(meetings), "学习贯彻上级文件精神");
        RecyclerView list = meetings.findViewById(R.id.recyclerView);
        GroupMettingDetailActivity detail = open(meetings, list.getChildAt(0), GroupMettingDetailActivity.class);
        shows(screen(detail), "通过学习，对上级文件精神理解更深了");
        // tv_title_text in the detail screen opens ReleaseThoughtsActivity, and the meetingId
        // extra must be "1" for the first row's meeting.
        assertEquals("1", open(detail, detail.findViewById(R.id.tv_title_text), ReleaseThoughtsActivity.class).getIntent().getStringExtra("meetingId"));
    }
}
