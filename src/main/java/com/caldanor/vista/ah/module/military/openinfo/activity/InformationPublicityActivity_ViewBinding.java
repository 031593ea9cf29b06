/*
 * Binds InformationPublicityActivity's views from its layout: the title, tab strip, pager and four
 * labelled sections, each with a text and a plain View, go into the activity's fields. The back
 * button and four section containers get click listeners that all call onViewClicked. The section
 * containers are not stored in the activity; this object keeps them only so unbind can detach
 * their listeners.
 */
package com.caldanor.vista.ah.module.military.openinfo.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.flyco.tablayout.SlidingTabLayout;

public class InformationPublicityActivity_ViewBinding implements Unbinder {
    private InformationPublicityActivity target;

    private View viewIvBack;
    private View viewLlBaseInfo;
    private View viewLlCar;
    private View viewLlHouse;
    private View viewLlPerson;

    /**
     * Uses the decor view as the search root, so call it only after the activity's content view is
     * set.
     */
    public InformationPublicityActivity_ViewBinding(InformationPublicityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InformationPublicityActivity_ViewBinding(final InformationPublicityActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_base_info, "field 'tvBaseInfo'", TextView.class);
        // Bound with findRequiredView and no type, so the field is a plain View and any view class
        // with this id is accepted.
        target.viewBaseInfo = Utils.findRequiredView(source, R.id.view_base_info, "field 'viewBaseInfo'");
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
        target.viewCar = Utils.findRequiredView(source, R.id.view_car, "field 'viewCar'");
        target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
        target.viewPerson = Utils.findRequiredView(source, R.id.view_person, "field 'viewPerson'");
        target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
        target.viewHouse = Utils.findRequiredView(source, R.id.view_house, "field 'viewHouse'");
        // From here on, each clickable view is looked up with a method-only description, which is
        // why its reference lands in a field of this object and nowhere in the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // Every listener forwards to the same onViewClicked with the clicked view, leaving the
        // handler to branch on its id; the debouncing base filters a quick second tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_base_info, "method 'onViewClicked'");
        viewLlBaseInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_car, "method 'onViewClicked'");
        viewLlCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_house, "method 'onViewClicked'");
        viewLlHouse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_person, "method 'onViewClicked'");
        viewLlPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a repeated unbind throw instead of re-clearing fields.
        InformationPublicityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.tvBaseInfo = null;
        target.viewBaseInfo = null;
        target.tvCar = null;
        target.viewCar = null;
        target.tvPerson = null;
        target.viewPerson = null;
        target.tvHouse = null;
        target.viewHouse = null;

        // Removing the listeners ends each view's hold on the activity through the captured
        // target, and then the stored references are dropped.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlBaseInfo.setOnClickListener(null);
        viewLlBaseInfo = null;
        viewLlCar.setOnClickListener(null);
        viewLlCar = null;
        viewLlHouse.setOnClickListener(null);
        viewLlHouse = null;
        viewLlPerson.setOnClickListener(null);
        viewLlPerson = null;
    }
}
