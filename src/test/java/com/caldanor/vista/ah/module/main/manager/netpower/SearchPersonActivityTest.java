/*
 * Checks searching the people of organ O001, which is passed as "organCode". A match opens that
 * person's registry, no match shows the empty page, and a failed request shows the retry page. One
 * button does two jobs: it searches while the field has text and cancels when the field is empty.
 * That is why search asserts the button's label before tapping it.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.my.registry.MyRegistryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Searching people of an organ by name. */
@RunWith(RobolectricTestRunner.class)
public class SearchPersonActivityTest {

    private SearchPersonActivity activity;
    private TextView button;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchPersonActivity.class).putExtra("organCode", "O001");
        activity = Robolectric.buildActivity(SearchPersonActivity.class, intent).setup().get();
        button = activity.findViewById(R.id.tv_btn);
    }

    private void search(String name) {
        ((EditText) activity.findViewById(R.id.ed_search_input)).setText(name);
        // The label must read 搜索 once the field has text; otherwise the tap would cancel and
        // finish the screen instead of searching.
        assertEquals("搜索", button.getText().toString());
        Backend.click(button);
    }

    // A name finds the person, who opens his registry
    @Test
    public void foundPersonOpensRegistry() {
        // The term is only the start of the listed name, so the search matches on part of a name.
        search("李卫");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the people", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("李卫民", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        Backend.click(list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyRegistryActivity.class.getName(), next.getComponent().getClassName());
        // The row passes the person's id and name on to the registry screen.
        assertEquals("101", next.getStringExtra("puserId"));
        assertEquals("李卫民", next.getStringExtra("personName"));
    }

    @Test
    public void unknownNameShowsNoOneAndEmptyFieldCancels() {
        search("欧阳");
        Backend.waitFor("the empty page", () -> activity.findViewById(R.id.base_page_message) != null);
        assertEquals("暂无人员", ((TextView) activity.findViewById(R.id.base_page_message)).getText().toString());
        // Clearing the field turns the button back to 取消, and a tap on it then finishes the
        // activity.
        Backend.click(activity.findViewById(R.id.iv_clean));
        assertEquals("取消", button.getText().toString());
        Backend.click(button);
        assertTrue(activity.isFinishing());
    }

    // A search lost to the network shows the retry page without the progress dialog over it
    @Test
    public void failedSearchClosesTheProgressDialog() {
        // Both the search and the wait run inside the offline block, so the request fails within
        // it.
        Backend.offline(() -> {
            search("李卫");
            Backend.waitFor("the retry page", () -> activity.findViewById(R.id.base_page_message) != null);
        });
        assertEquals(activity.getString(R.string.base_page_net_error),
                ((TextView) activity.findViewById(R.id.base_page_message)).getText().toString());
        // The latest dialog is the progress dialog shown for the search. It must be closed once
        // the failure is handled, not left over the retry page.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
