/*
 * Binds TrainingBaseActivity's title bar, city selector, refresh layout and list to the activity's
 * fields, and routes clicks on the city row and the back button to onViewClicked. The city row is
 * both a field and a click source, so it is found once as a plain View and then cast. unbind
 * clears every field and detaches both listeners, and it may be called only once.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainingBaseActivity_ViewBinding implements Unbinder {
    private TrainingBaseActivity target;

    private View viewLlCity;

    private View viewIvBack;

    /**
     * The single-argument form searches the activity's whole window, so the content view must
     * already be set.
     */
    public TrainingBaseActivity_ViewBinding(TrainingBaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TrainingBaseActivity_ViewBinding(final TrainingBaseActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivCity = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'ivCity'", ImageView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        // The view is found untyped first because it also gets a listener; castView then checks
        // that it is a LinearLayout and throws otherwise.
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
        target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        // Kept apart from target.llCity so unbind can still reach it after the activity's fields
        // are cleared.
        viewLlCity = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The back button has no field on the activity, so the reference kept here is the only one
        // unbind can use.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TrainingBaseActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivCity = null;
        target.tvCity = null;
        target.llCity = null;
        target.rlTitle = null;
        target.mainPage = null;
        target.smartRefresh = null;
        target.recyclerView = null;

        viewLlCity.setOnClickListener(null);
        viewLlCity = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
