/*
 * Binds MilitaryUniversityActivity's title, tab strip and pager fields to views found by id, and
 * routes clicks on the back arrow to its onViewClicked. unbind undoes all of this and can run only
 * once. Any field or click method added to the activity needs a matching lookup here and a
 * matching clear in unbind.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.ah.R;

/**
 * Binding runs on the UI thread, as view lookups and listener changes require.
 */
@UiThread
public class MilitaryUniversityActivity_ViewBinding implements Unbinder {
    private MilitaryUniversityActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View viewIvBack;

    @UiThread
    public MilitaryUniversityActivity_ViewBinding(MilitaryUniversityActivity target) {
        // Searches the whole window's view tree, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MilitaryUniversityActivity_ViewBinding(final MilitaryUniversityActivity target, View source) {
        this.target = target;

        // The findRequired lookups throw if an id is missing from the layout or the view has
        // another type, so a renamed id fails at bind time instead of leaving a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on back calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MilitaryUniversityActivity target = this.target;
        // A second unbind throws rather than clearing fields that belong to a new binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first so the binding no longer holds the activity.
        this.target = null;

        target.tvTitle = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listener drops the inner class's reference to the activity before the view
        // reference is cleared.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
