/*
 * Binds LoginActivity's views through ButterKnife. Thirteen views are looked up by id and stored
 * in the activity's fields, and seven clickable views get a debounced listener. Every listener
 * calls the same onViewClicked, so the activity must branch on the clicked view's id. Four
 * clickable views (tv_reg, tv_forget, iv_back, tv_manager) are never stored on the activity; the
 * binding keeps them in its own fields so unbind can detach them. unbind may run only once and
 * clears both sets of references.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds one reference per clickable view until unbind removes that view's listener.
   */
  private View tvLoginView;
  private View tvCodeLoginView;
  private View tvGetCheckCodeView;
  private View tvRegView;
  private View tvForgetView;
  private View ivBackView;
  private View tvManagerView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class; the quoted text only names the binding in that error message.
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_password = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", EditText.class);
    // A view that is both a field and a click source is found once, cast for the field, and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener ignores further debounced clicks until its re-enable post runs on
    // the main thread, so a quick double tap on login reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_xieyi = Utils.findRequiredViewAsType(source, R.id.txt_xieyi, "field 'txt_xieyi'", TextView.class);
    target.checkbox_login = Utils.findRequiredViewAsType(source, R.id.checkbox_login, "field 'checkbox_login'", CheckBox.class);
    target.checkbox_autologin = Utils.findRequiredViewAsType(source, R.id.checkbox_autologin, "field 'checkbox_autologin'", CheckBox.class);
    target.lin_phone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'lin_phone'", LinearLayout.class);
    target.lin_username = Utils.findRequiredViewAsType(source, R.id.lin_username, "field 'lin_username'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_codeLogin, "field 'tv_codeLogin' and method 'onViewClicked'");
    target.tv_codeLogin = Utils.castView(view, R.id.tv_codeLogin, "field 'tv_codeLogin'", TextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_check_code, "field 'tv_get_check_code' and method 'onViewClicked'");
    target.tv_get_check_code = Utils.castView(view, R.id.tv_get_check_code, "field 'tv_get_check_code'", TextView.class);
    tvGetCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_phone_code = Utils.findRequiredViewAsType(source, R.id.ed_phone_code, "field 'ed_phone_code'", EditText.class);
    target.ed_input_code = Utils.findRequiredViewAsType(source, R.id.ed_input_code, "field 'ed_input_code'", EditText.class);
    // Click-only bindings set no activity field, only the listener, so the activity reaches these
    // views solely through onViewClicked's argument.
    view = Utils.findRequiredView(source, R.id.tv_reg, "method 'onViewClicked'");
    tvRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "method 'onViewClicked'");
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // This guard makes unbind single-use; a repeated call throws instead of touching view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top = null;
    target.ed_phone = null;
    target.ed_password = null;
    target.tv_login = null;
    target.txt_xieyi = null;
    target.checkbox_login = null;
    target.checkbox_autologin = null;
    target.lin_phone = null;
    target.lin_username = null;
    target.tv_codeLogin = null;
    target.tv_get_check_code = null;
    target.ed_phone_code = null;
    target.ed_input_code = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvGetCheckCodeView.setOnClickListener(null);
    tvGetCheckCodeView = null;
    tvRegView.setOnClickListener(null);
    tvRegView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
  }
}
