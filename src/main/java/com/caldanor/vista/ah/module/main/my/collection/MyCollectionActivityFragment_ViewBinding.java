/*
 * Assigns the fragment's four view fields from the inflated layout and sets them back to null on
 * unbind. Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view
 * has another type, so the layout must contain all four ids with matching types.
 */
package com.caldanor.vista.ah.module.main.my.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MyCollectionActivityFragment_ViewBinding implements Unbinder {
    private MyCollectionActivityFragment target;

    public MyCollectionActivityFragment_ViewBinding(MyCollectionActivityFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    }

    @Override
    public void unbind() {
        MyCollectionActivityFragment target = this.target;
        // unbind may run only once. A second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;
        target.materalHeader = null;
    }
}
