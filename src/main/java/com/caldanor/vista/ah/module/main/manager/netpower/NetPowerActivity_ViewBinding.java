/*
 * Binds NetPowerActivity's title view and attaches one click listener each to the back arrow and
 * the two menu entries, all forwarding to onViewClicked. unbind clears the title field and removes
 * the three listeners. Lookups throw when a required view is absent.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class NetPowerActivity_ViewBinding implements Unbinder {
  private NetPowerActivity target;

  /**
   * These three view fields hold the clicked views only so that unbind can remove their listeners;
   * the activity has no fields for them.
   */
  private View ivBackView;

  private View tvFwdxView;

  private View tvJxjgView;

  @UiThread
  public NetPowerActivity_ViewBinding(NetPowerActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetPowerActivity_ViewBinding(final NetPowerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debounced, so quick repeated taps are not all delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fwdx, "method 'onViewClicked'");
    tvFwdxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jxjg, "method 'onViewClicked'");
    tvJxjgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetPowerActivity target = this.target;
    // Guards against unbinding twice; the target is set to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFwdxView.setOnClickListener(null);
    tvFwdxView = null;
    tvJxjgView.setOnClickListener(null);
    tvJxjgView = null;
  }
}
