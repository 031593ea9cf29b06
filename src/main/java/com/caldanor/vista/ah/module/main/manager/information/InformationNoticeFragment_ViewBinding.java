/*
 * Finds the refresh layout and recycler view under the given root, fails if either id is missing
 * or has the wrong type, and stores both on the fragment. unbind nulls them and throws
 * IllegalStateException on a second call.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationNoticeFragment_ViewBinding implements Unbinder {
  private InformationNoticeFragment target;

  public InformationNoticeFragment_ViewBinding(InformationNoticeFragment target, View source) {
    this.target = target;

    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InformationNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's reply callbacks test smartRefresh for null, so clearing it here keeps late
    // replies away from the views.
    target.smartRefresh = null;
    target.recyclerView = null;
  }
}
