/*
 * Wires the work-notice screen's views into the activity's fields and sends taps on the title text
 * and back icon to its onViewClicked method, and unbind later undoes this. Each view is looked up
 * in the source view tree. A required id that isn't found makes binding fail at once rather than
 * leave a field null.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.ah.R;

/**
 * 说明：Activity  --工作通知
 */
public class WorkNoticeActivity_ViewBinding implements Unbinder {
    private WorkNoticeActivity target;

    /**
     * Kept so unbind can detach the click listener from the exact view it was attached to.
     */
    private View tvTitleTextView;
    private View ivBackView;

    public WorkNoticeActivity_ViewBinding(WorkNoticeActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public WorkNoticeActivity_ViewBinding(final WorkNoticeActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
        target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        tvTitleTextView = view;
        // Debounced, so a quick double tap doesn't run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WorkNoticeActivity target = this.target;
        // A second unbind call fails here, because target is cleared first. The fields and
        // listeners are then nulled so the views no longer hold the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.tvTitleText = null;

        tvTitleTextView.setOnClickListener(null);
        tvTitleTextView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
