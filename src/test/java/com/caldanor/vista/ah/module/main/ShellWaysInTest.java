package com.caldanor.vista.ah.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLink2Activity;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.main.home.LocationActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.EducationHelpActivity;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shell and home screens: each one's way in, tapped from the main screen after login, and the 全部服务 tiles. */
@RunWith(RobolectricTestRunner.class)
public class ShellWaysInTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
        main = Robolectric.buildActivity(MainActivity.class, Backend.logIn("13800000001", "Abc12345")).setup().get();
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        return intent;
    }

    /** The view showing this text (each list laid out first), or null. */
    static View text(View root, String text) {
        if (root instanceof RecyclerView) {
            root.measure(0, 0);
            root.layout(0, 0, 1080, 4000);
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for a row showing the text and taps it; returns the screen it opens. */
    static Intent tap(Activity activity, String text) {
        View[] found = new View[1];
        Backend.waitFor("a row " + text, () -> (found[0] = text(activity.getWindow().getDecorView(), text)) != null);
        while (!(found[0].getParent() instanceof RecyclerView)) {
            found[0] = (View) found[0].getParent();
        }
        Backend.click(found[0]);
        return next(activity);
    }

    static void waitForRows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        Backend.waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    /** 我的 → 全部服务. */
    private Activity allServices() {
        Backend.click(main.findViewById(R.id.ll_my));
        Backend.click(main.findViewById(R.id.ll_all_service));
        return open(next(main));
    }

    // 全部服务 from the my tab shows the grouped apps; 添加服务 opens MoreActivity and its search
    @Test
    public void allServicesMoreAndSearch() {
        Activity services = allServices();
        assertEquals("全部服务", ((TextView) services.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(InformationPublicityActivity.class.getName(), tap(services, "信息公示").getComponent().getClassName());
        Backend.click(services.findViewById(R.id.ll_service_add));
        Activity more = open(next(services));
        Backend.waitFor("the sections", () -> ((ViewGroup) more.findViewById(R.id.container)).getChildCount() > 0);
        Backend.click(more.findViewById(R.id.more_search_rt));
        Activity search = open(next(more));
        ((TextView) search.findViewById(R.id.ed_search_input)).setText("信息");
        Backend.click(search.findViewById(R.id.tv_btn));
        waitForRows(search, R.id.recyclerView);
    }

    // 消息 opens the message centre; its 消息 tab leads to each message screen with its records
    @Test
    public void messageCentreEntries() {
        Activity centre = open(tap(allServices(), "消息"));
        for (int entry : new int[]{R.id.ll_notice, R.id.ll_activity_notice, R.id.ll_system, R.id.ll_record}) {
            Backend.click(centre.findViewById(entry));
            waitForRows(open(next(centre)), R.id.recyclerView);
        }
    }

    // The message centre's 资讯 tab shows the news by tag
    @Test
    public void newsTab() {
        Activity centre = open(tap(allServices(), "消息"));
        ((ViewPager) centre.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitForRows(centre, R.id.verticalRecyclerView);
    }

    // The notice list, service information and preferential services open from 全部服务
    @Test
    public void listsFromAllServices() {
        Activity services = allServices();
        waitForRows(open(tap(services, "优待清单")), R.id.recyclerView);
        waitForRows(open(tap(services, "优待直通车")), R.id.recyclerView);
        Activity information = open(tap(services, "服务信息"));
        Backend.waitFor("the tabs", () -> ((MySlidingTabLayout) information.findViewById(R.id.tab_layout)).getTabCount() == 4);
    }

    // 军休康养 (its apps and articles), 养生知识 and 健康监测 open from 全部服务
    @Test
    public void rehabilitation() {
        Activity services = allServices();
        waitForRows(open(tap(services, "军休康养")), R.id.recyclerViewHealth);
        waitForRows(open(tap(services, "养生知识")), R.id.recyclerView);
        assertEquals("健康监测", ((TextView) open(tap(services, "健康监测")).findViewById(R.id.tv_title)).getText().toString());
    }

    // 选择位置, 扶贫解困 and 捐资助学 open from 全部服务
    @Test
    public void locationPovertyAndEducation() {
        Activity services = allServices();
        assertEquals(LocationActivity.class.getName(), tap(services, "选择位置").getComponent().getClassName());
        waitForRows(open(tap(services, "扶贫解困")), R.id.recyclerView);
        assertEquals(EducationHelpActivity.class.getName(), tap(services, "捐资助学").getComponent().getClassName());
    }

    // 帮助 hosts the help Q&A; a question gets the stand-in's answer
    @Test
    public void help() {
        Activity help = open(tap(allServices(), "帮助"));
        RecyclerView answers = help.findViewById(R.id.recyclerView);
        ((TextView) help.findViewById(R.id.ed_input)).setText("如何认证");
        Backend.click(help.findViewById(R.id.iv_send));
        Backend.waitFor("the answer", () -> answers.getAdapter().getItemCount() > 0);
    }

    // 专属服务 hosts the exclusive recommendations
    @Test
    public void exclusive() {
        waitForRows(open(tap(allServices(), "专属服务")), R.id.recyclerView);
    }

    // 军人 hosts the military tab; its search finds activities
    @Test
    public void militaryAndSearch() {
        Activity military = open(tap(allServices(), "军人"));
        waitForRows(military, R.id.recycler_exclusive);
        Backend.click(military.findViewById(R.id.ll_search));
        Activity search = open(next(military));
        ((TextView) search.findViewById(R.id.ed_search_input)).setText("帮扶");
        Backend.click(search.findViewById(R.id.tv_btn));
        waitForRows(search, R.id.recyclerView);
    }

    // The 便民服务 tab shows the region's local apps
    @Test
    public void localServiceTab() {
        Backend.click(main.findViewById(R.id.ll_local));
        waitForRows(main, R.id.recycler);
    }

    // 本地服务 opens the current region's local-service page
    @Test
    public void localServicePage() {
        Intent page = tap(allServices(), "本地服务");
        assertEquals(LocalServiceWebLink2Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/localTags/3", page.getStringExtra("link"));
    }
}
