/*
 * Binds the activity's four view fields to views found by id in a source view, and routes
 * back-button clicks to onViewClicked through a debouncing listener. The constructor must run
 * before the activity uses these fields. unbind reverses the binding by clearing the fields and
 * removing the click listener.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TheoreticalGuidanceActivity_ViewBinding implements Unbinder {
  private TheoreticalGuidanceActivity target;

  /**
   * Kept so that unbind can remove the back button's click listener.
   */
  private View view2131296781;

  public TheoreticalGuidanceActivity_ViewBinding(TheoreticalGuidanceActivity target) {
    // When no source view is given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TheoreticalGuidanceActivity_ViewBinding(final TheoreticalGuidanceActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TheoreticalGuidanceActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.materalHeader = null;

    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
