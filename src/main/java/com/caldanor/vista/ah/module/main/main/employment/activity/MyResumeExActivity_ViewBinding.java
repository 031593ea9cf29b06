/*
 * Connects MyResumeExActivity to its layout: nine TextViews are written into the activity's
 * fields, and nine views get click listeners that all forward to the activity's onViewClicked.
 * tv_title_text and tv_delete are both fields and click targets. The back button and the six ll_
 * rows are click targets only. The binding stores each clicked view itself so unbind can detach
 * the listeners, and unbind throws if called a second time.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MyResumeExActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    private MyResumeExActivity target;

    /**
     * One field per clicked view, kept so unbind can reach views the activity has no field for.
     */
    private View viewTvTitleText;

    private View viewTvDelete;

    private View viewIvBack;

    private View viewLlName;

    private View viewLlIndustry;

    private View viewLlTime;

    private View viewLlJobName;

    private View viewLlWorkDetails;

    private View viewLlJobMoney;

    /**
     * Uses the decor view as the search root, so the activity's content must already be set; a
     * missing id throws IllegalStateException naming the field from the description string.
     */
    public MyResumeExActivity_ViewBinding(MyResumeExActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyResumeExActivity_ViewBinding(final MyResumeExActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks the type, so changing this layout element away from a
        // TextView fails here at bind time, not later in the activity.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
        target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        viewTvTitleText = view;
        // Shares onViewClicked with the other listeners; the handler chooses its action from the
        // clicked view's id, and the debouncing base drops a repeat click that arrives before the
        // first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
        target.tvWorkDetails = Utils.findRequiredViewAsType(source, R.id.tv_work_details, "field 'tvWorkDetails'", TextView.class);
        // The delete text is both shown through a field and clickable, so it follows the same
        // find, cast and keep pattern as the title text.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvJobMoney = Utils.findRequiredViewAsType(source, R.id.tv_job_money, "field 'tvJobMoney'", TextView.class);
        // From here on, views are only click targets; nothing is written to the activity.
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
        view = Utils.findRequiredView(source, R.id.ll_industry, "method 'onViewClicked'");
        viewLlIndustry = view;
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
        view = Utils.findRequiredView(source, R.id.ll_job_name, "method 'onViewClicked'");
        viewLlJobName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_work_details, "method 'onViewClicked'");
        viewLlWorkDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_job_money, "method 'onViewClicked'");
        viewLlJobMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be nulled first, so a second unbind stops at the null
        // check.
        MyResumeExActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's view fields.
        target.tvTitle = null;
        target.tvTitleText = null;
        target.tvName = null;
        target.tvIndustry = null;
        target.tvTime = null;
        target.tvJobName = null;
        target.tvWorkDetails = null;
        target.tvDelete = null;
        target.tvJobMoney = null;

        // Each listener is an anonymous class holding the activity, so removing them breaks that
        // link from the view tree.
        viewTvTitleText.setOnClickListener(null);
        viewTvTitleText = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlName.setOnClickListener(null);
        viewLlName = null;
        viewLlIndustry.setOnClickListener(null);
        viewLlIndustry = null;
        viewLlTime.setOnClickListener(null);
        viewLlTime = null;
        viewLlJobName.setOnClickListener(null);
        viewLlJobName = null;
        viewLlWorkDetails.setOnClickListener(null);
        viewLlWorkDetails = null;
        viewLlJobMoney.setOnClickListener(null);
        viewLlJobMoney = null;
    }
}
