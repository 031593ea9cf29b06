package com.caldanor.vista.ah.module.main.manager.netpower;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A person's base information as key/value rows. */
@RunWith(RobolectricTestRunner.class)
public class PersonBaseInfoActivityTest {

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    // G11: the four extras become four rows
    @Test
    public void showsFourRows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonBaseInfoActivity.class)
                .putExtra("name", "李卫民").putExtra("politicCountenance", "中共党员")
                .putExtra("organName", "合肥市第一军队离退休干部休养所").putExtra("address", "合肥市蜀山区长江西路100号");
        PersonBaseInfoActivity activity = Robolectric.buildActivity(PersonBaseInfoActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the rows", () -> list.getAdapter().getItemCount() == 4);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("姓名", text(list, 0, R.id.tv_key));
        assertEquals("李卫民", text(list, 0, R.id.tv_value));
        assertEquals("中共党员", text(list, 1, R.id.tv_value));
        assertEquals("合肥市蜀山区长江西路100号", text(list, 2, R.id.tv_value));
        assertEquals("服务管理单位", text(list, 3, R.id.tv_key));
        assertEquals("合肥市第一军队离退休干部休养所", text(list, 3, R.id.tv_value));
    }
}
