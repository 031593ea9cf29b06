/*
 * Binds MyResumeEditActivity's title, save button, input field and counter with ButterKnife
 * helpers, and sends the back and save clicks to its onViewClicked(View). unbind() nulls the four
 * fields and removes both listeners. A second call to unbind() throws IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MyResumeEditActivity_ViewBinding implements Unbinder {
    private MyResumeEditActivity target;

    private View viewTvTitleText;

    private View viewIvBack;

    /**
     * Uses the decor view as the search root, so the content view must be set first or the first
     * required lookup throws.
     */
    public MyResumeEditActivity_ViewBinding(MyResumeEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyResumeEditActivity_ViewBinding(final MyResumeEditActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Kept as a raw view for listener removal and cast to TextView for the field; a view of
        // another type at this id throws.
        view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
        target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        viewTvTitleText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The layout must declare an EditText at ed_input, because the activity changes its
        // filters, input type and text.
        target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for clearing its fields after this.target is
        // nulled.
        MyResumeEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleText = null;
        target.edInput = null;
        target.tvCount = null;

        viewTvTitleText.setOnClickListener(null);
        viewTvTitleText = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
