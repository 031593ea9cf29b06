/*
 * Binds the title view of InformationPublictyCarActivity and sends back-icon clicks to
 * onViewClicked through a debouncing listener, which ignores a click that follows another too
 * quickly. unbind clears the title field and detaches the listener, and calling it again throws.
 */
package com.caldanor.vista.ah.module.military.openinfo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class InformationPublictyCarActivity_ViewBinding implements Unbinder {
  private InformationPublictyCarActivity target;

  private View ivBackView;

  public InformationPublictyCarActivity_ViewBinding(InformationPublictyCarActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InformationPublictyCarActivity_ViewBinding(final InformationPublictyCarActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    InformationPublictyCarActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
