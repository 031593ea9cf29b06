/*
 * Wires GroupMettingHistoryActivity's title, list and refresh-layout fields to views under a root
 * view and sends back-icon clicks to its onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. unbind releases the fields and the listener and throws
 * IllegalStateException on a second call.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupMettingHistoryActivity_ViewBinding implements Unbinder {
  private GroupMettingHistoryActivity target;

  private View viewIvBack;

  public GroupMettingHistoryActivity_ViewBinding(GroupMettingHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupMettingHistoryActivity_ViewBinding(final GroupMettingHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // The back icon is looked up without a type cast, because only its click is used.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupMettingHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields marks the binding as used, so a repeat unbind
    // fails at the check.
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
