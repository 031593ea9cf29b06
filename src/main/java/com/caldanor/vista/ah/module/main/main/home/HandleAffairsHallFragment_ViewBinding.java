/*
 * Looks up the sort RecyclerView and the search RelativeLayout in the given root view and stores
 * them in the fragment's fields. unbind() sets both fields back to null. A missing view, or one of
 * another type, makes the lookup throw.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class HandleAffairsHallFragment_ViewBinding implements Unbinder {
  private HandleAffairsHallFragment target;

  public HandleAffairsHallFragment_ViewBinding(HandleAffairsHallFragment target, View source) {
    this.target = target;

    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    target.rel_handle_search = Utils.findRequiredViewAsType(source, R.id.rel_handle_search, "field 'rel_handle_search'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HandleAffairsHallFragment target = this.target;
    // Calling unbind() a second time throws, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSort = null;
    target.rel_handle_search = null;
  }
}
