/*
 * Binds the certificate screen's five views and five click sources to a
 * MyResumeCredentialsExActivity using ButterKnife helpers. Every click goes to the activity's
 * onViewClicked(View), which tells sources apart by view id. unbind() nulls the fields, removes
 * each listener and drops the kept views. A second unbind() throws IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MyResumeCredentialsExActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind(); a null here means the binding has already been cleared.
     */
    private MyResumeCredentialsExActivity target;

    /**
     * Each kept view exists only so that unbind() can remove its listener.
     */
    private View viewTvTitleText;

    private View viewTvDelete;

    private View viewIvBack;

    private View viewLlName;

    private View viewLlGetTime;

    /**
     * Searches the whole window through the decor view, so the content view must already be set or
     * the first required lookup throws.
     */
    public MyResumeCredentialsExActivity_ViewBinding(MyResumeCredentialsExActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyResumeCredentialsExActivity_ViewBinding(final MyResumeCredentialsExActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_title_text and tv_delete are both fields and click sources. The raw view is kept for
        // unbind() and cast separately for the field, and a wrong type throws with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
        target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        viewTvTitleText = view;
        // The debouncing listener ignores a repeat tap that comes before clicks are re-enabled on
        // the main thread, so a fast double tap on save reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvGetTime = Utils.findRequiredViewAsType(source, R.id.tv_get_time, "field 'tvGetTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_back, ll_name and ll_get_time have no activity field; they are bound here only as
        // click targets.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
        viewLlName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_get_time, "method 'onViewClicked'");
        viewLlGetTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target first so the activity's fields can still be cleared after this.target is
        // set to null, which also marks the binding as spent.
        MyResumeCredentialsExActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleText = null;
        target.tvName = null;
        target.tvGetTime = null;
        target.tvDelete = null;

        // Detaching the listeners ends the views' references to the activity through the anonymous
        // listeners.
        viewTvTitleText.setOnClickListener(null);
        viewTvTitleText = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlName.setOnClickListener(null);
        viewLlName = null;
        viewLlGetTime.setOnClickListener(null);
        viewLlGetTime = null;
    }
}
