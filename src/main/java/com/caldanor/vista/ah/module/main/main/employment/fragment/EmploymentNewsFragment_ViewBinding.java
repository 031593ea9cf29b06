/*
 * Butterknife view binding for EmploymentNewsFragment: the constructor fills its recyclerView and
 * smartRefresh fields from the inflated view, and unbind clears them again.
 */
package com.caldanor.vista.ah.module.main.main.employment.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmploymentNewsFragment_ViewBinding implements Unbinder {
  private EmploymentNewsFragment target;

  public EmploymentNewsFragment_ViewBinding(EmploymentNewsFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or names a view of a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EmploymentNewsFragment target = this.target;
    // Unbinding twice fails, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
