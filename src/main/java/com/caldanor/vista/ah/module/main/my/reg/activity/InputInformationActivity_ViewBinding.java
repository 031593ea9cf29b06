/*
 * Binds InputInformationActivity's two EditText fields and two TextViews to its layout. Taps on
 * tv_next and iv_back go to onViewClicked(View) through debouncing listeners. unbind clears the
 * fields and listeners and throws if called a second time.
 */
package com.caldanor.vista.ah.module.main.my.reg.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class InputInformationActivity_ViewBinding implements Unbinder {
  private InputInformationActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view7f0906e7;

  private View view7f09020d;

  public InputInformationActivity_ViewBinding(InputInformationActivity target) {
    // The search root is the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public InputInformationActivity_ViewBinding(final InputInformationActivity target, View source) {
    this.target = target;

    View view;
    target.edRealName = Utils.findRequiredViewAsType(source, R.id.ed_real_name, "field 'edRealName'", EditText.class);
    target.edRealIdCard = Utils.findRequiredViewAsType(source, R.id.ed_real_id_card, "field 'edRealIdCard'", EditText.class);
    // tv_next serves as both field and click target, so it is found as a View, cast for the field,
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f0906e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeat unbind throw.
    this.target = null;

    target.edRealName = null;
    target.edRealIdCard = null;
    target.tvNext = null;
    target.tv_top = null;

    view7f0906e7.setOnClickListener(null);
    view7f0906e7 = null;
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
  }
}
