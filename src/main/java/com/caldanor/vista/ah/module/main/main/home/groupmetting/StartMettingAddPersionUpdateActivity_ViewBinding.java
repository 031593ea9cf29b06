/*
 * Binds the activity's five view fields to views found by id under a root view, and sets them back
 * to null on unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType fails if a view is missing or has the wrong type, so the layout must
 * contain all five ids.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class StartMettingAddPersionUpdateActivity_ViewBinding implements Unbinder {
    private StartMettingAddPersionUpdateActivity target;

    public StartMettingAddPersionUpdateActivity_ViewBinding(StartMettingAddPersionUpdateActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public StartMettingAddPersionUpdateActivity_ViewBinding(StartMettingAddPersionUpdateActivity target, View source) {
        this.target = target;

        target.exListView = Utils.findRequiredViewAsType(source, R.id.exlistview, "field 'exListView'", ExpandableListView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        target.ll_none = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'll_none'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StartMettingAddPersionUpdateActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.exListView = null;
        target.tvTitle = null;
        target.iv_back = null;
        target.tvTitleText = null;
        target.ll_none = null;
    }
}
