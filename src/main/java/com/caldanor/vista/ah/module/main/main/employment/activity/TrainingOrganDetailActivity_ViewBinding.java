/*
 * Binds the views of the training-organ detail screen to fields of a TrainingOrganDetailActivity
 * and routes clicks on two of them to its onViewClicked method. The constructor looks up every
 * view under a root view and assigns each one to the activity. unbind reverses this: it clears
 * each assigned field, detaches both click listeners and drops the reference to the activity. The
 * constructor needs the activity's layout to already be in place, and unbind may run only once per
 * binding.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.NestedScrollViewForScroll;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class TrainingOrganDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private TrainingOrganDetailActivity target;

    /**
     * Kept only so unbind can remove the listeners from the back button and the telephone row.
     */
    private View ivBackView;
    private View llTelView;

    public TrainingOrganDetailActivity_ViewBinding(TrainingOrganDetailActivity target) {
        // Uses the window's decor view as the search root, so the lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public TrainingOrganDetailActivity_ViewBinding(final TrainingOrganDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is missing from the
        // layout or the view has a different type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollViewForScroll.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);

        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewGroup'", LinearLayout.class);
        target.tvTitleBg = Utils.findRequiredViewAsType(source, R.id.tv_title_bg, "field 'tvTitleBg'", TextView.class);
        // The back button is both stored on the activity and given a click listener, so the view
        // is fetched once and reused for both.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a rapid repeat click, so a double tap reaches
        // onViewClicked once, with the clicked view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        // The telephone row has no field on the activity and is held here only for its listener.
        View view2 = Utils.findRequiredView(source, R.id.ll_tel, "method 'onViewClicked'");
        llTelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TrainingOrganDetailActivity target = this.target;
        // Guards against a second unbind, which would otherwise run against fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvLocation = null;
        target.tvIntroduce = null;
        target.nestedScrollView = null;
        target.smartRefresh = null;
        target.tvTitle = null;
        target.tvTel = null;
        target.viewGroup = null;
        target.tvTitleBg = null;
        target.ivBack = null;
        target.tvDetail = null;

        // Removing the listeners releases the anonymous classes that capture the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llTelView.setOnClickListener(null);
        llTelView = null;
    }
}
