/*
 * Binds EvaluationSuperviseActivity's title text view and grid to layout views by id. Taps on the
 * back icon are routed to onViewClicked through a debouncing listener. The one-argument
 * constructor searches the window's decor view, so the content view must already be set. unbind
 * clears the fields and the listener, and it may be called only once.
 */
package com.caldanor.vista.ah.module.main.manager.evaluation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class EvaluationSuperviseActivity_ViewBinding implements Unbinder {
    private EvaluationSuperviseActivity target;

    private View ivBackView;

    public EvaluationSuperviseActivity_ViewBinding(EvaluationSuperviseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EvaluationSuperviseActivity_ViewBinding(final EvaluationSuperviseActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // DebouncingOnClickListener drops taps that closely follow an earlier one, so a quick
        // double tap does not call finishAty twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EvaluationSuperviseActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching fields that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
