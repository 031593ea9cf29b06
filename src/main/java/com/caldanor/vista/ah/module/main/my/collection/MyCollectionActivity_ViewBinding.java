/*
 * Assigns MyCollectionActivity's six view fields and three click targets from its layout, and
 * undoes all of it in unbind. iv_back, rl_information and rl_activity each forward clicks to
 * onViewClicked, which switches on the view id. The click views are kept in fields so unbind can
 * detach their listeners.
 */
package com.caldanor.vista.ah.module.main.my.collection;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity target;

    private View view7f09020d;
    private View view7f0904f6;
    private View view7f0904d3;

    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvInformation = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'tvInformation'", TextView.class);
        // The underline views are plain View fields, so they need no type check and use
        // findRequiredView.
        target.viewLineInformation = Utils.findRequiredView(source, R.id.view_line_information, "field 'viewLineInformation'");
        target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        target.viewLineActivity = Utils.findRequiredView(source, R.id.view_line_activity, "field 'viewLineActivity'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view7f09020d = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // DebouncingOnClickListener swallows rapid repeat clicks, so one tap reaches onViewClicked
        // once.
        view7f09020d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0904f6 = Utils.findRequiredView(source, R.id.rl_information, "method 'onViewClicked'");
        view7f0904f6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0904d3 = Utils.findRequiredView(source, R.id.rl_activity, "method 'onViewClicked'");
        view7f0904d3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyCollectionActivity target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvInformation = null;
        target.viewLineInformation = null;
        target.tvActivity = null;
        target.viewLineActivity = null;
        target.viewPager = null;

        // Removing the listeners stops the views from holding the activity through the forwarding
        // callbacks.
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
        view7f0904f6.setOnClickListener(null);
        view7f0904f6 = null;
        view7f0904d3.setOnClickListener(null);
        view7f0904d3 = null;
    }
}
