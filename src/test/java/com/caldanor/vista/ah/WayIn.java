package com.caldanor.vista.ah;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.common.activity.FragmentHostActivity;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.MilitaryLifeActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.MilitaryServiceActivity;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Taps from the screen the program opens (the main screen after logging in as the certified retired cadre) to
 * the app lists: 我的 → 全部服务, and the home tab's 军休生活.
 */
public final class WayIn {

    private WayIn() {
    }

    /** Starts the screen that the given one opened last, and checks which screen it is. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the cell showing that name (text view textId) once the list shows it. */
    public static void tap(RecyclerView grid, int textId, String name) {
        Backend.waitFor(name + " in the list", () -> {
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 5000);
            return cell(grid, textId, name) != null;
        });
        Backend.click(cell(grid, textId, name));
    }

    /** The main screen, with 合肥市 chosen as the city (where the stand-in's records are). */
    private static MainActivity main() {
        Intent start = Backend.logIn("13800000001", "Abc12345");
        UserInfoManager.setCurrentRegionCode(RuntimeEnvironment.getApplication(), "340100");
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }

    /** 我的 → 全部服务 (ServiceFragmentNew in FragmentHostActivity), then the app of that name in its groups: the screen it opens. */
    public static <T extends Activity> T allServices(String app, Class<T> type) {
        MainActivity main = main();
        Backend.click(main.findViewById(R.id.ll_my));
        Backend.click(main.findViewById(R.id.ll_all_service));
        FragmentHostActivity services = next(main, FragmentHostActivity.class);
        RecyclerView groups = services.findViewById(R.id.junxiu_list);
        Backend.waitFor("the groups", () -> groups.getAdapter().getItemCount() == 3);
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 8000);
        for (int i = 0; i < groups.getChildCount(); i++) {
            RecyclerView group = groups.getChildAt(i).findViewById(R.id.list);
            group.measure(0, 0);
            group.layout(0, 0, 1080, 4000);
            if (cell(group, R.id.tv_menu_item, app) != null) {
                Backend.click(cell(group, R.id.tv_menu_item, app));
                return next(services, type);
            }
        }
        throw new AssertionError(app + " is not in 全部服务");
    }

    /** Home tab, 军休生活 (the "yang" list), then the app of that name: the screen it opens. */
    public static <T extends Activity> T militaryLife(String app, Class<T> type) {
        MainActivity main = main();
        Backend.click(main.findViewById(R.id.ll_exclusive));
        MilitaryLifeActivity life = next(main, MilitaryLifeActivity.class);
        tap(life.findViewById(R.id.recyclerView), R.id.tv_name, app);
        return next(life, type);
    }

    /** 军休服务 (MilitaryServiceActivity) with the tab at that index tapped: the tab's fragment (its activity is the hub). */
    public static Fragment serviceTab(int index, Class<? extends Fragment> type) {
        MilitaryServiceActivity hub = Robolectric.buildActivity(MilitaryServiceActivity.class).setup().get();
        Backend.click(((ViewGroup) ((ViewGroup) hub.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(index));
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * Taps a tab of a pager and lets the pager finish its scroll (the first computeScroll reaches the end, the second
     * completes it, and the pager then drops the pages out of reach), then waits, as a user would, until the answers
     * of the pages it shows have arrived.
     */
    public static void pagerTab(View tab, ViewPager pager) {
        Backend.click(tab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
        Backend.waitFor("the answers of the pages shown",
                () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View cell(RecyclerView list, int textId, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
