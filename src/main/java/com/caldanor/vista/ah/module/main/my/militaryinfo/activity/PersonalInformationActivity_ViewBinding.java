/*
 * Finds PersonalInformationActivity's back icon, title, title bars, tab layout and pager inside a
 * root view and assigns them to its fields. It routes back-icon clicks to onViewClicked. Without
 * an explicit root, the window's decor view is used. Each lookup throws if the id is absent or the
 * view has another type. unbind nulls the fields, detaches the listener, and throws if it is
 * called a second time.
 */
package com.caldanor.vista.ah.module.main.my.militaryinfo.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.ah.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
    private PersonalInformationActivity target;

    /**
     * Holds the back-icon view only so unbind can remove its click listener.
     */
    private View view2131296781;

    public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the field name in its message if the layout has no iv_back view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296781 = view;
        // Debouncing collapses rapid repeat taps, so a quick double tap on the back icon produces
        // a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PersonalInformationActivity target = this.target;
        // target is cleared on the first call, so calling unbind again reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.mainTitle = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Detaching the listener drops the anonymous object that captures the activity.
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
    }
}
