/*
 * Connects PermanentAddressActivity to its layout. The constructor finds tv_choose, tv_next and
 * iv_back in the source view, assigns the two TextView fields and routes clicks on all three to
 * onViewClicked through debouncing listeners. unbind reverses this work and may run only once per
 * binding object.
 */
package com.caldanor.vista.ah.module.main.my.reg.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class PermanentAddressActivity_ViewBinding implements Unbinder {
  private PermanentAddressActivity target;

  private View tvChooseView;
  private View tvNextView;
  private View ivBackView;

  public PermanentAddressActivity_ViewBinding(PermanentAddressActivity target) {
    // With no source view given, lookups search the activity's window decor view, so the layout
    // must already be attached before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PermanentAddressActivity_ViewBinding(final PermanentAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable id goes through the same steps: find it, cast and assign it to the field,
    // keep it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tv_choose' and method 'onViewClicked'");
    target.tv_choose = Utils.castView(view, R.id.tv_choose, "field 'tv_choose'", TextView.class);
    tvChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermanentAddressActivity target = this.target;
    // After the first unbind target is null, so a second call throws and each binding is released
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_choose = null;
    target.tv_next = null;

    // The listeners capture target, so clearing them stops the views from keeping the activity
    // reachable.
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
