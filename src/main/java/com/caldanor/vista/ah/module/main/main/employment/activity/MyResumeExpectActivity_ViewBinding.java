/*
 * Binds MyResumeExpectActivity's views by id through ButterKnife's Utils. Eight views are assigned
 * to the activity's text fields, and eight clickable views get debounced listeners that all
 * forward to the activity's single onViewClicked: the title action, the back icon and the six
 * ll_want_* rows. The constructor needs the activity's layout to be in place already, since every
 * lookup is required and fails when an id is missing. Clickable views are kept in fields so unbind
 * can detach their listeners; unbind clears the activity fields and may be called only once.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MyResumeExpectActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    private MyResumeExpectActivity target;

    /**
     * Each View field keeps one clicked view so unbind can remove its listener later, since the
     * rows have no field in the activity to reach them by.
     */
    private View view7f09075c;
    private View view7f09020d;
    private View view7f090382;
    private View view7f090381;
    private View view7f090380;
    private View view7f090384;
    private View view7f090383;
    private View view7f090385;

    public MyResumeExpectActivity_ViewBinding(MyResumeExpectActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public MyResumeExpectActivity_ViewBinding(final MyResumeExpectActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
        target.tvWantIndustry = Utils.findRequiredViewAsType(source, R.id.tv_want_industry, "field 'tvWantIndustry'", TextView.class);
        target.tvWantCity = Utils.findRequiredViewAsType(source, R.id.tv_want_city, "field 'tvWantCity'", TextView.class);
        target.tvWantSalary = Utils.findRequiredViewAsType(source, R.id.tv_want_salary, "field 'tvWantSalary'", TextView.class);
        // tv_title_text is both a field and a click target, so it is found once as a plain View,
        // cast to TextView for the field and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
        target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        view7f09075c = view;
        // The debouncing listener drops a click that comes too soon after the previous one;
        // doClick passes the clicked view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWantState = Utils.findRequiredViewAsType(source, R.id.tv_want_state, "field 'tvWantState'", TextView.class);
        target.tvWantNature = Utils.findRequiredViewAsType(source, R.id.tv_want_nature, "field 'tvWantNature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09020d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The six rows below are click-only: no activity field receives them, so the stored View
        // field is their only reference here.
        view = Utils.findRequiredView(source, R.id.ll_want_job, "method 'onViewClicked'");
        view7f090382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_want_industry, "method 'onViewClicked'");
        view7f090381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_want_city, "method 'onViewClicked'");
        view7f090380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_want_salary, "method 'onViewClicked'");
        view7f090384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_want_nature, "method 'onViewClicked'");
        view7f090383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_want_state, "method 'onViewClicked'");
        view7f090385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyResumeExpectActivity target = this.target;
        // A second call throws instead of clearing twice, and the target is nulled first so the
        // binding no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvJobName = null;
        target.tvWantIndustry = null;
        target.tvWantCity = null;
        target.tvWantSalary = null;
        target.tvTitleText = null;
        target.tvWantState = null;
        target.tvWantNature = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // listener objects that reference the activity.
        view7f09075c.setOnClickListener(null);
        view7f09075c = null;
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
        view7f090382.setOnClickListener(null);
        view7f090382 = null;
        view7f090381.setOnClickListener(null);
        view7f090381 = null;
        view7f090380.setOnClickListener(null);
        view7f090380 = null;
        view7f090384.setOnClickListener(null);
        view7f090384 = null;
        view7f090383.setOnClickListener(null);
        view7f090383 = null;
        view7f090385.setOnClickListener(null);
        view7f090385 = null;
    }
}
