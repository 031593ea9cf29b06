/*
 * Binds InformationPublicityEditActivity's views: a refresh layout, four RecyclerViews with their
 * section labels, a title, and an error area with its text, all stored in the activity's fields.
 * Two views react to clicks, the submit text and the close icon, and both send the clicked view to
 * the activity's onViewClicked. The views that have listeners are also kept here so unbind can
 * detach them. Field names are used as the activity declares them, including CarRecyclerView and
 * bulidingRecyclerView.
 */
package com.caldanor.vista.ah.module.military.openinfo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationPublicityEditActivity_ViewBinding implements Unbinder {
    private InformationPublicityEditActivity target;

    private View viewIvClose;
    private View viewTvSubmit;

    public InformationPublicityEditActivity_ViewBinding(InformationPublicityEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InformationPublicityEditActivity_ViewBinding(final InformationPublicityEditActivity target, View source) {
        this.target = target;

        View view;
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        // One lookup serves both roles for submit: it fills tv_submit after a checked cast and
        // also receives the click listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each list is required, so a layout without one of these ids makes construction fail,
        // naming the field, before the activity can use any of them.
        target.companyRecyclerView = Utils.findRequiredViewAsType(source, R.id.company_recyclerview, "field 'companyRecyclerView'", RecyclerView.class);
        target.CarRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_recyclerview, "field 'CarRecyclerView'", RecyclerView.class);
        target.staffRecyclerView = Utils.findRequiredViewAsType(source, R.id.staff_recyclerview, "field 'staffRecyclerView'", RecyclerView.class);
        target.bulidingRecyclerView = Utils.findRequiredViewAsType(source, R.id.building_recyclerview, "field 'bulidingRecyclerView'", RecyclerView.class);
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
        target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
        target.tvBuilding = Utils.findRequiredViewAsType(source, R.id.tv_building, "field 'tvBuilding'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        // The close icon has no activity field, so viewIvClose is the only reference this binding
        // keeps for clearing its listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taking and clearing target first means a second unbind throws, since there are no
        // bindings left to clear.
        InformationPublicityEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefresh = null;
        target.tv_submit = null;
        target.companyRecyclerView = null;
        target.CarRecyclerView = null;
        target.staffRecyclerView = null;
        target.bulidingRecyclerView = null;
        target.tvCar = null;
        target.tvStaff = null;
        target.tvBuilding = null;
        target.tv_title = null;
        target.errorLayout = null;
        target.tvError = null;

        // The anonymous listeners capture target, so they are removed here to stop the views
        // holding the activity after unbinding.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
    }
}
