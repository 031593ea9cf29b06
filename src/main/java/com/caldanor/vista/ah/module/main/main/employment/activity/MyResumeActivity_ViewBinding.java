/*
 * Connects MyResumeActivity to its layout. The two-argument constructor finds 29 views by id under
 * the source view and stores them in the activity's fields. It attaches a debouncing click
 * listener to each of eleven views, and every listener forwards the clicked view to the same
 * onViewClicked method. Seven of those clickable views are image icons that are also activity
 * fields; the other four rows and the back icon are click targets only. The eleven clickable views
 * are kept here so that unbind can detach their listeners after it clears all 29 fields. unbind
 * may run only once.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.CircleImageView;

public class MyResumeActivity_ViewBinding implements Unbinder {
    private MyResumeActivity target;

    /**
     * One field per clickable view. None of them is read by the activity; they exist only so
     * unbind can reach each listener.
     */
    private View viewIvAddEx;

    private View viewIvAddCertificate;

    private View viewIvAddEducationEx;

    private View viewIvAddLanguage;

    private View viewIvAddProjectEx;

    private View viewIvAddMajor;

    private View viewIvAddTrainEx;

    private View viewLlBase;

    private View viewLlExpect;

    private View viewLlEducation;

    private View viewIvBack;

    public MyResumeActivity_ViewBinding(MyResumeActivity target) {
        // Binds against the activity's whole window decor view, so every id must be somewhere in
        // the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public MyResumeActivity_ViewBinding(final MyResumeActivity target, View source) {
        this.target = target;

        View view;
        // If an id is missing from the layout, each required lookup throws an exception whose
        // message includes the field description given here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The header must be a CircleImageView in the layout; findRequiredViewAsType fails when
        // the view is of a different class.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
        target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvEx = Utils.findRequiredViewAsType(source, R.id.tv_ex, "field 'tvEx'", TextView.class);
        target.tvYearsOld = Utils.findRequiredViewAsType(source, R.id.tv_years_old, "field 'tvYearsOld'", TextView.class);
        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
        // This unsuffixed list is bound separately from the six section lists that follow.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
        target.tvJobCity = Utils.findRequiredViewAsType(source, R.id.tv_job_city, "field 'tvJobCity'", TextView.class);
        target.tvJobMoney = Utils.findRequiredViewAsType(source, R.id.tv_job_money, "field 'tvJobMoney'", TextView.class);
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
        target.tvNature = Utils.findRequiredViewAsType(source, R.id.tv_nature, "field 'tvNature'", TextView.class);
        target.tvEducationYears = Utils.findRequiredViewAsType(source, R.id.tv_education_years, "field 'tvEducationYears'", TextView.class);
        // Six RecyclerViews, one per resume section, each bound to its own id.
        target.recyclerViewCertificate = Utils.findRequiredViewAsType(source, R.id.recyclerView_certificate, "field 'recyclerViewCertificate'", RecyclerView.class);
        target.recyclerViewEducation = Utils.findRequiredViewAsType(source, R.id.recyclerView_education, "field 'recyclerViewEducation'", RecyclerView.class);
        target.recyclerViewLanguage = Utils.findRequiredViewAsType(source, R.id.recyclerView_language, "field 'recyclerViewLanguage'", RecyclerView.class);
        target.recyclerViewProject = Utils.findRequiredViewAsType(source, R.id.recyclerView_project, "field 'recyclerViewProject'", RecyclerView.class);
        target.recyclerViewMajor = Utils.findRequiredViewAsType(source, R.id.recyclerView_major, "field 'recyclerViewMajor'", RecyclerView.class);
        target.recyclerViewTrain = Utils.findRequiredViewAsType(source, R.id.recyclerView_train, "field 'recyclerViewTrain'", RecyclerView.class);
        // Each add icon is looked up once, then cast to ImageView for the field and kept for
        // unbind; the same local view variable is reused for each clickable view in turn.
        view = Utils.findRequiredView(source, R.id.iv_add_ex, "field 'ivAddEx' and method 'onViewClicked'");
        target.ivAddEx = Utils.castView(view, R.id.iv_add_ex, "field 'ivAddEx'", ImageView.class);
        viewIvAddEx = view;
        // The debouncing listener passes the clicked view on, so onViewClicked receives the icon
        // and can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern for the certificate add icon: field, saved view, shared handler.
        view = Utils.findRequiredView(source, R.id.iv_add_certificate, "field 'ivAddCertificate' and method 'onViewClicked'");
        target.ivAddCertificate = Utils.castView(view, R.id.iv_add_certificate, "field 'ivAddCertificate'", ImageView.class);
        viewIvAddCertificate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern for the education add icon.
        view = Utils.findRequiredView(source, R.id.iv_add_education_ex, "field 'ivAddEducationEx' and method 'onViewClicked'");
        target.ivAddEducationEx = Utils.castView(view, R.id.iv_add_education_ex, "field 'ivAddEducationEx'", ImageView.class);
        viewIvAddEducationEx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern for the language add icon.
        view = Utils.findRequiredView(source, R.id.iv_add_language, "field 'ivAddLanguage' and method 'onViewClicked'");
        target.ivAddLanguage = Utils.castView(view, R.id.iv_add_language, "field 'ivAddLanguage'", ImageView.class);
        viewIvAddLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern for the project add icon.
        view = Utils.findRequiredView(source, R.id.iv_add_project_ex, "field 'ivAddProjectEx' and method 'onViewClicked'");
        target.ivAddProjectEx = Utils.castView(view, R.id.iv_add_project_ex, "field 'ivAddProjectEx'", ImageView.class);
        viewIvAddProjectEx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern for the major add icon.
        view = Utils.findRequiredView(source, R.id.iv_add_major, "field 'ivAddMajor' and method 'onViewClicked'");
        target.ivAddMajor = Utils.castView(view, R.id.iv_add_major, "field 'ivAddMajor'", ImageView.class);
        viewIvAddMajor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern for the training add icon.
        view = Utils.findRequiredView(source, R.id.iv_add_train_ex, "field 'ivAddTrainEx' and method 'onViewClicked'");
        target.ivAddTrainEx = Utils.castView(view, R.id.iv_add_train_ex, "field 'ivAddTrainEx'", ImageView.class);
        viewIvAddTrainEx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A plain field with no click handler; it sits between the two click groups only by order
        // of binding.
        target.llNature = Utils.findRequiredViewAsType(source, R.id.ll_nature, "field 'llNature'", LinearLayout.class);
        // The three section rows are click targets only. Their description strings name just the
        // method, and no activity field receives them.
        view = Utils.findRequiredView(source, R.id.ll_base, "method 'onViewClicked'");
        viewLlBase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Expected-job row, again click-only and routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_expect, "method 'onViewClicked'");
        viewLlExpect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Education row, again click-only and routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_education, "method 'onViewClicked'");
        viewLlEducation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back icon also goes to onViewClicked, so that single handler covers all eleven click
        // targets.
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
        MyResumeActivity target = this.target;
        // Guard against a second unbind: the field is cleared right below, so any later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all 29 activity fields, including the seven add icons that also carry listeners.
        target.tvTitle = null;
        target.ivHeader = null;
        target.llAge = null;
        target.tvName = null;
        target.tvEx = null;
        target.tvYearsOld = null;
        target.tvEducation = null;
        target.recyclerView = null;
        target.tvJobName = null;
        target.tvJobCity = null;
        target.tvJobMoney = null;
        target.tvSchool = null;
        target.tvMajor = null;
        target.tvNature = null;
        target.tvEducationYears = null;
        target.recyclerViewCertificate = null;
        target.recyclerViewEducation = null;
        target.recyclerViewLanguage = null;
        target.recyclerViewProject = null;
        target.recyclerViewMajor = null;
        target.recyclerViewTrain = null;
        target.ivAddEx = null;
        target.ivAddCertificate = null;
        target.ivAddEducationEx = null;
        target.ivAddLanguage = null;
        target.ivAddProjectEx = null;
        target.ivAddMajor = null;
        target.ivAddTrainEx = null;
        target.llNature = null;

        // Listeners are removed from the saved views so that the views no longer hold the activity
        // through the anonymous listeners.
        viewIvAddEx.setOnClickListener(null);
        viewIvAddEx = null;
        viewIvAddCertificate.setOnClickListener(null);
        viewIvAddCertificate = null;
        viewIvAddEducationEx.setOnClickListener(null);
        viewIvAddEducationEx = null;
        viewIvAddLanguage.setOnClickListener(null);
        viewIvAddLanguage = null;
        viewIvAddProjectEx.setOnClickListener(null);
        viewIvAddProjectEx = null;
        viewIvAddMajor.setOnClickListener(null);
        viewIvAddMajor = null;
        viewIvAddTrainEx.setOnClickListener(null);
        viewIvAddTrainEx = null;
        // The four click-only rows and the back icon are cleared the same way as the add icons.
        viewLlBase.setOnClickListener(null);
        viewLlBase = null;
        viewLlExpect.setOnClickListener(null);
        viewLlExpect = null;
        viewLlEducation.setOnClickListener(null);
        viewLlEducation = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
