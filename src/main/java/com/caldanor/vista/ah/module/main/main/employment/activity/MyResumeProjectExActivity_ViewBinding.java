/*
 * Wires the project-experience screen's views to fields on its activity and sends clicks on nine
 * views to the activity's single onViewClicked handler. unbind then undoes all of it. The
 * one-argument constructor uses the window's decor view as the lookup root. The two-argument
 * constructor looks up each id, casts the text fields to TextView, and keeps every clickable view
 * here so unbind can detach its listener. unbind may run once only: the first call nulls target,
 * so a second call throws.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MyResumeProjectExActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on a null value to tell that the
   * bindings were already cleared.
   */
  private MyResumeProjectExActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners. The title text and
   * delete views are also assigned to activity fields; the back and ll_ views are click targets
   * only.
   */
  private View titleTextView;
  private View deleteView;
  private View backView;
  private View projectNameLayout;
  private View nameLayout;
  private View timeStartLayout;
  private View timeEndLayout;
  private View dutyLayout;
  private View descLayout;

  public MyResumeProjectExActivity_ViewBinding(MyResumeProjectExActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyResumeProjectExActivity_ViewBinding(final MyResumeProjectExActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Lookup and cast are separate steps so the same View can be kept as a click target and also
    // stored as a TextView field. The description string only appears in the error raised when the
    // id is missing.
    View view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
    target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    titleTextView = view;
    // The debouncing listener drops rapid repeat taps, so one tap on save or delete cannot start
    // the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tvDuty'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button and the ll_ rows have no matching field in the activity; only their click
    // listener is wired.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project_name, "method 'onViewClicked'");
    projectNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
    nameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_start, "method 'onViewClicked'");
    timeStartLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_end, "method 'onViewClicked'");
    timeEndLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_duty, "method 'onViewClicked'");
    dutyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_desc, "method 'onViewClicked'");
    descLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyResumeProjectExActivity target = this.target;
    // Guards against a second unbind, because the fields and listeners below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views of a layout that is going away.
    target.tvTitle = null;
    target.tvTitleText = null;
    target.tvProjectName = null;
    target.tvName = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.tvDuty = null;
    target.tvDesc = null;
    target.tvDelete = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures target and would otherwise keep the activity reachable from the view.
    titleTextView.setOnClickListener(null);
    titleTextView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    projectNameLayout.setOnClickListener(null);
    projectNameLayout = null;
    nameLayout.setOnClickListener(null);
    nameLayout = null;
    timeStartLayout.setOnClickListener(null);
    timeStartLayout = null;
    timeEndLayout.setOnClickListener(null);
    timeEndLayout = null;
    dutyLayout.setOnClickListener(null);
    dutyLayout = null;
    descLayout.setOnClickListener(null);
    descLayout = null;
  }
}
