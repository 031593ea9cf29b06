/*
 * Robolectric tests that log in, open the home tab's last common entry (更多) and check the list of
 * my apps and the screens its rows start. The helpers share one pattern. They wait on Backend
 * until a RecyclerView has rows, lay it out at a fixed 1080x1920 so its row views exist, read the
 * row texts, click the matching child, and take the next started intent from the activity's
 * shadow. open turns that intent back into a running activity, so one test can walk through
 * several screens in turn. The phone number passed to the login decides whose apps are checked,
 * and every account shares the password Abc12345.
 */
package com.caldanor.vista.ah.module.main.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.manager.evaluation.EvaluationSuperviseActivity;
import com.caldanor.vista.ah.module.main.manager.information.WorkNoticeActivity;
import com.caldanor.vista.ah.module.main.manager.netpower.NetPowerActivity;
import com.caldanor.vista.ah.module.main.manager.netpower.ServiceTargetManageActivity;
import com.caldanor.vista.ah.module.main.manager.video.ManagePersonActivity;
import com.caldanor.vista.ah.module.main.manager.video.VideoSystemActivity;
import com.caldanor.vista.ah.module.main.manager.visiting.VisitingListActivity;
import com.caldanor.vista.ah.module.main.my.registry.MyRegistryActivity;
import com.caldanor.vista.ah.module.main.service.OftenServiceActivity;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The manager's and staff member's screens in "我的应用" (home tab, 更多), and the video call hand-overs. */
@RunWith(RobolectricTestRunner.class)
public class ManagerWayInTest {

    /**
     * APPS and SCREENS are parallel arrays: the app name at index i must start the activity at
     * index i, so an entry added to one array needs its partner at the same index in the other.
     */
    private static final String[] APPS = {"考评监督", "实力数据", "服务对象管理", "工作通知", "视频系统", "走访记录"};
    private static final Class<?>[] SCREENS = {EvaluationSuperviseActivity.class, NetPowerActivity.class, ServiceTargetManageActivity.class,
            WorkNoticeActivity.class, VideoSystemActivity.class, VisitingListActivity.class};

