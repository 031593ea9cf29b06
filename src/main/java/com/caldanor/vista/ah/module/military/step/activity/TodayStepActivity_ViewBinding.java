/*
 * Wires TodayStepActivity's layout to its fields. Each required view is found by id, cast to its
 * field type and assigned. Four clickable ids get debouncing listeners that all call
 * onViewClicked, which dispatches on the view id. unbind clears the fields and listeners. The
 * one-argument constructor uses the activity's window decor view as the search root.
 */
package com.caldanor.vista.ah.module.military.step.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.DialProgress;

public class TodayStepActivity_ViewBinding implements Unbinder {
  private TodayStepActivity target;

  /**
   * Kept so unbind can detach their listeners; iv_back and tv_check_history have no field on the
   * activity.
   */
  private View tvGetScoreView;
  private View ivMessageView;
  private View ivBackView;
  private View tvCheckHistoryView;

  public TodayStepActivity_ViewBinding(TodayStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodayStepActivity_ViewBinding(final TodayStepActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", DialProgress.class);
    // The view is found first and cast separately because it serves both as a field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_get_score, "field 'tvGetScore' and method 'onViewClicked'");
    target.tvGetScore = Utils.castView(view, R.id.tv_get_score, "field 'tvGetScore'", TextView.class);
    tvGetScoreView = view;
    // Clicks go through DebouncingOnClickListener, which ignores repeats that come too close
    // together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAllWeek = Utils.findRequiredViewAsType(source, R.id.tv_all_week, "field 'tvAllWeek'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvHistoryMax = Utils.findRequiredViewAsType(source, R.id.tv_history_max, "field 'tvHistoryMax'", TextView.class);
    target.tvHistory_week_max = Utils.findRequiredViewAsType(source, R.id.tv_history_week_max, "field 'tvHistory_week_max'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_history, "method 'onViewClicked'");
    tvCheckHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TodayStepActivity target = this.target;
    // A second unbind throws. target is cleared first, so later calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.progressBar = null;
    target.tvGetScore = null;
    target.ivMessage = null;
    target.tvTips = null;
    target.recyclerView = null;
    target.tvAllWeek = null;
    target.tvAll = null;
    target.tvHistoryMax = null;
    target.tvHistory_week_max = null;

    tvGetScoreView.setOnClickListener(null);
    tvGetScoreView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCheckHistoryView.setOnClickListener(null);
    tvCheckHistoryView = null;
  }
}
