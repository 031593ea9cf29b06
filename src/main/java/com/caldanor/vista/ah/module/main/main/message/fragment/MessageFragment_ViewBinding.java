/*
 * Binds the message fragment's notice-count text and four clickable rows from an inflated view
 * tree, and later undoes that binding. The constructor looks up each required view by id and sends
 * clicks on all four rows to the same target.onViewClicked, so the target must tell the rows apart
 * by the clicked view. The row references are kept only so unbind can detach their listeners.
 * unbind may run once; after it, the target's field is null again.
 */
package com.caldanor.vista.ah.module.main.main.message.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private MessageFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View view_notice;

  private View view_activity_notice;

  private View view_system;

  private View view_record;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the id is missing from source, so a layout without
    // these views fails here at bind time rather than on a later click.
    target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_notice_count, "field 'tvNoticeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
    view_notice = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_notice, "method 'onViewClicked'");
    view_activity_notice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_system, "method 'onViewClicked'");
    view_system = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
    view_record = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws rather than passing silently, because target is nulled on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoticeCount = null;

    // Clearing the listeners stops the anonymous listeners, which capture target, from keeping the
    // fragment reachable through these views.
    view_notice.setOnClickListener(null);
    view_notice = null;
    view_activity_notice.setOnClickListener(null);
    view_activity_notice = null;
    view_system.setOnClickListener(null);
    view_system = null;
    view_record.setOnClickListener(null);
    view_record = null;
  }
}
