/*
 * Binds EmploymentCaseActivity's title, list and refresh-layout fields from a root view, and sends
 * back-button clicks to onViewClicked through a debouncing listener. unbind nulls those fields and
 * detaches the listener, and it works only once.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmploymentCaseActivity_ViewBinding implements Unbinder {
  private EmploymentCaseActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131296781;

  public EmploymentCaseActivity_ViewBinding(EmploymentCaseActivity target) {
    // The activity's window decor view is the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EmploymentCaseActivity_ViewBinding(final EmploymentCaseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EmploymentCaseActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
