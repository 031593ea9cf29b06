/*
 * Finds the title text, refresh layout, footer and recycler view of a PagedListActivity inside a
 * root view, writes them into the activity's fields, and sends clicks on the back icon to the
 * activity's onViewClicked. unbind undoes each of these steps. The one-argument constructor uses
 * the window's decor view as the root, so it has to run after the activity's content view is set.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class PagedListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    private PagedListActivity target;

    private View viewIvBack;

    public PagedListActivity_ViewBinding(PagedListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PagedListActivity_ViewBinding(final PagedListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is not under the root or the view has another type, so the
        // layout must contain all five ids.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // The debouncing listener drops a click that repeats before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PagedListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.smartRefresh = null;
        target.classicsFooter = null;
        target.recyclerView = null;

        // The listener captures the activity, so removing it stops the back view from keeping the
        // activity reachable after unbind.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
