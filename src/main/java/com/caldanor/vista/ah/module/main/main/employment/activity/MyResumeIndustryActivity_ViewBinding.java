/*
 * Binds MyResumeIndustryActivity's title, list and save views by id. Clicks on the save text and
 * the back icon go through debounced listeners to the activity's onViewClicked. Both clickable
 * views are kept so unbind can detach their listeners, and unbind throws if it is called a second
 * time.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MyResumeIndustryActivity_ViewBinding implements Unbinder {
    private MyResumeIndustryActivity target;

    private View view7f09075c;
    private View view7f09020d;

    public MyResumeIndustryActivity_ViewBinding(MyResumeIndustryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyResumeIndustryActivity_ViewBinding(final MyResumeIndustryActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // tv_title_text is both a field and a click target, so the view found once is cast for the
        // field and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
        target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        view7f09075c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09020d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyResumeIndustryActivity target = this.target;
        // Nulling target first makes any later unbind fail fast instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.tvTitleText = null;

        view7f09075c.setOnClickListener(null);
        view7f09075c = null;
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
    }
}
