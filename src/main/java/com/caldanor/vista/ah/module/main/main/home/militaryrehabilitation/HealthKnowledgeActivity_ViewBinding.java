/*
 * Butter Knife binding for HealthKnowledgeActivity. The constructor looks up the five annotated
 * views under a root view, assigns them to the activity's fields, and routes back-button clicks to
 * onViewClicked through a debouncing listener. unbind nulls those fields and removes the listener;
 * it works once, and a second call throws IllegalStateException.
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class HealthKnowledgeActivity_ViewBinding implements Unbinder {
    private HealthKnowledgeActivity target;

    private View ivBackView;

    public HealthKnowledgeActivity_ViewBinding(HealthKnowledgeActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public HealthKnowledgeActivity_ViewBinding(final HealthKnowledgeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type, and the
        // message names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Kept so that unbind can detach the click listener.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HealthKnowledgeActivity target = this.target;
        // Clearing target first is what makes a second unbind fail instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;
        target.materalHeader = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
