/*
 * Wires ServiceFragment to its layout. The constructor assigns fourteen view fields from the
 * source view and attaches a debouncing click listener to six views. All six forward to the same
 * onViewClicked, which must tell them apart by the clicked view it receives. unbind clears the
 * fields and then the listeners, after which the fragment holds none of these views; it may run
 * only once per constructor call.
 */
package com.caldanor.vista.ah.module.main.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceFragment_ViewBinding implements Unbinder {
    private ServiceFragment target;

    /**
     * Clickable views stored for unbind. Three of them (rl_exclusive, ll_jy, ll_cy) have no field
     * on the fragment, so these are their only references.
     */
    private View rlDepartmentMoreView;
    private View llAreaView;
    private View exculsivePhoneView;
    private View rlExclusiveView;
    private View llJyView;
    private View llCyView;

    public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
        this.target = target;

        target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", RelativeLayout.class);
        View view;
        // A view that is both a field and a click target is looked up once and then cast, so the
        // same instance gets the field and the listener. The cast throws if the layout's view is
        // not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_department_more, "field 'rlDepartmentMore' and method 'onViewClicked'");
        target.rlDepartmentMore = Utils.castView(view, R.id.rl_department_more, "field 'rlDepartmentMore'", RelativeLayout.class);
        rlDepartmentMoreView = view;
        // DebouncingOnClickListener drops a repeated click that arrives before it re-enables
        // itself, so a rapid double tap yields one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.departmentList = Utils.findRequiredViewAsType(source, R.id.department_list, "field 'departmentList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_area, "field 'll_area' and method 'onViewClicked'");
        target.ll_area = Utils.castView(view, R.id.ll_area, "field 'll_area'", LinearLayout.class);
        llAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.rlAreaMore = Utils.findRequiredViewAsType(source, R.id.rl_area_more, "field 'rlAreaMore'", RelativeLayout.class);
        target.tvAreaMore = Utils.findRequiredViewAsType(source, R.id.tv_area_more, "field 'tvAreaMore'", TextView.class);
        target.areaList = Utils.findRequiredViewAsType(source, R.id.area_list, "field 'areaList'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.exculsive_phone, "field 'exculsive_phone' and method 'onViewClicked'");
        target.exculsive_phone = Utils.castView(view, R.id.exculsive_phone, "field 'exculsive_phone'", LinearLayout.class);
        exculsivePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_exclusive = Utils.findRequiredViewAsType(source, R.id.ll_exclusive, "field 'll_exclusive'", LinearLayout.class);
        target.tvExclusiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_exclusive_title, "field 'tvExclusiveTitle'", TextView.class);
        target.tvExclusiveDetail = Utils.findRequiredViewAsType(source, R.id.tv_exclusive_detail, "field 'tvExclusiveDetail'", TextView.class);
        // Only a listener is attached here; the description string names no field, so the fragment
        // never holds this view.
        view = Utils.findRequiredView(source, R.id.rl_exclusive, "method 'onViewClicked'");
        rlExclusiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jy, "method 'onViewClicked'");
        llJyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cy, "method 'onViewClicked'");
        llCyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ServiceFragment target = this.target;
        // Clearing target before anything else makes a second unbind fail on this check with a
        // clear message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLine = null;
        target.rlDepartmentMore = null;
        target.departmentList = null;
        target.ll_area = null;
        target.tvArea = null;
        target.rlAreaMore = null;
        target.tvAreaMore = null;
        target.areaList = null;
        target.smartRefresh = null;
        target.nodata = null;
        target.exculsive_phone = null;
        target.ll_exclusive = null;
        target.tvExclusiveTitle = null;
        target.tvExclusiveDetail = null;

        // Removing the listeners stops these views from holding the anonymous listeners, each of
        // which captures the fragment through target.
        rlDepartmentMoreView.setOnClickListener(null);
        rlDepartmentMoreView = null;
        llAreaView.setOnClickListener(null);
        llAreaView = null;
        exculsivePhoneView.setOnClickListener(null);
        exculsivePhoneView = null;
        rlExclusiveView.setOnClickListener(null);
        rlExclusiveView = null;
        llJyView.setOnClickListener(null);
        llJyView = null;
        llCyView.setOnClickListener(null);
        llCyView = null;
    }
}
