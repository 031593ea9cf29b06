/*
 * Binds the views of PartyBuildingActivity by id into its fields and routes clicks on eight ids to
 * onViewClicked, and unbind undoes both. The constructor looks up each required view under the
 * source view and stores the eight clickable views in its own fields. It then gives each of them a
 * debouncing listener that forwards to the activity. unbind clears the activity's view fields,
 * removes those listeners and drops the stored views. It can succeed only once, because it sets
 * target to null first and throws on a second call.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xw.banner.Banner;

public class PartyBuildingActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null to mark the binding as
     * cleared.
     */
    private PartyBuildingActivity target;

    /**
     * The views that carry click listeners, kept only so that unbind can remove those listeners.
     */
    private View viewRlDjyw;
    private View viewLlDjxx;
    private View viewRlXjdx;
    private View viewRlZzgz;
    private View viewLlZtjy;
    private View viewLlXzhy;
    private View viewLlDfjn;
    private View viewIvBack;

    public PartyBuildingActivity_ViewBinding(PartyBuildingActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window;
        // the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PartyBuildingActivity_ViewBinding(final PartyBuildingActivity target, View source) {
        this.target = target;

        View view;
        // If an id is missing from the layout or the view has another type, the lookup fails with
        // the quoted field name, so a layout change shows up at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.militaryBanner = Utils.findRequiredViewAsType(source, R.id.military_banner, "field 'militaryBanner'", Banner.class);
        target.tvDjyw = Utils.findRequiredViewAsType(source, R.id.tv_djyw, "field 'tvDjyw'", TextView.class);
        // The divider views are bound as plain View, so only their presence is checked, not their
        // type.
        target.viewLineDjyw = Utils.findRequiredView(source, R.id.view_line_djyw, "field 'viewLineDjyw'");
        target.tvZzgz = Utils.findRequiredViewAsType(source, R.id.tv_zzgz, "field 'tvZzgz'", TextView.class);
        target.viewLineZzgz = Utils.findRequiredView(source, R.id.view_line_zzgz, "field 'viewLineZzgz'");
        target.tvXjdx = Utils.findRequiredViewAsType(source, R.id.tv_xjdx, "field 'tvXjdx'", TextView.class);
        target.viewLineXjdx = Utils.findRequiredView(source, R.id.view_line_xjdx, "field 'viewLineXjdx'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
        // The description names the method, so a missing click view is reported against
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // A debouncing listener ignores further clicks until a posted reset runs on the main
        // thread, so a quick double tap cannot open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view on, and onViewClicked switches on its id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_djyw, "method 'onViewClicked'");
        viewRlDjyw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zzgz, "method 'onViewClicked'");
        viewRlZzgz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_xjdx, "method 'onViewClicked'");
        viewRlXjdx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ztjy, "method 'onViewClicked'");
        viewLlZtjy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_djxx, "method 'onViewClicked'");
        viewLlDjxx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xzhy, "method 'onViewClicked'");
        viewLlXzhy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Last click binding. An id added to the activity's @OnClick list needs a matching block
        // here and a matching clearing pair in unbind.
        view = Utils.findRequiredView(source, R.id.ll_dfjn, "method 'onViewClicked'");
        viewLlDfjn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local before nulling the field, so the activity's fields can still
        // be cleared below.
        PartyBuildingActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so the activity must not touch them
        // after unbind.
        target.tvTitle = null;
        target.militaryBanner = null;
        target.tvDjyw = null;
        target.viewLineDjyw = null;
        target.tvZzgz = null;
        target.viewLineZzgz = null;
        target.tvXjdx = null;
        target.viewLineXjdx = null;
        target.viewPager = null;
        target.smartRefresh = null;
        target.ivBanner = null;
        target.recyclerView = null;
        target.tabLayout = null;
        target.tvPublish = null;
        target.materalHeader = null;

                // Each listener is removed before its view reference is dropped, so a view that
                // outlives the binding no longer holds a listener that points back at the
                // activity.
                viewIvBack.setOnClickListener(null);
        viewIvBack = null;
                viewRlDjyw.setOnClickListener(null);
        viewRlDjyw = null;
                viewRlZzgz.setOnClickListener(null);
        viewRlZzgz = null;
                viewRlXjdx.setOnClickListener(null);
        viewRlXjdx = null;
                viewLlZtjy.setOnClickListener(null);
        viewLlZtjy = null;
                viewLlDjxx.setOnClickListener(null);
        viewLlDjxx = null;
                viewLlXzhy.setOnClickListener(null);
        viewLlXzhy = null;
                viewLlDfjn.setOnClickListener(null);
        viewLlDfjn = null;
    }
}
