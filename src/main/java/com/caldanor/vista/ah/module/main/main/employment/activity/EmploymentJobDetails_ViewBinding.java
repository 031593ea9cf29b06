/*
 * Binds EmploymentJobDetails' text views, flow layout and apply button to its layout and undoes
 * this in unbind. Each required view is looked up and stored in the activity's fields, and taps on
 * the apply button and on the back button go to onViewClicked. unbind runs once, clearing every
 * field and detaching both listeners.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import org.apmem.tools.layouts.FlowLayout;

public class EmploymentJobDetails_ViewBinding implements Unbinder {
    private EmploymentJobDetails target;

    private View viewTvApply;

    private View viewIvBack;

    public EmploymentJobDetails_ViewBinding(EmploymentJobDetails target) {
        // The decor view is the search root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public EmploymentJobDetails_ViewBinding(final EmploymentJobDetails target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvCompanyState = Utils.findRequiredViewAsType(source, R.id.tv_company_state, "field 'tvCompanyState'", TextView.class);
        // findRequiredViewAsType checks that the view exists and has the given type, and names the
        // field in its error when either check fails.
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The apply button is both a field and a click target, so it is also kept in viewTvApply
        // for unbind.
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
        target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
        viewTvApply = view;
        // The debouncing listener ignores a tap that arrives before the previous tap has been
        // handled, so a fast double tap on apply calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button is only a click target, with no field on the activity.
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
        EmploymentJobDetails target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvName = null;
        target.tvMoney = null;
        target.tvCompany = null;
        target.tvCompanyState = null;
        target.flowLayout = null;
        target.tvAddress = null;
        target.tvApply = null;

        // Removing the listeners breaks the link from the views back to the activity.
        viewTvApply.setOnClickListener(null);
        viewTvApply = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
