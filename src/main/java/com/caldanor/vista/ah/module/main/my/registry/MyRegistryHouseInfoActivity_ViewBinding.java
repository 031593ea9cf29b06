/*
 * Binds MyRegistryHouseInfoActivity's tvTitle and tvTitleText from a source view and routes clicks
 * on tv_title_text and iv_back to onViewClicked through debouncing listeners. unbind clears both
 * fields and both listeners, and it throws if called twice.
 */
package com.caldanor.vista.ah.module.main.my.registry;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MyRegistryHouseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check there relies on it.
   */
  private MyRegistryHouseInfoActivity target;

  private View view7f09020d;

  private View view7f09075c;

  public MyRegistryHouseInfoActivity_ViewBinding(MyRegistryHouseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRegistryHouseInfoActivity_ViewBinding(final MyRegistryHouseInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_title_text serves as both field and click source, so one lookup is cast and also receives
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
    target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    view7f09075c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_back is looked up only for its click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyRegistryHouseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleText = null;

    // Removing the listeners releases their captured reference to the activity.
    view7f09075c.setOnClickListener(null);
    view7f09075c = null;
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
  }
}
