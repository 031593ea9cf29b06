/*
 * Puts the views of MyResumeSkillExActivity's layout into the activity's fields and sends clicks
 * on six of them to its onViewClicked. The constructor finds each view under source, assigns the
 * activity's fields and keeps every clicked view in its own fields. unbind later clears those
 * fields and listeners, and it may run only once. Butterknife's findRequiredView throws
 * IllegalStateException when an id is missing from the layout.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MyResumeSkillExActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind checks it and throws.
     */
    private MyResumeSkillExActivity target;

    /**
     * The six view fields hold only the views given a click listener, so unbind can remove those
     * listeners; views bound only as activity fields are not kept here.
     */
    private View viewTvTitleText;

    private View viewTvDelete;

    private View viewIvBack;

    private View viewLlSkillName;

    private View viewLlUseTime;

    private View viewLlLevel;

    public MyResumeSkillExActivity_ViewBinding(MyResumeSkillExActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyResumeSkillExActivity_ViewBinding(final MyResumeSkillExActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_title_text is both a field and a click target, so it is found as a plain View, then
        // cast for the field, and the View is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
        target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        viewTvTitleText = view;
        // Debouncing ignores further clicks until the main thread's next turn, so a double tap
        // calls onViewClicked once; all six listeners share that method, which must tell views
        // apart by getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSkillName = Utils.findRequiredViewAsType(source, R.id.tv_skill_name, "field 'tvSkillName'", TextView.class);
        target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_back has no field in the activity; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_skill_name, "method 'onViewClicked'");
        viewLlSkillName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_use_time, "method 'onViewClicked'");
        viewLlUseTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_level, "method 'onViewClicked'");
        viewLlLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyResumeSkillExActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleText = null;
        target.tvSkillName = null;
        target.tvUseTime = null;
        target.tvLevel = null;
        target.tvDelete = null;

        // Removing each listener drops its reference to the old target.
        viewTvTitleText.setOnClickListener(null);
        viewTvTitleText = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlSkillName.setOnClickListener(null);
        viewLlSkillName = null;
        viewLlUseTime.setOnClickListener(null);
        viewLlUseTime = null;
        viewLlLevel.setOnClickListener(null);
        viewLlLevel = null;
    }
}
