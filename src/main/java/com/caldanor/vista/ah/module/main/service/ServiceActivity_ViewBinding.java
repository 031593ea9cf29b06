/*
 * Connects ServiceActivity's four view fields to views found by id under a source view, sends
 * back-button clicks to its onViewClicked, and releases both in unbind. The constructor throws if
 * any required id is missing or the view has the wrong type. unbind throws if it is called a
 * second time.
 */
package com.caldanor.vista.ah.module.main.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

@UiThread
public class ServiceActivity_ViewBinding implements Unbinder {
    private ServiceActivity target;

    private View view2131296781;

    @UiThread
    public ServiceActivity_ViewBinding(ServiceActivity target) {
        // The decor view is the search root, so views anywhere in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the exception when a lookup fails. The activity_service
        // layout must keep these ids and view types.
        target.junxiuList = Utils.findRequiredViewAsType(source, R.id.junxiu_list, "field 'junxiuList'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296781 = view;
        // Clicks are debounced, so a quick double tap on back calls onViewClicked once, and that
        // method checks the id itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceActivity target = this.target;
        // Clearing target right after this check is what makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.junxiuList = null;
        target.classicsFooter = null;
        target.smartRefresh = null;
        target.tvTitle = null;

        // Removing the listener drops the back view's last reference to the activity through this
        // binding.
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
    }
}
