/*
 * Binds MilitaryListActivity's annotated fields to views found under a root view and connects the
 * back button to onViewClicked. The constructor must run before the activity uses those fields,
 * and unbind reverses the work and may run only once.
 */
package com.caldanor.vista.ah.module.military.military.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MilitaryListActivity_ViewBinding implements Unbinder {
    private MilitaryListActivity target;

    /**
     * Keeps the back view so that unbind can remove its click listener.
     */
    private View view2131296781;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    public MilitaryListActivity_ViewBinding(MilitaryListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MilitaryListActivity_ViewBinding(final MilitaryListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the view is missing or
        // has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296781 = view;
        // The debouncing listener forwards a click to onViewClicked and drops a repeat that comes
        // before the first click is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MilitaryListActivity target = this.target;
        // A second unbind throws because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvTitle = null;
        target.classicsFooter = null;
        target.smartRefresh = null;

        view2131296781.setOnClickListener(null);
        view2131296781 = null;
    }
}
