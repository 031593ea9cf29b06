/*
 * Finds the fragment's list and refresh views in the inflated layout and assigns them into its
 * fields. unbind later clears those fields. The constructor must run before the fields are used,
 * and unbind may run only once.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppreciationWorksFragment_ViewBinding implements Unbinder {
  private AppreciationWorksFragment target;

  public AppreciationWorksFragment_ViewBinding(AppreciationWorksFragment target, View source) {
    this.target = target;

    target.mRvAppreciationList = Utils.findRequiredViewAsType(source, R.id.rv_appreciation_list, "field 'mRvAppreciationList'", RecyclerView.class);
    target.mSrlAppreciationRefresh = Utils.findRequiredViewAsType(source, R.id.srl_appreciation_refresh, "field 'mSrlAppreciationRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppreciationWorksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call fails the null check above with
    // IllegalStateException.
    this.target = null;

    target.mRvAppreciationList = null;
    target.mSrlAppreciationRefresh = null;
  }
}
