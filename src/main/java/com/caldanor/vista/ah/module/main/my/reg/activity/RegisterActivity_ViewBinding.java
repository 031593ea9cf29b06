/*
 * Binds RegisterActivity's fields to views in its layout and routes clicks from six views to the
 * activity's single onViewClicked method. The constructor fills each field through Utils lookups
 * that require the id to be present in the source view and the view to have the stated type.
 * Clickable views are first fetched as plain Views so that the listener can be set and the View
 * kept for later removal. unbind is allowed once; it nulls every field and detaches each stored
 * listener, which is why the six View fields are kept alongside target.
 */
package com.caldanor.vista.ah.module.main.my.reg.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These six View fields exist so that unbind can remove the click listeners. iv_back has no
   * field on the activity, so ivBackView is its only reference here.
   */
  private View tvRegLocationView;
  private View tvGetRegCodeView;
  private View tvNextView;
  private View tvFwtkView;
  private View tvYszcView;
  private View ivBackView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binding from an activity searches its window decor view, so the layout must already be
    // attached to the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id in turn: it is found, cast into the activity's field,
    // stored for unbind and then given a listener.
    View view;
    target.edRegUsername = Utils.findRequiredViewAsType(source, R.id.ed_reg_username, "field 'edRegUsername'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    target.edRegPassword = Utils.findRequiredViewAsType(source, R.id.ed_reg_password, "field 'edRegPassword'", EditText.class);
    target.edRegPassword2 = Utils.findRequiredViewAsType(source, R.id.ed_reg_password_2, "field 'edRegPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reg_location, "field 'tvRegLocation' and method 'onViewClicked'");
    target.tvRegLocation = Utils.castView(view, R.id.tv_reg_location, "field 'tvRegLocation'", TextView.class);
    tvRegLocationView = view;
    // DebouncingOnClickListener passes a click on and then ignores further clicks until it
    // re-enables itself on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity tells the six click sources apart
        // only by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_reg_code, "field 'tvGetRegCode' and method 'onViewClicked'");
    target.tvGetRegCode = Utils.castView(view, R.id.tv_get_reg_code, "field 'tvGetRegCode'", TextView.class);
    tvGetRegCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fwtk, "field 'tvFwtk' and method 'onViewClicked'");
    target.tvFwtk = Utils.castView(view, R.id.tv_fwtk, "field 'tvFwtk'", TextView.class);
    tvFwtkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yszc, "field 'tvYszc' and method 'onViewClicked'");
    target.tvYszc = Utils.castView(view, R.id.tv_yszc, "field 'tvYszc'", TextView.class);
    tvYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields are bound with the TextView type even where the id names an input field. The
    // cast checks against TextView, so an EditText in the layout also passes.
    target.ed_reg_name = Utils.findRequiredViewAsType(source, R.id.ed_reg_name, "field 'ed_reg_name'", TextView.class);
    target.ed_reg_certNo = Utils.findRequiredViewAsType(source, R.id.ed_reg_certNo, "field 'ed_reg_certNo'", TextView.class);
    target.checkbox_register = Utils.findRequiredViewAsType(source, R.id.checkbox_register, "field 'checkbox_register'", CheckBox.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.cantIdLayout = Utils.findRequiredViewAsType(source, R.id.cant_id_layout, "field 'cantIdLayout'", RelativeLayout.class);
    target.cantVillageLayout = Utils.findRequiredViewAsType(source, R.id.cant_village_layout, "field 'cantVillageLayout'", RelativeLayout.class);
    target.cantOrganIdLayout = Utils.findRequiredViewAsType(source, R.id.cant_organ_id_layout, "field 'cantOrganIdLayout'", RelativeLayout.class);
    target.managerTypeLayout = Utils.findRequiredViewAsType(source, R.id.manager_type_layout, "field 'managerTypeLayout'", RelativeLayout.class);
    target.edRegManagerCantId = Utils.findRequiredViewAsType(source, R.id.ed_reg_managerCantId, "field 'edRegManagerCantId'", TextView.class);
    target.cantIdSelectLayout = Utils.findRequiredViewAsType(source, R.id.cant_id_select_layout, "field 'cantIdSelectLayout'", RelativeLayout.class);
    target.edRegmanagerCantVillage = Utils.findRequiredViewAsType(source, R.id.ed_reg_managerCantVillage, "field 'edRegmanagerCantVillage'", TextView.class);
    target.edRegManagerOrganId = Utils.findRequiredViewAsType(source, R.id.ed_reg_managerOrganId, "field 'edRegManagerOrganId'", TextView.class);
    target.organIdSelectLayout = Utils.findRequiredViewAsType(source, R.id.organ_id_select_layout, "field 'organIdSelectLayout'", RelativeLayout.class);
    target.tvManagerType = Utils.findRequiredViewAsType(source, R.id.tv_managerType, "field 'tvManagerType'", TextView.class);
    // The spinners and layouts are only looked up and assigned; this binding attaches no listener
    // to them.
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
    target.spinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'spinner3'", Spinner.class);
    target.organIdSpinner1 = Utils.findRequiredViewAsType(source, R.id.organ_id_spinner1, "field 'organIdSpinner1'", Spinner.class);
    target.organIdSpinner2 = Utils.findRequiredViewAsType(source, R.id.organ_id_spinner2, "field 'organIdSpinner2'", Spinner.class);
    target.organIdSpinner3 = Utils.findRequiredViewAsType(source, R.id.organ_id_spinner3, "field 'organIdSpinner3'", Spinner.class);
    target.spinnerManagerType = Utils.findRequiredViewAsType(source, R.id.spinner_managerType, "field 'spinnerManagerType'", Spinner.class);
    // iv_back is bound only for its click and has no matching field on the activity, so only its
    // listener is set.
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
    RegisterActivity target = this.target;
    // Guards against a second unbind; after the first call target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null, so the activity no longer holds
    // any view after unbinding.
    target.edRegUsername = null;
    target.edCode = null;
    target.edRegPassword = null;
    target.edRegPassword2 = null;
    target.tvRegLocation = null;
    target.tvGetRegCode = null;
    target.tvNext = null;
    target.tvFwtk = null;
    target.tvYszc = null;
    target.ed_reg_name = null;
    target.ed_reg_certNo = null;
    target.checkbox_register = null;
    target.radioGroup = null;
    target.cantIdLayout = null;
    target.cantVillageLayout = null;
    target.cantOrganIdLayout = null;
    target.managerTypeLayout = null;
    target.edRegManagerCantId = null;
    target.cantIdSelectLayout = null;
    target.edRegmanagerCantVillage = null;
    target.edRegManagerOrganId = null;
    target.organIdSelectLayout = null;
    target.tvManagerType = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.spinner3 = null;
    target.organIdSpinner1 = null;
    target.organIdSpinner2 = null;
    target.organIdSpinner3 = null;
    target.spinnerManagerType = null;

    // Each stored view has its listener removed before the reference is dropped. The listener
    // captures target, so leaving it in place would keep the activity reachable from the view.
    tvRegLocationView.setOnClickListener(null);
    tvRegLocationView = null;
    tvGetRegCodeView.setOnClickListener(null);
    tvGetRegCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvFwtkView.setOnClickListener(null);
    tvFwtkView = null;
    tvYszcView.setOnClickListener(null);
    tvYszcView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
