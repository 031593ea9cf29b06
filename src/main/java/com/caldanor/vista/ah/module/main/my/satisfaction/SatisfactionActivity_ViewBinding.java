/*
 * Binds SatisfactionActivity's views: it looks up the title, RecyclerView, refresh layout, footer
 * and header by id, failing if any required view is missing, and attaches debounced click
 * listeners to the back button and the send row, both of which call onViewClicked, where the
 * view's id decides the action. Both clicked views are kept so that unbind can detach their
 * listeners, and unbind also nulls every bound field on the activity.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class SatisfactionActivity_ViewBinding implements Unbinder {
  private SatisfactionActivity target;

  private View view7f09020d;

  private View view7f09050e;

  public SatisfactionActivity_ViewBinding(SatisfactionActivity target) {
    // With no root view given, lookups start from the window's decor view, so this must run after
    // the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SatisfactionActivity_ViewBinding(final SatisfactionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so that unbind can remove this listener later.
    view7f09020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The send row has no field in the activity; it is looked up only so that its click reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_send, "method 'onViewClicked'");
    view7f09050e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SatisfactionActivity target = this.target;
    // A second unbind throws instead of clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.classicsFooter = null;
    target.materalHeader = null;

    // Removing the listeners stops the views, which may outlive the binding, from calling back
    // into the activity after unbind.
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
    view7f09050e.setOnClickListener(null);
    view7f09050e = null;
  }
}
