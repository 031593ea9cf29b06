/*
 * Connects FriendsBooksActivity to its layout. The constructor finds the back button, title, list,
 * refresh layout and header in the given root and stores them in the activity's fields. Taps on
 * iv_back go to onViewClicked through DebouncingOnClickListener. unbind clears all of this and may
 * run only once.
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

public class FriendsBooksActivity_ViewBinding implements Unbinder {
  private FriendsBooksActivity target;

  /**
   * Kept so unbind can detach the back-button listener.
   */
  private View viewIvBack;

  public FriendsBooksActivity_ViewBinding(FriendsBooksActivity target) {
    // With no root given, the activity's window decor view is searched, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FriendsBooksActivity_ViewBinding(final FriendsBooksActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a bound field and a click source, so it is looked up once, then cast
    // for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // The header must be a MaterialHeader, because initView sets its colour scheme through this
    // field.
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    FriendsBooksActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field and the listener lets the views be released once the screen is
    // gone.
    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.materalHeader = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
