/*
 * Wires ActivitysFragment's recyclerView and smartRefresh fields to the views with matching ids
 * under source, failing if either view is missing or of another type. unbind nulls both fields
 * again.
 */
package com.caldanor.vista.ah.module.military.military.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivitysFragment_ViewBinding implements Unbinder {
  private ActivitysFragment target;

  public ActivitysFragment_ViewBinding(ActivitysFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivitysFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
