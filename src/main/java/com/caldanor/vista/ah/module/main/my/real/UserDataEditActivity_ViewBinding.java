/*
 * Connects UserDataEditActivity's view fields and click handler to the views of its layout, then
 * disconnects them. The constructor looks up tv_title, ed_input and iv_clean in a root view and
 * routes clicks on iv_clean, tv_cancel and tv_finish to onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners and may run only once.
 */
package com.caldanor.vista.ah.module.main.my.real;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class UserDataEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private UserDataEditActivity target;

  /**
   * Click views are held here so unbind can detach their listeners; tv_cancel and tv_finish exist
   * only here, with no field on the activity.
   */
  private View view7f090219;

  private View view7f09060e;

  private View view7f09067a;

  public UserDataEditActivity_ViewBinding(UserDataEditActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserDataEditActivity_ViewBinding(final UserDataEditActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
    // One lookup serves both the iv_clean field and its click listener.
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onViewClicked'");
    target.iv_clean = Utils.castView(view, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
    view7f090219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f09060e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    view7f09067a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserDataEditActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ed_input = null;
    target.iv_clean = null;

    // Removing the listeners drops their references to the activity held by the anonymous
    // listeners.
    view7f090219.setOnClickListener(null);
    view7f090219 = null;
    view7f09060e.setOnClickListener(null);
    view7f09060e = null;
    view7f09067a.setOnClickListener(null);
    view7f09067a = null;
  }
}
