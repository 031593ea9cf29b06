/*
 * Binds the activity's title view and routes back-button clicks to onViewClicked, then undoes both
 * in unbind.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class NostalgiaTheatreActivity_ViewBinding implements Unbinder {
    private NostalgiaTheatreActivity target;

    private View ivBackView;

    /**
     * Uses the window's decor view as the root, so lookups search the whole activity layout.
     */
    @UiThread
    public NostalgiaTheatreActivity_ViewBinding(NostalgiaTheatreActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public NostalgiaTheatreActivity_ViewBinding(final NostalgiaTheatreActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View iv_back;
        // The back button has only a method binding and no field, so the view is kept in
        // ivBackView for unbind to detach its listener.
        iv_back = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = iv_back;
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NostalgiaTheatreActivity target = this.target;
        // Throws on a second call, because the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        // Removing the listener drops its reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
