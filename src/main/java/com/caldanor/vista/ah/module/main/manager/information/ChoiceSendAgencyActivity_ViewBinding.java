/*
 * Binds the activity's two recycler views, title text, right-hand text and back image by resource
 * id under a root view. Clicks on the right text and the back image both go to the activity's
 * single onViewClicked handler. The bound fields live on the activity itself. This object keeps
 * only the target and the two clickable views, so unbind can null those fields and detach the
 * listeners, and unbind may run only once.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

/**
 * 说明：Activity  -- 选择接收机构
 */
public class ChoiceSendAgencyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null here is how a second unbind call is detected.
     */
    private ChoiceSendAgencyActivity target;

    private View ivBackView;
    private View tvRightView;

    /**
     * Searches from the window's decor view, so every id must be present in the activity's
     * inflated content before this runs.
     */
    public ChoiceSendAgencyActivity_ViewBinding(ChoiceSendAgencyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChoiceSendAgencyActivity_ViewBinding(final ChoiceSendAgencyActivity target, View source) {
        this.target = target;

        View view;
        target.rvChoice = Utils.findRequiredViewAsType(source, R.id.choice_recyclerView, "field 'rvChoice'", RecyclerView.class);
        target.rvAgency = Utils.findRequiredViewAsType(source, R.id.agency_recyclerView, "field 'rvAgency'", RecyclerView.class);
        // The description string only feeds the error raised when the id is missing; castView then
        // checks the type.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // Debouncing drops clicks that arrive too close together. Both views share onViewClicked,
        // so the handler must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ChoiceSendAgencyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChoice = null;
        target.rvAgency = null;
        target.tvRight = null;
        target.ivBack = null;
        target.tvTitle = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
