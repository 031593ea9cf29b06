/*
 * Finds InformationPublishActivity's views by id under a root view and stores them in the
 * activity's fields. The back, publish and recipient-row views get debounced click listeners that
 * all call onViewClicked, which dispatches on the view id. unbind nulls every field and removes
 * the three listeners; it may run only once, and a second call throws.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class InformationPublishActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, which is how a second unbind is detected.
     */
    private InformationPublishActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View ivBackView;

    private View tvRightView;

    private View llPersonView;

    @UiThread
    public InformationPublishActivity_ViewBinding(InformationPublishActivity target) {
        // Searches the window's decor view, so the content layout must already be set, because
        // every lookup is required.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InformationPublishActivity_ViewBinding(final InformationPublishActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent; the text names the field and method for the error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Ignores a second click that arrives before the first is handled, so a fast double tap
        // calls onViewClicked only once.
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
        // These views are only assigned; the pick icon has no listener, since taps reach the
        // activity through the row that holds it.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.ivGetPerson = Utils.findRequiredViewAsType(source, R.id.iv_getPerson, "field 'ivGetPerson'", ImageView.class);
        target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
        target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_person, "field 'llPerson' and method 'onViewClicked'");
        // castView throws if the row view is not a RelativeLayout, matching the field's type.
        target.llPerson = Utils.castView(view, R.id.ll_person, "field 'llPerson'", RelativeLayout.class);
        llPersonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationPublishActivity target = this.target;
        // A repeated unbind throws here before changing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.etTitle = null;
        target.ivGetPerson = null;
        target.tvPerson = null;
        target.edInput = null;
        target.recyclerView = null;
        target.llPerson = null;

        // Listeners are removed through the saved views, since the activity's fields are already
        // null.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        llPersonView.setOnClickListener(null);
        llPersonView = null;
    }
}
