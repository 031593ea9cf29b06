/*
 * Binds PersonBaseInfoActivity's recyclerView field and sends back-arrow clicks to onViewClicked
 * through a debouncing listener. unbind sets the field to null, removes the listener and throws if
 * it is called a second time. The one-argument constructor searches from the window's decor view.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class PersonBaseInfoActivity_ViewBinding implements Unbinder {
  private PersonBaseInfoActivity target;

  /**
   * Held only so that unbind can detach the back-arrow listener.
   */
  private View ivBackView;

  @UiThread
  public PersonBaseInfoActivity_ViewBinding(PersonBaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonBaseInfoActivity_ViewBinding(final PersonBaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no RecyclerView with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
  @CallSuper
  public void unbind() {
    PersonBaseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
