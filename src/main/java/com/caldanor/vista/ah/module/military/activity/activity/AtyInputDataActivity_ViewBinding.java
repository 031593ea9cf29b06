/*
 * Binds the sign-up form's inputs, labels and buttons into an AtyInputDataActivity and routes
 * clicks on the submit and back views to its onViewClicked. The constructor resolves every view by
 * id under the given root and keeps the two clickable views for later. unbind reverses this by
 * nulling the activity's fields and removing both listeners, and it may run only once.
 */
package com.caldanor.vista.ah.module.military.activity.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class AtyInputDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private AtyInputDataActivity target;

  private View tvSubmitView;
  private View ivBackView;

  public AtyInputDataActivity_ViewBinding(AtyInputDataActivity target) {
    // The decor view is the lookup root, so all ids must be present in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AtyInputDataActivity_ViewBinding(final AtyInputDataActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has a different type, so a layout
    // mismatch fails during binding.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    target.edRank = Utils.findRequiredViewAsType(source, R.id.ed_rank, "field 'edRank'", EditText.class);
    target.edUrgentName = Utils.findRequiredViewAsType(source, R.id.ed_urgent_name, "field 'edUrgentName'", EditText.class);
    target.edUrgentPhone = Utils.findRequiredViewAsType(source, R.id.ed_urgent_phone, "field 'edUrgentPhone'", EditText.class);
    target.edMark = Utils.findRequiredViewAsType(source, R.id.ed_mark, "field 'edMark'", EditText.class);
    // The submit view is both a field on the activity and a click source; castView checks it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNameTxt = Utils.findRequiredViewAsType(source, R.id.tv_name_txt, "field 'tvNameTxt'", TextView.class);
    target.tvTelTxt = Utils.findRequiredViewAsType(source, R.id.tv_tel_txt, "field 'tvTelTxt'", TextView.class);
    target.tvAddressTxt = Utils.findRequiredViewAsType(source, R.id.tv_address_txt, "field 'tvAddressTxt'", TextView.class);
    // The back view only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling the field before clearing the views makes a repeated unbind hit the throw.
    AtyInputDataActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.edName = null;
    target.edPhone = null;
    target.edAddress = null;
    target.edRank = null;
    target.edUrgentName = null;
    target.edUrgentPhone = null;
    target.edMark = null;
    target.tvSubmit = null;
    target.tvNameTxt = null;
    target.tvTelTxt = null;
    target.tvAddressTxt = null;

    // Listeners are detached through the stored views because the activity's fields are already
    // null by this point.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
