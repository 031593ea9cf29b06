/*
 * Binds the views of a SearchFriendsActivity layout to the activity's fields and sends clicks on
 * three of them to its single onViewClicked method. The constructor looks up, casts and assigns
 * each view. It also keeps the three clickable views in this object so that unbind can detach
 * their listeners later. unbind must run at most once; it nulls the activity's fields and releases
 * the listeners.
 */
package com.caldanor.vista.ah.module.military.service.friends;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFriendsActivity_ViewBinding implements Unbinder {
  private SearchFriendsActivity target;

  /**
   * These keep the clickable views for unbind; the activity itself holds a field only for the back
   * image.
   */
  private View view7f09020d;
  private View view7f090242;
  private View view7f090608;

  public SearchFriendsActivity_ViewBinding(SearchFriendsActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SearchFriendsActivity_ViewBinding(final SearchFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09020d = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.iv_star = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'iv_star'", ImageView.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view7f090242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_books, "method 'onViewClicked'");
    view7f090608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFriendsActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.iv_star = null;
    target.materalHeader = null;

    // Removing each listener drops the anonymous listener objects, which reference the activity
    // through the captured target.
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
    view7f090242.setOnClickListener(null);
    view7f090242 = null;
    view7f090608.setOnClickListener(null);
    view7f090608 = null;
  }
}
