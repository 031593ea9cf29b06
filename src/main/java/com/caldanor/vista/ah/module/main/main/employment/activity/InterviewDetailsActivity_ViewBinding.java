/*
 * Connects InterviewDetailsActivity to its layout. The two-argument constructor looks up eight
 * text views by id under the source view and assigns them to the activity's fields. It then
 * attaches debouncing click listeners to the back icon and the phone row; both forward the clicked
 * view to onViewClicked, which tells them apart by id. Those two views are not activity fields.
 * They are kept only in this object so that unbind can detach their listeners. unbind clears the
 * activity's fields and listeners and throws if it is called twice.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class InterviewDetailsActivity_ViewBinding implements Unbinder {
    private InterviewDetailsActivity target;

    private View viewIvBack;

    private View viewLlPhone;

    public InterviewDetailsActivity_ViewBinding(InterviewDetailsActivity target) {
        // Searches the activity's whole window decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    public InterviewDetailsActivity_ViewBinding(final InterviewDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        // Click-only view: the lookup's description string names only the method, since no field
        // receives it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
        viewLlPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        InterviewDetailsActivity target = this.target;
        // target is nulled just below, so this check rejects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvPosition = null;
        target.tvCompany = null;
        target.tvTime = null;
        target.tvAddress = null;
        target.tvContacts = null;
        target.tvPhone = null;
        target.tvRemark = null;

        // Detaching the listeners drops their references to the activity held by the views.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlPhone.setOnClickListener(null);
        viewLlPhone = null;
    }
}
