/*
 * Connects SubmitInfoActivity's fields and click handler to its layout. The constructor looks up
 * each required view by id, assigns it to the activity's field, and installs debouncing listeners
 * that route both the submit and close clicks to onViewClicked. unbind undoes this, clearing the
 * fields and listeners, and may run only once.
 */
package com.caldanor.vista.ah.module.main.my.userinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class SubmitInfoActivity_ViewBinding implements Unbinder {
  private SubmitInfoActivity target;

  private View tvSubmitView;
  private View ivCloseView;

  public SubmitInfoActivity_ViewBinding(SubmitInfoActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitInfoActivity_ViewBinding(final SubmitInfoActivity target, View source) {
    this.target = target;

    target.tvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'tvCompanyTitle'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyLevel = Utils.findRequiredViewAsType(source, R.id.tv_company_level, "field 'tvCompanyLevel'", TextView.class);
    target.recyclerViewCompany = Utils.findRequiredViewAsType(source, R.id.recyclerView_company, "field 'recyclerViewCompany'", RecyclerView.class);
    View view;
    // tv_submit is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_close gets only a listener. The activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitInfoActivity target = this.target;
    // A cleared target marks the bindings as already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyTitle = null;
    target.tvCompanyName = null;
    target.tvCompanyLevel = null;
    target.recyclerViewCompany = null;
    target.tv_submit = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
