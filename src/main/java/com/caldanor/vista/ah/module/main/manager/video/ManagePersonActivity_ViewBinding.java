/*
 * Butter Knife binding for ManagePersonActivity. It fills the title, list, index bar and hint
 * fields from the root view, and makes the back view call the no-argument onViewClicked through a
 * debounced listener. unbind nulls those fields, detaches the listener, and throws if run a second
 * time.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class ManagePersonActivity_ViewBinding implements Unbinder {
    private ManagePersonActivity target;

    private View view7f09020d;

    public ManagePersonActivity_ViewBinding(ManagePersonActivity target) {
        // The window's decor view serves as the root, so the whole content hierarchy is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ManagePersonActivity_ViewBinding(final ManagePersonActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvManageList = Utils.findRequiredViewAsType(source, R.id.rv_manage_list, "field 'mRvManageList'", RecyclerView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
        // The back view is not stored on the activity; it is kept here only so unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09020d = view;
        // The debounced listener suppresses rapid repeat taps, so a double tap on back reaches the
        // activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because the activity's handler takes no
                // argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ManagePersonActivity target = this.target;
        // The first unbind clears target, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRvManageList = null;
        target.mIndexBar = null;
        target.mTvSideBarHint = null;

        // Removing the listener drops its reference to the activity.
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
    }
}
