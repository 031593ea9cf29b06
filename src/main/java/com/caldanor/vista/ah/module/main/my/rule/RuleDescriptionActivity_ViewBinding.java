/*
 * Binds RuleDescriptionActivity's views with Butter Knife. It looks up the back image and the
 * RecyclerView, stores them in the activity's fields, and routes back-button clicks to
 * onViewClicked through a debouncing listener. unbind reverses this by clearing both fields and
 * removing the click listener. A binding can be cleared only once; a second unbind throws.
 */
package com.caldanor.vista.ah.module.main.my.rule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class RuleDescriptionActivity_ViewBinding implements Unbinder {
  private RuleDescriptionActivity target;

  /**
   * Keeps the back view so unbind can detach the listener it set.
   */
  private View view2131296781;

  public RuleDescriptionActivity_ViewBinding(RuleDescriptionActivity target) {
    // With no explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RuleDescriptionActivity_ViewBinding(final RuleDescriptionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming this field and method if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RuleDescriptionActivity target = this.target;
    // Null target marks an already cleared binding, so repeating unbind is rejected instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerView = null;

    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
