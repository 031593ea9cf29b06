/*
 * Binds MilitaryRehabilitationActivity's title, refresh layout, two recycler views and refresh
 * header to views found by id, and routes back-arrow clicks to its onViewClicked. unbind clears
 * every bound field, removes the click listener and can run only once. A view added to the
 * activity needs both a lookup here and a clear in unbind, or it will stay null or keep its
 * reference.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryrehabilitation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MilitaryRehabilitationActivity_ViewBinding implements Unbinder {
    private MilitaryRehabilitationActivity target;

    /**
     * Kept so that unbind can remove the listener from the same view it was set on.
     */
    private View ivBackView;

    public MilitaryRehabilitationActivity_ViewBinding(MilitaryRehabilitationActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public MilitaryRehabilitationActivity_ViewBinding(final MilitaryRehabilitationActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, so a
        // layout mismatch fails here rather than later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewHealth = Utils.findRequiredViewAsType(source, R.id.recyclerViewHealth, "field 'recyclerViewHealth'", RecyclerView.class);
        // The header field keeps its name materalHeader, and the activity must declare it with
        // this name and type.
        target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener drops rapid repeat clicks, so back runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MilitaryRehabilitationActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields so the binding stops referencing the activity.
        this.target = null;

        target.tvTitle = null;
        target.smartRefresh = null;
        target.recyclerView = null;
        target.recyclerViewHealth = null;
        target.materalHeader = null;

        // Removes the listener, which holds the activity, before dropping the view reference.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
