/*
 * Connects a MyResumeTrainingExActivity to its layout through ButterKnife. The constructor finds
 * seven TextViews and stores them in the activity's fields, and gives seven views a debouncing
 * click listener that forwards to the activity's onViewClicked. Those clickable views are also
 * kept in this object so that unbind can detach their listeners. unbind clears the activity's
 * fields and those listeners, and it may run only once per binding, because a second call throws.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MyResumeTrainingExActivity_ViewBinding implements Unbinder {
    /**
     * This is the bound activity. unbind sets it to null, and that null is how a repeated unbind
     * is detected.
     */
    private MyResumeTrainingExActivity target;

    /**
     * Each of the seven view fields holds one clickable view so that unbind can remove its
     * listener. Only the two-argument constructor fills them.
     */
    private View view2131296749;

    private View view2131296802;

    private View view2131297098;

    private View view2131297099;

    private View view2131297011;

    private View view2131297012;

    private View view2131297010;

    public MyResumeTrainingExActivity_ViewBinding(MyResumeTrainingExActivity target) {
        // Binding against the window's decor view means every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MyResumeTrainingExActivity_ViewBinding(final MyResumeTrainingExActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message naming the field when the id is missing or
        // the view is not a TextView, so a layout mismatch surfaces at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The title text is both a field and a click target. The view is looked up once, cast for
        // the field, and kept for listener cleanup.
        view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
        target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        view2131296749 = view;
        // The debouncing listener ignores rapid repeated clicks, so a quick double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrganName = Utils.findRequiredViewAsType(source, R.id.tv_organ_name, "field 'tvOrganName'", TextView.class);
        target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        view2131296802 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back icon and the four rows below are click targets only, and no activity field
        // receives them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131297098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_organ_name, "method 'onViewClicked'");
        view2131297099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_course, "method 'onViewClicked'");
        view2131297011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_startTime, "method 'onViewClicked'");
        view2131297012 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_endTime, "method 'onViewClicked'");
        view2131297010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyResumeTrainingExActivity target = this.target;
        // A null target means unbind already ran. Throwing here stops the listener cleanup from
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleText = null;
        target.tvOrganName = null;
        target.tvCourse = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvDelete = null;

        // Removing each listener drops the view's reference to the anonymous class, which holds
        // the activity.
        view2131296749.setOnClickListener(null);
        view2131296749 = null;
        view2131296802.setOnClickListener(null);
        view2131296802 = null;
        view2131297098.setOnClickListener(null);
        view2131297098 = null;
        view2131297099.setOnClickListener(null);
        view2131297099 = null;
        view2131297011.setOnClickListener(null);
        view2131297011 = null;
        view2131297012.setOnClickListener(null);
        view2131297012 = null;
        view2131297010.setOnClickListener(null);
        view2131297010 = null;
    }
}
