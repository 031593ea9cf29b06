/*
 * Wires ServiceErrorActivity's back icon to onViewClicked and undoes that wiring on unbind. The
 * view reference is kept only so unbind can clear its listener. unbind may run once.
 */
package com.caldanor.vista.ah.module.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class ServiceErrorActivity_ViewBinding implements Unbinder {
  private ServiceErrorActivity target;

  private View viewIvBack;

  public ServiceErrorActivity_ViewBinding(ServiceErrorActivity target) {
    // Uses the window's decor view as the root, so the lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceErrorActivity_ViewBinding(final ServiceErrorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is missing from the layout. The text names the method
    // that needed it, for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // calling the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
