/*
 * Binds the views of EmploymentServiceActivity (title text, two dropdown-style rows with text and
 * icon, a top bar, a refresh layout with its footer and two recycler views) to its layout, and
 * routes taps to onViewClicked. Five views are clickable: the title text, ll_xz, ll_location,
 * ll_search and the back button. unbind runs once; it clears all thirteen fields and detaches the
 * five listeners.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class EmploymentServiceActivity_ViewBinding implements Unbinder {
    private EmploymentServiceActivity target;

    private View viewTvTitleText;

    private View viewLlXz;

    private View viewLlLocation;

    private View viewLlSearch;

    private View viewIvBack;

    public EmploymentServiceActivity_ViewBinding(EmploymentServiceActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public EmploymentServiceActivity_ViewBinding(final EmploymentServiceActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The title text is both a field and a click target, so it is also kept in viewTvTitleText
        // for unbind to detach.
        view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
        target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        viewTvTitleText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_xz and ll_location follow the same pattern: each is a field, is clickable, and is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_xz, "field 'llXz' and method 'onViewClicked'");
        target.llXz = Utils.castView(view, R.id.ll_xz, "field 'llXz'", LinearLayout.class);
        viewLlXz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are fields only; each lookup fails with the field's name when the view is
        // missing or has another type.
        target.tvXz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tvXz'", TextView.class);
        target.ivXz = Utils.findRequiredViewAsType(source, R.id.iv_xz, "field 'ivXz'", ImageView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
        target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        viewLlLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        // The footer, the refresh layout and both recycler views are handed to the activity as
        // plain fields, with no listeners attached here.
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.recyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recyclerViewMenu, "field 'recyclerViewMenu'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.recyclerViewJob = Utils.findRequiredViewAsType(source, R.id.recyclerViewJob, "field 'recyclerViewJob'", RecyclerView.class);
        // ll_search and the back button are click targets only, with no field on the activity, so
        // they are reachable only through viewLlSearch and viewIvBack.
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        viewLlSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // Every listener here is debouncing, so a tap that arrives before the previous tap has
        // been handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        EmploymentServiceActivity target = this.target;
        // A second unbind throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here; a view added to the constructor
        // needs a matching line in this method.
        target.tvTitle = null;
        target.tvTitleText = null;
        target.llXz = null;
        target.tvXz = null;
        target.ivXz = null;
        target.tvLocation = null;
        target.ivLocation = null;
        target.llLocation = null;
        target.rlTop = null;
        target.classicsFooter = null;
        target.recyclerViewMenu = null;
        target.smartRefresh = null;
        target.recyclerViewJob = null;

        // Detaching the five listeners drops the references that run from the views back to the
        // activity.
        viewTvTitleText.setOnClickListener(null);
        viewTvTitleText = null;
        viewLlXz.setOnClickListener(null);
        viewLlXz = null;
        viewLlLocation.setOnClickListener(null);
        viewLlLocation = null;
        viewLlSearch.setOnClickListener(null);
        viewLlSearch = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
