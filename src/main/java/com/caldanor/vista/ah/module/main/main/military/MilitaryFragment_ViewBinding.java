/*
 * Connects MilitaryFragment's view fields and its search click to views found under a given root,
 * and clears them again on unbind. The constructor looks up each view by id; a view that is
 * missing or of the wrong type fails there. A debouncing listener passes ll_search clicks to
 * onViewClicked. unbind can run only once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.main.military;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MilitaryFragment_ViewBinding implements Unbinder {
  private MilitaryFragment target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View view2131231520;

  public MilitaryFragment_ViewBinding(final MilitaryFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerExclusive = Utils.findRequiredViewAsType(source, R.id.recycler_exclusive, "field 'recyclerExclusive'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view2131231520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MilitaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.recyclerExclusive = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    // Removing the listener drops the listener's reference back to the fragment.
    view2131231520.setOnClickListener(null);
    view2131231520 = null;
  }
}
