/*
 * Binds StartMettingActivity's annotated fields to views by id and sends clicks on four views to
 * onViewClicked. Each id must exist in the layout, or the required lookups fail. The bound click
 * views are stored so unbind can detach their listeners. unbind clears every field and listener,
 * and it throws if called a second time.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

/**
 * Holds the activity and the four click-bound views until unbind.
 */
public class StartMettingActivity_ViewBinding implements Unbinder {
  private StartMettingActivity target;

  private View tvAddPersonView;

  private View tvSubmitView;

  private View ivBackView;

  private View rlTimeView;

  /**
   * Uses the activity window's decor view as the root for all lookups.
   */
  public StartMettingActivity_ViewBinding(StartMettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartMettingActivity_ViewBinding(final StartMettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tv_add_person is both a field and a click target, so it is found once, cast for the field,
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_add_person, "field 'tvAddPerson' and method 'onViewClicked'");
    target.tvAddPerson = Utils.castView(view, R.id.tv_add_person, "field 'tvAddPerson'", TextView.class);
    tvAddPersonView = view;
    // A debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCount is bound only as a field; it has no click handler.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // iv_back and rl_time get click handlers only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StartMettingActivity target = this.target;
    // The first call nulls target, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edInput = null;
    target.labels = null;
    target.tvTime = null;
    target.tvAddPerson = null;
    target.tvSubmit = null;
    target.tvCount = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvAddPersonView.setOnClickListener(null);
    tvAddPersonView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
  }
}
