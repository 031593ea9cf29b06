/*
 * Finds the feedback activity's close icon, title, submit button, header texts and company list
 * inside a root view and stores them in the activity's fields. Clicks on the close icon and the
 * submit text both go to the activity's onViewClicked. The single-argument constructor uses the
 * window's decor view as that root. Any lookup throws if its id is absent or the view has another
 * type, and the description string names the field in that error. unbind clears every field and
 * listener and may run only once.
 */
package com.caldanor.vista.ah.module.main.my.militaryinfo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MilitaryBaseFeedBackActivity_ViewBinding implements Unbinder {
    private MilitaryBaseFeedBackActivity target;

    /**
     * Kept only so unbind can detach the close icon's click listener; view7f09073f plays the same
     * role for the submit text.
     */
    private View view7f09021a;
    private View view7f09073f;

    public MilitaryBaseFeedBackActivity_ViewBinding(MilitaryBaseFeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MilitaryBaseFeedBackActivity_ViewBinding(final MilitaryBaseFeedBackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws at bind time if source has no view with this id, so a layout
        // change that drops the id fails immediately rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view7f09021a = view;
        // The debouncing listener filters rapid repeat taps, so a quick double tap on the close
        // icon delivers a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view7f09073f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'tvCompanyTitle'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvCompanyLevel = Utils.findRequiredViewAsType(source, R.id.tv_company_level, "field 'tvCompanyLevel'", TextView.class);
        target.recyclerViewCompany = Utils.findRequiredViewAsType(source, R.id.recyclerView_company, "field 'recyclerViewCompany'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MilitaryBaseFeedBackActivity target = this.target;
        // target is cleared before anything else, so a second unbind hits this check and throws
        // instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvTitle = null;
        target.tvSubmit = null;
        target.rlTitle = null;
        target.tvCompanyTitle = null;
        target.tvCompanyName = null;
        target.tvCompanyLevel = null;
        target.recyclerViewCompany = null;

        // Removing the listeners drops the anonymous objects that capture the activity, so these
        // views stop holding a reference to it.
        view7f09021a.setOnClickListener(null);
        view7f09021a = null;
        view7f09073f.setOnClickListener(null);
        view7f09073f = null;
    }
}
