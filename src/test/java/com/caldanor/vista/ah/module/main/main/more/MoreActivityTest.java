package com.caldanor.vista.ah.module.main.main.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.military.military.activity.MilitaryListActivity;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** All services with the favourites, as the service page opens it (extra code). */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    private MoreActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("code", "000000");
        activity = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        RecyclerView often = activity.findViewById(R.id.use_recycler);
        // Both parts fill separately, so each test needs the often-used adapter and the section
        // container to be non-empty before it starts.
        Backend.waitFor("the services", () -> often.getAdapter().getItemCount() > 0 && ((ViewGroup) activity.findViewById(R.id.container)).getChildCount() > 0);
    }

    /** The grid cell showing this app name, searched in every list under the view (each laid out first). */
    private static View cell(View root, String name) {
        // Each list found is laid out before its children are read, because an unlaid-out
        // RecyclerView has no child views. Calling this inside a waitFor condition redoes the
        // layout on every check, which picks up rows rebound after a mode switch.
        if (root instanceof RecyclerView) {
            root.measure(0, 0);
            root.layout(0, 0, 1080, 3000);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                TextView label = child.findViewById(R.id.tv_menu_item);
                // A match is taken only from a RecyclerView's direct children, so the returned
                // view is the whole cell. A label inside a plain container is reached only by
                // recursing further. If nothing matches anywhere, the method returns null.
                if (root instanceof RecyclerView && label != null && name.equals(label.getText().toString())) {
                    return child;
                }
                View found = cell(child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Flattens the appIds array of every "favorites" record, in record order, into one list of id
     * strings.
     */
    private List<String> favourites() {
        List<String> ids = new ArrayList<>();
        for (JsonObject o : StandInServer.records("favorites")) {
            o.getAsJsonArray("appIds").forEach(e -> ids.add(e.getAsString()));
        }
        return ids;
    }

    // A favourite removed in edit mode is saved when editing is done
    @Test
    public void removedFavouriteIsSaved() {
        View often = activity.findViewById(R.id.use_recycler);
        assertTrue(cell(often, "调查问卷") != null);
        TextView edit = activity.findViewById(R.id.more_often_edit_bt);
        Backend.click(edit);
        assertEquals("完成", edit.getText().toString());
        // The cell is looked up again on each check rather than held, so a row rebound when edit
        // mode starts is still found.
        Backend.waitFor("edit mode", () -> cell(often, "调查问卷").findViewById(R.id.iv_edit_operation_icon).getVisibility() == View.VISIBLE);
        Backend.click(cell(often, "调查问卷").findViewById(R.id.iv_edit_operation_icon));
        // A second tap on the same button leaves edit mode, which is what triggers the save. The
        // toast is awaited before the stored ids are read.
        Backend.click(edit);
        Backend.waitFor("the save", () -> "编辑成功".equals(Backend.latestToast()));
        // Removing one favourite leaves three ids, so the user starts with four.
        assertEquals(java.util.Arrays.asList("101", "102", "103"), favourites());
    }

    // A fifth favourite is refused
    @Test
    public void fifthFavouriteIsRefused() {
        Backend.click(activity.findViewById(R.id.more_often_edit_bt));
        View sections = activity.findViewById(R.id.container);
        Backend.waitFor("edit mode", () -> cell(sections, "信息公示").findViewById(R.id.iv_edit_operation_icon).getVisibility() == View.VISIBLE);
        Backend.click(cell(sections, "信息公示").findViewById(R.id.iv_edit_operation_icon));
        // The user already holds four favourites, as the three left after a removal show. Adding a
        // fifth is refused with a toast rather than a request.
        assertEquals("最多添加4个常用功能", Backend.latestToast());
    }

    // A native app opens its screen by name and is stored as recently used
    @Test
    public void nativeAppOpensItsScreen() {
        Backend.click(cell(activity.findViewById(R.id.container), "附近军休所"));
        // The start is read straight after the click, so opening a native app needs no
        // asynchronous step.
        assertEquals(MilitaryListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The recent use is written asynchronously. The check passes once any recentApps record
        // has this app's id in its first position.
        Backend.waitFor("the recent use", () -> StandInServer.records("recentApps").stream()
                .anyMatch(o -> o.getAsJsonArray("appIds").size() > 0 && o.getAsJsonArray("appIds").get(0).getAsString().equals("102")));
    }

    // 一键呼叫 dials the retiree's own institution
    @Test
    public void oneTouchCallDialsTheInstitution() {
        Backend.click(cell(activity.findViewById(R.id.container), "一键呼叫"));
        Intent[] dial = new Intent[1];
        // The dial intent can arrive later, so it is polled. The one-slot array carries it out of
        // the lambda, because a captured local must be effectively final.
        Backend.waitFor("the dialler", () -> (dial[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        assertEquals("tel:0551-62880002", dial[0].getDataString());
    }

    // An H5 app opens its address as a web page with a title bar and close button
    @Test
    public void h5AppOpensItsPage() {
        Backend.click(cell(activity.findViewById(R.id.container), "体检报告"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), next.getComponent().getClassName());
        // The link is the backend's base address plus the app path, so the test holds for whatever
        // address Backend runs at.
        assertEquals(Backend.url() + "/h5/apps/111", next.getStringExtra("link"));
        assertEquals("体检报告", next.getStringExtra("titleName"));
        assertTrue(next.getBooleanExtra("hasClose", false));
    }
}
