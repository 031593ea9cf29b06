/*
 * Wires CheckPhoneNumberActivity's views to its fields and its click handler through ButterKnife.
 * The constructor looks up each view by id under the source view and stores it in the activity's
 * field. The three clickable views get a debounced listener that forwards to the activity's single
 * onViewClicked method, which has to tell them apart by view id. unbind reverses all of this
 * exactly once: it nulls the activity's fields and detaches the listeners.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class CheckPhoneNumberActivity_ViewBinding implements Unbinder {
  private CheckPhoneNumberActivity target;

  /**
   * These clickable views are kept here only so unbind can remove their listeners; iv_back has no
   * field of its own on the activity.
   */
  private View tvBtnView;
  private View tvGetCheckCodeView;
  private View ivBackView;

  public CheckPhoneNumberActivity_ViewBinding(CheckPhoneNumberActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CheckPhoneNumberActivity_ViewBinding(final CheckPhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so every id bound here must
    // exist in the layout the activity inflates.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onViewClicked'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    tvBtnView = view;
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
    target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
    target.ed_input_2 = Utils.findRequiredViewAsType(source, R.id.ed_input_2, "field 'ed_input_2'", EditText.class);
    target.ed_newpass = Utils.findRequiredViewAsType(source, R.id.ed_newpass, "field 'ed_newpass'", EditText.class);
    target.ed_passAgain = Utils.findRequiredViewAsType(source, R.id.ed_passAgain, "field 'ed_passAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckPhoneNumberActivity target = this.target;
    // A second unbind fails here instead of dereferencing listener views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_btn = null;
    target.tv_get_check_code = null;
    target.ed_input = null;
    target.ed_input_2 = null;
    target.ed_newpass = null;
    target.ed_passAgain = null;

    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    tvGetCheckCodeView.setOnClickListener(null);
    tvGetCheckCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
