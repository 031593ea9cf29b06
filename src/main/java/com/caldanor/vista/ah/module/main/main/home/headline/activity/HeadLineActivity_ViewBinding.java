/*
 * Binds the activity's five view fields to views found by id under a root view, and sends clicks
 * on iv_back to onViewClicked. The activity constructor uses the window's decor view as that root.
 * unbind clears the fields and the click listener, and it may run only once.
 */
package com.caldanor.vista.ah.module.main.main.home.headline.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class HeadLineActivity_ViewBinding implements Unbinder {
    private HeadLineActivity target;

    /**
     * Keeps the back-button view so unbind can remove its click listener.
     */
    private View view7f09020d;

    public HeadLineActivity_ViewBinding(HeadLineActivity target) {
        // The decor view holds the whole window, so it contains every id in the activity's content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public HeadLineActivity_ViewBinding(final HeadLineActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09020d = view;
        // The debouncing listener ignores a second tap that comes right after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HeadLineActivity target = this.target;
        // The first unbind nulls the target, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.smartRefresh = null;
        target.classicsFooter = null;
        target.recyclerView = null;
        target.materalHeader = null;

        // Removing the listener drops the view's reference to the activity through the anonymous
        // class.
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
    }
}
