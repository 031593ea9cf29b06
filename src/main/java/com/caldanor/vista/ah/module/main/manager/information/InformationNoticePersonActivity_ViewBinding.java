/*
 * Finds the views of InformationNoticePersonActivity by id under a root view and stores them in
 * the activity's fields. It sends clicks on the back and right views to the activity's
 * onViewClicked through debounced listeners. unbind nulls those fields and removes both listeners;
 * it may run only once, and a second call throws.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationNoticePersonActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is cleared on unbind, and its being null is how a repeated
     * unbind is detected.
     */
    private InformationNoticePersonActivity target;

    /**
     * The clickable views are kept here as well, so unbind can still remove their listeners after
     * the activity's fields are nulled.
     */
    private View ivBackView;

    private View tvRightView;

    @UiThread
    public InformationNoticePersonActivity_ViewBinding(InformationNoticePersonActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set, because
        // every lookup below is required.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InformationNoticePersonActivity_ViewBinding(final InformationNoticePersonActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // the method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a second click that arrives before the first is handled.
        // Both clickable views call the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views get no handler, so unbind only has to null them.
        target.allLeader = Utils.findRequiredViewAsType(source, R.id.all_leader, "field 'allLeader'", RadioButton.class);
        target.allOrgan = Utils.findRequiredViewAsType(source, R.id.all_organ, "field 'allOrgan'", RadioButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationNoticePersonActivity target = this.target;
        // A second unbind fails here, before anything is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.allLeader = null;
        target.allOrgan = null;
        target.recyclerView = null;
        target.smartRefresh = null;

        // Listeners are removed through the saved views, because the activity's fields were nulled
        // above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
