/*
 * Wires GroupMettingDetailActivity's title, title-bar text, list and refresh-layout fields to
 * views under a root view. Clicks on the back icon and the title-bar text both go to
 * onViewClicked, which tells them apart by view id. unbind clears the fields and both listeners
 * and throws IllegalStateException on a second call.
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

public class GroupMettingDetailActivity_ViewBinding implements Unbinder {
  private GroupMettingDetailActivity target;

  private View viewIvBack;

  /**
   * Kept, like viewIvBack, so unbind can remove the click listener.
   */
  private View viewTvTitleText;

  public GroupMettingDetailActivity_ViewBinding(GroupMettingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupMettingDetailActivity_ViewBinding(final GroupMettingDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_title_text is both a field and a click target, so it is found once as a plain view and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
    target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    viewTvTitleText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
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
    GroupMettingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvTitleText = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    viewTvTitleText.setOnClickListener(null);
    viewTvTitleText = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
