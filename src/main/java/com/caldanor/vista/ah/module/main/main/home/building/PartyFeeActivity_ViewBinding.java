/*
 * Connects PartyFeeActivity's fields and clicks to its layout. The constructor looks up each
 * required view by id, stores it in the activity's field, and attaches debounced listeners to the
 * back arrow and the year label; both listeners forward to onViewClicked. unbind reverses this
 * work and can run only once.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

/**
 * 党费缴纳
 */

public class PartyFeeActivity_ViewBinding implements Unbinder {
  private PartyFeeActivity target;

  private View tvYearView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set. Any
   * missing required view makes the lookup fail.
   */
  public PartyFeeActivity_ViewBinding(PartyFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartyFeeActivity_ViewBinding(final PartyFeeActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The year label is fetched as a plain View first, so the same reference can be cast into the
    // field, kept for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartyFeeActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.tvYear = null;

    // Removing the listeners stops the views from holding references back to the activity.
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
