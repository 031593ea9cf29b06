/*
 * Connects VerificationCodeLoginActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each required view under the source view and stores three of
 * them in the activity's fields. It also keeps its own reference to each of the five clickable
 * views, so unbind can detach their listeners later. Every click is forwarded to onViewClicked
 * with the clicked view. unbind may run only once; it clears all of these references.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class VerificationCodeLoginActivity_ViewBinding implements Unbinder {
  private VerificationCodeLoginActivity target;

  private View viewReg;

  private View viewGetCode;

  private View viewPwLogin;

  private View viewBack;

  private View viewManager;

  public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when binding.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationCodeLoginActivity_ViewBinding(final VerificationCodeLoginActivity target,
                                                   View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field in that error.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous one is still
    // pending in the same frame, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    viewReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have handlers but no field in the activity, so only this binding holds
    // references to them.
    view = Utils.findRequiredView(source, R.id.tv_pwLogin, "method 'onViewClicked'");
    viewPwLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "method 'onViewClicked'");
    viewManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationCodeLoginActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.tvGetCode = null;
    target.tvReg = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewReg.setOnClickListener(null);
    viewReg = null;
    viewPwLogin.setOnClickListener(null);
    viewPwLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewManager.setOnClickListener(null);
    viewManager = null;
  }
}
