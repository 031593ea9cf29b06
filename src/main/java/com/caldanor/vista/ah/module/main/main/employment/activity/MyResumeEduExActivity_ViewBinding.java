/*
 * Connects a MyResumeEduExActivity to its views. These are a title, six display TextViews, and
 * click handling on the save text, the delete text, the back button and six row containers, all of
 * which call the activity's onViewClicked(View). The constructor must run once the views exist
 * under the given root, because every lookup is required and the first missing or mistyped view
 * throws. unbind() clears the activity's fields, removes each listener and drops the kept views,
 * and it refuses a second call.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MyResumeEduExActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which treats null as already cleared.
     */
    private MyResumeEduExActivity target;

    /**
     * There is one kept view per click source, nine in all, each held only so unbind() can remove
     * its listener.
     */
    private View viewTvTitleText;

    private View viewTvDelete;

    private View viewIvBack;

    private View viewLlSchoolName;

    private View viewLlStartTime;

    private View viewLlEndTime;

    private View viewLlProfession;

    private View viewLlIsUnified;

    private View viewLlEducation;

    /**
     * Searches from the window's decor view, so the content view must already be set.
     */
    public MyResumeEduExActivity_ViewBinding(MyResumeEduExActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyResumeEduExActivity_ViewBinding(final MyResumeEduExActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Found once, cast for the tvTitleText field, and kept raw for unbind().
        view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
        target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        viewTvTitleText = view;
        // Debounced: a rapid repeat tap that comes before clicks are re-enabled on the main thread
        // does not reach onViewClicked. That method must branch on v.getId(), since every source
        // shares it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The layout must use these exact ids, including the camel-case tv_startTime, tv_endTime
        // and tv_isUnified, or the lookup throws with the quoted field name in its message.
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
        target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
        target.tvIsUnified = Utils.findRequiredViewAsType(source, R.id.tv_isUnified, "field 'tvIsUnified'", TextView.class);
        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
        // tvDelete is both a field and a click source, handled the same way as tvTitleText.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Row containers are click targets only and have no field in the activity.
        view = Utils.findRequiredView(source, R.id.ll_school_name, "method 'onViewClicked'");
        viewLlSchoolName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_startTime, "method 'onViewClicked'");
        viewLlStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_endTime, "method 'onViewClicked'");
        viewLlEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_profession, "method 'onViewClicked'");
        viewLlProfession = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_isUnified, "method 'onViewClicked'");
        viewLlIsUnified = view;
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
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for clearing its fields after this.target
        // becomes null.
        MyResumeEduExActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields are null, so activity code that runs later
        // must not read them.
        target.tvTitle = null;
        target.tvTitleText = null;
        target.tvSchoolName = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvProfession = null;
        target.tvIsUnified = null;
        target.tvEducation = null;
        target.tvDelete = null;

        // Each listener is removed before its stored view is dropped, which ends the
        // view-to-activity reference held through the anonymous listeners.
        viewTvTitleText.setOnClickListener(null);
        viewTvTitleText = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlSchoolName.setOnClickListener(null);
        viewLlSchoolName = null;
        viewLlStartTime.setOnClickListener(null);
        viewLlStartTime = null;
        viewLlEndTime.setOnClickListener(null);
        viewLlEndTime = null;
        viewLlProfession.setOnClickListener(null);
        viewLlProfession = null;
        viewLlIsUnified.setOnClickListener(null);
        viewLlIsUnified = null;
        viewLlEducation.setOnClickListener(null);
        viewLlEducation = null;
    }
}
