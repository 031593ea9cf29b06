/*
 * Connects InstitutionTourActivity's annotated fields and click handler to its layout. Five views
 * are stored in the activity's fields, and tv_title_text and iv_back get click listeners that
 * forward to onViewClicked. unbind() clears the fields, removes both listeners, and throws if
 * called twice.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InstitutionTourActivity_ViewBinding implements Unbinder {
  private InstitutionTourActivity target;

  /**
   * The views that received click listeners are kept so that unbind can detach them.
   */
  private View tvTitleTextView;
  private View ivBackView;

  /**
   * Without an explicit root view, views are looked up in the activity window's decor view.
   */
  public InstitutionTourActivity_ViewBinding(InstitutionTourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstitutionTourActivity_ViewBinding(InstitutionTourActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // tv_title_text is both a bound field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
    target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    tvTitleTextView = view;
    // The debouncing listener ignores rapid repeated clicks before passing a click on to
    // onViewClicked.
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
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InstitutionTourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleText = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.materalHeader = null;

    // The listeners are removed so that these views no longer hold a reference back to the
    // activity.
    tvTitleTextView.setOnClickListener(null);
    tvTitleTextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
