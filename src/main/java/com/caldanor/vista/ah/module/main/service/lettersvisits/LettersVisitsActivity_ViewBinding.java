/*
 * Binds LettersVisitsActivity's fields to views found under a root view, which is the window decor
 * view by default, and sends back-button clicks to onViewClicked. unbind releases the fields and
 * the listener.
 */
package com.caldanor.vista.ah.module.main.service.lettersvisits;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LettersVisitsActivity_ViewBinding implements Unbinder {
  private LettersVisitsActivity target;

  private View view2131296781;

  public LettersVisitsActivity_ViewBinding(LettersVisitsActivity target) {
    // Searches the decor view, so the layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LettersVisitsActivity_ViewBinding(final LettersVisitsActivity target, View source) {
    this.target = target;

    View view;
    // The back view is stored both in the target field and in view2131296781, so unbind can still
    // remove its listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296781 = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LettersVisitsActivity target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
