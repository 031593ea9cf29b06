/*
 * Binds the activity's title field and back-button click handler to views found under a root view,
 * and clears both on unbind. The one-argument constructor uses the window's decor view as the
 * root. Unbind may run only once; a second call throws.
 */
package com.caldanor.vista.ah.module.main.main.home.commonservices;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class CommonServicesActivity_ViewBinding implements Unbinder {
  private CommonServicesActivity target;

  private View view2131296780;

  public CommonServicesActivity_ViewBinding(CommonServicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonServicesActivity_ViewBinding(final CommonServicesActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296780 = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a double
    // tap closes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonServicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Detaching the listener drops the anonymous listener, which holds a reference to the
    // activity.
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
  }
}
