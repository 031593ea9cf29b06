/*
 * Binds MilitaryLifeRetreatActivity's views and its back-button handler, then releases them. The
 * constructor finds each view by id in source and assigns it to the activity's field, and it
 * routes clicks on the back view to onViewClicked through a DebouncingOnClickListener. unbind
 * clears those fields and the listener, and it may run only once.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.ah.R;

public class MilitaryLifeRetreatActivity_ViewBinding implements Unbinder {
    private MilitaryLifeRetreatActivity target;

    /**
     * Keeps the back view so unbind can detach its click listener.
     */
    private View view7f09020d;

    public MilitaryLifeRetreatActivity_ViewBinding(MilitaryLifeRetreatActivity target) {
        // By default, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MilitaryLifeRetreatActivity_ViewBinding(final MilitaryLifeRetreatActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // A missing id makes the ButterKnife lookup throw, so the layout must contain every bound
        // view.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09020d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MilitaryLifeRetreatActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tabLayout = null;
        target.viewPager = null;

        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
    }
}