    @Before
    public void setUp() {
        // Camera and record-audio permissions are granted before any screen opens, because the
        // video tests tap straight through to the call hand-over with no permission step of their
        // own.
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Waits until the adapter is set and has at least one item, then measures and lays the list
     * out so getChildAt returns bound rows. Without the layout pass a RecyclerView has no
     * children, and only the rows that fit in 1080x1920 become children.
     */
    private static RecyclerView rows(Activity on, int id) {
        RecyclerView list = on.findViewById(id);
        Backend.waitFor("the rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Lays the list out again on each call, so rows bound since the last pass are included. A
     * child without the text view yields "", which keeps each list index equal to its child index,
     * so indexOf can pick the child to click.
     */
    private static List<String> names(RecyclerView list, int textId) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            names.add(text == null ? "" : text.getText().toString());
        }
        return names;
    }

    /** Waits for a row of the list showing the text, taps it and returns the intent of the screen it starts. */
    private static Intent tap(Activity on, int listId, int textId, String text) {
        RecyclerView list = on.findViewById(listId);
        Backend.waitFor(text, () -> names(list, textId).contains(text));
        // names is read again after the wait, so the index matches the children as they are laid
        // out at the moment of the click.
        Backend.click(list.getChildAt(names(list, textId).indexOf(text)));
        // The shadow hands out each started intent once, in order, and returns null if the tap
        // started nothing.
        return shadowOf(on).getNextStartedActivity();
    }

    /**
     * Starts the activity class named in the intent's component and passes the intent along, so
     * its extras reach the new screen. setup runs create, start and resume. A class that cannot be
     * found becomes an AssertionError, which fails the test without a checked exception.
     */
    private static <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in from the login screen, taps 更多 on the home tab and returns the screen with my apps loaded. */
    private static OftenServiceActivity myApps(String phone) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Backend.logIn(phone, "Abc12345")).setup().get();
        RecyclerView common = rows(main, R.id.recycler_common);
        // The last item of the common grid is taken to be 更多, so this test depends on 更多 staying
        // last in that grid.
        Backend.click(common.getChildAt(common.getAdapter().getItemCount() - 1));
        OftenServiceActivity often = open(shadowOf(main).getNextStartedActivity());
        // Waits for my_list to have rows, so callers can read the app names at once.
        rows(often, R.id.my_list);
        return often;
    }

    /**
     * ShadowToast is reset first so a toast left over from an earlier step cannot be mistaken for
     * the one this tap produces.
     */
    private static String toastAfter(Runnable tap) {
        ShadowToast.reset();
        tap.run();
        return Backend.latestToast();
    }

    @Test
    public void managerOpensEachScreenFromMyApps() {
        OftenServiceActivity often = myApps("13800000004");
        for (int i = 0; i < APPS.length; i++) {
            Intent next = tap(often, R.id.my_list, R.id.tv_menu_item, APPS[i]);
            // The app name serves as the assertion message, so a failure names the row that
            // started the wrong screen.
            assertEquals(APPS[i], SCREENS[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void retiredCadreSeesNoneOfThem() {
        List<String> mine = names(myApps("13800000001").findViewById(R.id.my_list), R.id.tv_menu_item);
        for (String app : APPS) {
            assertFalse(app, mine.contains(app));
        }
    }

    // The net-power entry among the staff member's apps: a cadre's registry with his visit records, and his own unit
    @Test
    public void staffReachesRegistryVisitsAndOwnUnitThroughNetPower() {
        // The staff account must list all six apps before any of them is opened.
        OftenServiceActivity often = myApps("13800000003");
        RecyclerView mine = often.findViewById(R.id.my_list);
        for (String app : APPS) {
            assertTrue(app, names(mine, R.id.tv_menu_item).contains(app));
        }
        NetPowerActivity net = open(tap(often, R.id.my_list, R.id.tv_menu_item, "实力数据"));
        // tv_fwdx opens the list of service targets, where the row 李卫民 opens his registry.
        Backend.click(net.findViewById(R.id.tv_fwdx));
        Activity targets = open(shadowOf(net).getNextStartedActivity());
        MyRegistryActivity registry = open(tap(targets, R.id.recyclerView, R.id.tv_name, "李卫民"));
        Backend.click(registry.findViewById(R.id.tv_visit));
        Activity visits = open(shadowOf(registry).getNextStartedActivity());
        assertTrue(rows(visits, R.id.recyclerView).getAdapter().getItemCount() > 0);

        // The test returns to the same NetPowerActivity, and its shadow's queue now holds only the
        // intent started by this click.
        Backend.click(net.findViewById(R.id.tv_jxjg));
        Activity unit = open(shadowOf(net).getNextStartedActivity());
        // The text is read on each poll because the unit screen fills tv_name only after its data
        // loads.
        Backend.waitFor("his unit", () -> "合肥市第一军队离退休干部休养所".equals(((TextView) unit.findViewById(R.id.tv_name)).getText().toString()));
    }

    // Create, a listed meeting's join and join-by-id hand over to the call service (its stand-in: unavailable)
    @Test
    public void meetingButtonsStartTheCall() {
        OftenServiceActivity often = myApps("13800000004");
        VideoSystemActivity system = open(tap(often, R.id.my_list, R.id.tv_menu_item, "视频系统"));
        Activity meetings = open(tap(system, R.id.recyclerView, R.id.tv_name, "视频会议"));
        RecyclerView list = rows(meetings, R.id.rv_meetting_list);
        // Each of the three hand-overs is expected to end in the same toast, 视频通话暂不可用, instead of
        // a call screen.
        assertEquals("视频通话暂不可用", toastAfter(() -> Backend.click(meetings.findViewById(R.id.bt_video_creat))));
        assertEquals("视频通话暂不可用", toastAfter(() -> Backend.click(list.getChildAt(0).findViewById(R.id.item_meeting_join))));
        Backend.click(meetings.findViewById(R.id.bt_video_join));
        // The join button opens a screen where a meeting id is typed before confirming.
        Activity join = open(shadowOf(meetings).getNextStartedActivity());
        ((EditText) join.findViewById(R.id.et_join_id)).setText("860123456");
        assertEquals("视频通话暂不可用", toastAfter(() -> Backend.click(join.findViewById(R.id.bt_jonin_confirm))));
    }

    // Roll call of a unit's manager; the call's outcome (not connected) is recorded and listed
    @Test
    public void rollCallOutcomeShowsInTheRecords() {
        OftenServiceActivity often = myApps("13800000004");
        VideoSystemActivity system = open(tap(often, R.id.my_list, R.id.tv_menu_item, "视频系统"));
        Activity records = open(tap(system, R.id.recyclerView, R.id.tv_name, "视频点名"));
        rows(records, R.id.rv_call_list);
        Backend.click(records.findViewById(R.id.tv_call_roll));
        // The picker's intent is kept because receiveResult must be given the same intent that
        // started the picker.
        Intent pick = shadowOf(records).getNextStartedActivity();
        Activity tree = open(pick);
        // Each tap first waits for its name to appear, so it runs only after the previous level's
        // children have loaded.
        tap(tree, R.id.agency_recyclerView, R.id.agency_name, "安徽省");
        tap(tree, R.id.agency_recyclerView, R.id.agency_name, "合肥市");
        tap(tree, R.id.agency_recyclerView, R.id.agency_name, "合肥市第一军队离退休干部休养所");
        // Delivers the picker's own result code and intent back to the records screen as if the
        // picker had finished, and the records screen then starts ManagePersonActivity.
        shadowOf(records).receiveResult(pick, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());
        ActivityController<ManagePersonActivity> picking =
                Robolectric.buildActivity(ManagePersonActivity.class, shadowOf(records).getNextStartedActivity()).setup();
        assertEquals("视频通话暂不可用", toastAfter(() -> Backend.click(rows(picking.get(), R.id.rv_manage_list).getChildAt(0))));
        // According to the note below, the records hold two seeded calls plus this one, so a total
        // of 3 shows the outcome was stored.
        Backend.waitFor("the call record", () -> StandInServer.records("videoCalls").size() == 3);
        // The picking screen is torn down before the records screen is rebuilt.
        picking.pause().stop().destroy();
        // A new records screen built from the same class and intent loads its list again, so the
        // stored call can appear in it.
        Activity again = Robolectric.buildActivity(records.getClass(), records.getIntent()).setup().get();
        RecyclerView list = again.findViewById(R.id.rv_call_list);
        // the manager's own calls: his seeded one and this one (another caller's seeded call is not his)
        Backend.waitFor("the record listed", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("未接通", names(list, R.id.item_roll_status).get(0));
    }

    // A staff member's video home visits list the cadres; a tap hands over to the call service
    @Test
    public void homeVisitTapStartsTheCall() {
        OftenServiceActivity often = myApps("13800000003");
        VideoSystemActivity system = open(tap(often, R.id.my_list, R.id.tv_menu_item, "视频系统"));
        Activity books = open(tap(system, R.id.recyclerView, R.id.tv_name, "视频家访"));
        RecyclerView cadres = rows(books, R.id.recyclerView);
        // The first cadre row is expected to be 张建国, and tapping that row is what hands over to
        // the call service.
        assertEquals("张建国", ((TextView) cadres.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("视频通话暂不可用", toastAfter(() -> Backend.click(cadres.getChildAt(0))));
    }
}
