/*
 * Binds the fragment's four view fields by id from a root view, and unbind sets them back to null.
 * Because unbind clears its target reference first, a second call throws IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 拥军尊享
 */
public class MilitaryServiceEnjoyFragment_ViewBinding implements Unbinder {
    private MilitaryServiceEnjoyFragment target;

    public MilitaryServiceEnjoyFragment_ViewBinding(MilitaryServiceEnjoyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is missing from
        // the layout or the view has another type.
        target.appView = Utils.findRequiredViewAsType(source, R.id.app_view, "field 'appView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MilitaryServiceEnjoyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields is what makes any later unbind fail at the
        // check above.
        this.target = null;

        target.appView = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.smartRefresh = null;
    }
}
