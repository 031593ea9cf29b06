/*
 * Wires a VisitingListActivity's views to its fields and click handling. The constructor looks up
 * each view by id under the source view and stores six of them in the activity's fields. It routes
 * clicks on four of them to the activity's single onViewClicked(View), which must tell them apart
 * by id. unbind undoes all of this once, clearing both the fields and the listeners.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitingListActivity_ViewBinding implements Unbinder {
  private VisitingListActivity target;

  private View ivRightView;

  private View tvAllView;

  private View ivBackView;

  private View rlAddView;

  /**
   * With no source view given, lookups run under the window's decor view, so this must be called
   * after the activity's content view is set or every required lookup fails.
   */
  public VisitingListActivity_ViewBinding(VisitingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitingListActivity_ViewBinding(final VisitingListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from the layout; the
    // description string is only used in that message.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // Debouncing drops a click that arrives before the previous one has been processed, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // iv_back and rl_add are only made clickable and are not stored in fields, so the activity can
    // reach them only through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onViewClicked'");
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VisitingListActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is set to null right
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.tvAll = null;
    target.tvTitle = null;
    target.materalHeader = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    // Each listener holds target, so clearing the listeners lets the activity be freed even if the
    // views live on.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
  }
}
