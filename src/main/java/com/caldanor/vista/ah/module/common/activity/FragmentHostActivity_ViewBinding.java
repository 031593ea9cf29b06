/*
 * Connects FragmentHostActivity's title view and back-button click to the layout, and undoes both
 * in unbind. The one-argument constructor searches the window's decor view. The second constructor
 * stores the target, fills tvTitle and attaches a debouncing listener that forwards clicks to
 * onViewClicked.
 */
package com.caldanor.vista.ah.module.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

@UiThread
public class FragmentHostActivity_ViewBinding implements Unbinder {
    private FragmentHostActivity target;

    private View viewIvBack;

    @UiThread
    public FragmentHostActivity_ViewBinding(FragmentHostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FragmentHostActivity_ViewBinding(final FragmentHostActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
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
        FragmentHostActivity target = this.target;
        // unbind works once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
