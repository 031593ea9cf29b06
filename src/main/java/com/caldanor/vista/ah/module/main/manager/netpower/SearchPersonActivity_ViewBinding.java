/*
 * Connects SearchPersonActivity's annotated fields to views found by id inside a source view, and
 * sends taps on the button and the clear icon to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the activity window's decor view as that source. unbind reverses
 * the work: it nulls each bound field and detaches both click listeners, which is why the two
 * clicked views are kept in fields.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchPersonActivity_ViewBinding implements Unbinder {
  private SearchPersonActivity target;

  private View tvBtnView;
  private View ivCleanView;

  public SearchPersonActivity_ViewBinding(SearchPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchPersonActivity_ViewBinding(final SearchPersonActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is absent, so the layout must contain every id bound
    // here.
    target.edSearchInput = Utils.findRequiredViewAsType(source, R.id.ed_search_input, "field 'edSearchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // The debouncing listener ignores a second tap arriving right after the first, so a quick
    // double tap on search does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    SearchPersonActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearchInput = null;
    target.tvBtn = null;
    target.ivClean = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.materalHeader = null;

    // Removing the listeners leaves the views without any reference back to the activity once
    // unbound.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
  }
}
