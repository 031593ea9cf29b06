/*
 * Binds PublishAddPersonActivity's annotated fields to views found by id in a source view. It
 * routes clicks on three views to the activity's onViewClicked. The constructor performs every
 * lookup and listener setup. It also keeps the clickable views, so that unbind can detach their
 * listeners and clear the activity's fields.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublishAddPersonActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null target marks the bindings as already released.
   */
  private PublishAddPersonActivity target;

  /**
   * These hold the three clickable views so unbind can remove their listeners without looking them
   * up again.
   */
  private View tvTitleTextView;
  private View ivBackView;
  private View llAddView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public PublishAddPersonActivity_ViewBinding(PublishAddPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishAddPersonActivity_ViewBinding(final PublishAddPersonActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    // tv_title_text is both a bound field and a click target. It is found once, then cast and
    // stored, and that one view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
    target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    tvTitleTextView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so the title action
    // cannot return a result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishAddPersonActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.tvTitleText = null;
    target.smartRefresh = null;
    target.tvAll = null;
    target.ivAdd = null;

    // Removing the listeners drops their references to the target activity before the stored views
    // are cleared.
    tvTitleTextView.setOnClickListener(null);
    tvTitleTextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
