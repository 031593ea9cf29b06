/*
 * Connects PersonalVisitingListActivity's @BindView fields and @OnClick handler to views in its
 * layout, and later detaches them. The one-argument constructor uses the window's decor view as
 * the root to search. The two-argument constructor looks up each view, failing if a required id is
 * missing, and routes clicks on tv_right, iv_back and rl_add to onViewClicked through debouncing
 * listeners. unbind reverses this once by nulling the fields and removing the listeners.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalVisitingListActivity_ViewBinding implements Unbinder {
  private PersonalVisitingListActivity target;

  /**
   * Click-source views are kept only so that unbind can remove their listeners.
   */
  private View view7f09020d;

  private View view7f090721;

  private View view7f0904d4;

  public PersonalVisitingListActivity_ViewBinding(PersonalVisitingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalVisitingListActivity_ViewBinding(final PersonalVisitingListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is both a field and a click source, so it is found once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f090721 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onViewClicked'");
    view7f0904d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalVisitingListActivity target = this.target;
    // A second unbind fails here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.materalHeader = null;

    // Clearing the listeners drops their references to the activity that was held in target.
    view7f090721.setOnClickListener(null);
    view7f090721 = null;
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
    view7f0904d4.setOnClickListener(null);
    view7f0904d4 = null;
  }
}
