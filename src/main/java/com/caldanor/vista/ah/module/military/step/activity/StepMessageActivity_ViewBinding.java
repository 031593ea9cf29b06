/*
 * Binds StepMessageActivity's title field and forwards debounced back-button clicks to
 * onViewClicked. unbind reverses both and fails if it has already been called.
 */
package com.caldanor.vista.ah.module.military.step.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class StepMessageActivity_ViewBinding implements Unbinder {
  private StepMessageActivity target;

  /**
   * Holds the back-button view only so unbind can detach its click listener.
   */
  private View view2131296781;

  public StepMessageActivity_ViewBinding(StepMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StepMessageActivity_ViewBinding(final StepMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back button is looked up for its click listener alone and is not assigned to any
    // activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind call hit the exception above.
    this.target = null;

    target.tvTitle = null;

    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
