/*
 * Binds EmploymentExperienceActivity's views and click handlers to its layout and undoes this in
 * unbind. The constructor looks up each required view, stores it in the activity's fields, and
 * sends taps on the title text and on the back button to onViewClicked. unbind may run only once;
 * it clears the fields and detaches both listeners.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.flyco.tablayout.SlidingTabLayout;

public class EmploymentExperienceActivity_ViewBinding implements Unbinder {
    private EmploymentExperienceActivity target;

    private View viewTvTitleText;

    private View viewIvBack;

    public EmploymentExperienceActivity_ViewBinding(EmploymentExperienceActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EmploymentExperienceActivity_ViewBinding(final EmploymentExperienceActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // This view is both a field and a click target, so it is also kept in viewTvTitleText,
        // letting unbind detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
        target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        viewTvTitleText = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The back button is only a click target, so it gets no field on the activity and is kept
        // only here for unbind.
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
        EmploymentExperienceActivity target = this.target;
        // Calling unbind a second time throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleText = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Detaching the listeners drops the references that run from the views back to the
        // activity.
        viewTvTitleText.setOnClickListener(null);
        viewTvTitleText = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
