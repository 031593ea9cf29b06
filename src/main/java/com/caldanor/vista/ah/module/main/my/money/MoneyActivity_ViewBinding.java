/*
 * Ties MoneyActivity to its one view. It finds the required iv_back view under the window's decor
 * view, or under a given root, and sends its clicks through a debouncing listener to
 * onViewClicked. unbind detaches that listener and drops both references.
 */
package com.caldanor.vista.ah.module.main.my.money;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MoneyActivity_ViewBinding implements Unbinder {
  private MoneyActivity target;

  private View ivBackView;

  public MoneyActivity_ViewBinding(MoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoneyActivity_ViewBinding(final MoneyActivity target, View source) {
    this.target = target;

    View view;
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
    // Clearing target first makes a second unbind call throw here instead of touching a view that
    // is already released.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
