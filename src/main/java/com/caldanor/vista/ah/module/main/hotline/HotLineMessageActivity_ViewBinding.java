/*
 * Connects HotLineMessageActivity's view fields and its back-button handler to the views in its
 * layout, and clears those links in unbind. The one-argument constructor uses the window's decor
 * view as the root for every id lookup. Each findRequired call looks up a view by id and casts it;
 * the quoted text names the field or method in the error raised when the view is missing. The back
 * view is kept in view7f09020d so that unbind can remove its listener.
 */
package com.caldanor.vista.ah.module.main.hotline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class HotLineMessageActivity_ViewBinding implements Unbinder {
    private HotLineMessageActivity target;
    private View view7f09020d;

    public HotLineMessageActivity_ViewBinding(HotLineMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HotLineMessageActivity_ViewBinding(final HotLineMessageActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09020d = view;
        // ButterKnife's DebouncingOnClickListener ignores a second click that arrives right after
        // the first, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HotLineMessageActivity target = this.target;
        // unbind may run only once. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;

        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
    }
}
