/*
 * Connects the fragment to its inflated view. It finds the list, footer, refresh layout and header
 * by id under the given root and stores them on the fragment's bound fields. unbind clears those
 * fields once and throws if it is called again.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MilitaryUniversityFragment_ViewBinding implements Unbinder {
    private MilitaryUniversityFragment target;

    /**
     * Each lookup is required, so a layout that lacks one of these ids or holds a different view
     * type fails here rather than at first use.
     */
    public MilitaryUniversityFragment_ViewBinding(MilitaryUniversityFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    }

    @Override
    public void unbind() {
        MilitaryUniversityFragment target = this.target;
        // Clearing target before the fields makes any repeated unbind throw instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;
        target.materalHeader = null;
    }
}
