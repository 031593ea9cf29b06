/*
 * Connects MilitaryRestActivity's annotated fields to the views in its layout and routes
 * back-button clicks to onViewClicked; unbind reverses that. The one-argument constructor searches
 * the window's decor view, and the two-argument one searches any given root. Each lookup fails if
 * the required view is missing or is of the wrong type.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MilitaryRestActivity_ViewBinding implements Unbinder {
  private MilitaryRestActivity target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View ivBackView;

  @UiThread
  public MilitaryRestActivity_ViewBinding(MilitaryRestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MilitaryRestActivity_ViewBinding(final MilitaryRestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops taps that arrive in quick succession before forwarding a click
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rvChoice = Utils.findRequiredViewAsType(source, R.id.choice_recyclerView, "field 'rvChoice'", RecyclerView.class);
    target.rvAgency = Utils.findRequiredViewAsType(source, R.id.agency_recyclerView, "field 'rvAgency'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MilitaryRestActivity target = this.target;
    // A second call to unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvChoice = null;
    target.rvAgency = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
