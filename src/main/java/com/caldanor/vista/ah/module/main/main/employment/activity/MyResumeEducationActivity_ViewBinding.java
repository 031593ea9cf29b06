/*
 * Connects MyResumeEducationActivity to its layout. The constructor finds each view by id under a
 * root view and stores seven TextViews into the activity's fields. It also attaches a click
 * listener to seven views, and every listener calls the activity's one onViewClicked handler. The
 * binding keeps its own references to the clicked views because some of them, such as the back
 * button and the ll_ rows, have no field on the activity. unbind undoes both halves and may run
 * only once per binding; a second call throws.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MyResumeEducationActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private MyResumeEducationActivity target;

    /**
     * Held only so unbind can remove the listener later; there is one such field per clicked view.
     */
    private View viewTvTitleText;

    private View viewIvBack;

    private View viewLlSchool;

    private View viewLlEducation;

    private View viewLlNature;

    private View viewLlMajor;

    private View viewLlTime;

    /**
     * Searches the window's decor view, so it is meant to run after setContentView; any id missing
     * from the layout makes the lookup throw IllegalStateException quoting the description string.
     */
    public MyResumeEducationActivity_ViewBinding(MyResumeEducationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyResumeEducationActivity_ViewBinding(final MyResumeEducationActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_title_text is both a field and a click target, so it is found once as a plain View,
        // cast to TextView for the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
        target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        viewTvTitleText = view;
        // Every listener forwards to the same onViewClicked, which must tell the sources apart by
        // view id; the debouncing base ignores a repeat click that arrives before the previous one
        // is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
        target.tvNature = Utils.findRequiredViewAsType(source, R.id.tv_nature, "field 'tvNature'", TextView.class);
        target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // Click-only view: nothing is written to the activity for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_school, "method 'onViewClicked'");
        viewLlSchool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_education, "method 'onViewClicked'");
        viewLlEducation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_nature, "method 'onViewClicked'");
        viewLlNature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_major, "method 'onViewClicked'");
        viewLlMajor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
        viewLlTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing the field before any other work makes a second
        // call fail at the null check rather than touch views again.
        MyResumeEducationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleText = null;
        target.tvSchool = null;
        target.tvEducation = null;
        target.tvNature = null;
        target.tvMajor = null;
        target.tvTime = null;

        // Clearing listeners drops the anonymous classes, each of which captured the activity.
        viewTvTitleText.setOnClickListener(null);
        viewTvTitleText = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlSchool.setOnClickListener(null);
        viewLlSchool = null;
        viewLlEducation.setOnClickListener(null);
        viewLlEducation = null;
        viewLlNature.setOnClickListener(null);
        viewLlNature = null;
        viewLlMajor.setOnClickListener(null);
        viewLlMajor = null;
        viewLlTime.setOnClickListener(null);
        viewLlTime = null;
    }
}
