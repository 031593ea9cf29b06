/*
 * Butter Knife binding for HealthMonitoringActivity. It assigns the title view and routes
 * back-button clicks to onViewClicked; unbind reverses both and throws if called twice.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryrehabilitation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class HealthMonitoringActivity_ViewBinding implements Unbinder {
    private HealthMonitoringActivity target;

    private View ivBackView;

    public HealthMonitoringActivity_ViewBinding(HealthMonitoringActivity target) {
        // Searches from the window's decor view, which requires the layout to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public HealthMonitoringActivity_ViewBinding(final HealthMonitoringActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener drops clicks that arrive too close together before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HealthMonitoringActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
