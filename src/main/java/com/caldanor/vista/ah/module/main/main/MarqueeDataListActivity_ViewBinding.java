/*
 * Binds the marquee list screen's views into fields of the given activity and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any root it is given, so both fill the same seven fields. Each lookup
 * throws an exception naming the field if the id is absent or the view has the wrong type, so a
 * layout change shows up when binding happens.
 */
package com.caldanor.vista.ah.module.main.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MarqueeDataListActivity_ViewBinding implements Unbinder {
    private MarqueeDataListActivity target;

    public MarqueeDataListActivity_ViewBinding(MarqueeDataListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in field order, and the first failing one stops binding, which leaves the later
     * fields null.
     */
    public MarqueeDataListActivity_ViewBinding(MarqueeDataListActivity target, View source) {
        this.target = target;

        target.edSearchInput = Utils.findRequiredViewAsType(source, R.id.ed_search_input, "field 'edSearchInput'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title , "field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back , "field 'iv_back'", ImageView.class);
        target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn , "field 'tv_btn'", TextView.class);
    }

    @Override
    public void unbind() {
        MarqueeDataListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind hit the check above and throw
        // instead of passing silently.
        this.target = null;

        target.edSearchInput = null;
        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;
        target.tv_title = null;
        target.iv_back = null;
        target.tv_btn = null;

    }
}
