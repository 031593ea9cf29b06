/*
 * Connects the fragment's layout views to its fields and routes clicks on ll_militry to
 * onViewClicked through a debouncing listener, which filters rapid repeat clicks; unbind reverses
 * all of it.
 */
package com.caldanor.vista.ah.module.main.main.exclusive;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExclusiveFragment_ViewBinding implements Unbinder {
  private ExclusiveFragment target;

  private View viewLlMilitry;

  public ExclusiveFragment_ViewBinding(final ExclusiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given field description if a view is absent or has
    // another type, so the layout must contain all four ids.
    target.ll_sign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.recyclerView_service, "field 'recyclerViewService'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_militry, "method 'onViewClicked'");
    // Kept so that unbind can detach the click listener.
    viewLlMilitry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExclusiveFragment target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_sign = null;
    target.recyclerView = null;
    target.recyclerViewService = null;
    target.smartRefresh = null;

    viewLlMilitry.setOnClickListener(null);
    viewLlMilitry = null;
  }
}
