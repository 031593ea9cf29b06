/*
 * Attaches EditInfoActivity's view fields to the views in its layout. Taps on tv_next and iv_back
 * go to the activity's onViewClicked(View), which gets the tapped view so it can tell the two
 * apart by id. Each field is looked up by its resource id and checked against the stated widget
 * type. The two clickable views are also stored here so unbind can detach their listeners. unbind
 * nulls every field and listener it set, and throws if it is called again after the first time.
 */
package com.caldanor.vista.ah.module.main.my.reg.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  private EditInfoActivity target;

  /**
   * Holds tv_next so its click listener can be removed in unbind.
   */
  private View view7f0906e7;

  /**
   * Holds iv_back for the same purpose.
   */
  private View view7f09020d;

  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // Uses the window's decor view as the search root, so this constructor only works once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // tv_next is both a field and a click target. It is found once as a plain View, cast to
    // TextView for the field, and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f0906e7 = view;
    // The debouncing listener drops repeat taps that arrive before the main thread has finished
    // with the first, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fields from here down have no click handling, so each is found and type-checked in one
    // step. A missing id or a view of another class throws at once, naming the quoted field.
    target.lo_pass = Utils.findRequiredViewAsType(source, R.id.lo_pass, "field 'lo_pass'", LinearLayout.class);
    target.lo_sub = Utils.findRequiredViewAsType(source, R.id.lo_sub, "field 'lo_sub'", LinearLayout.class);
    target.ed_reg_managerCantId_pass = Utils.findRequiredViewAsType(source, R.id.ed_reg_managerCantId_pass, "field 'ed_reg_managerCantId_pass'", TextView.class);
    target.ed_reg_managerCantVillage_pass = Utils.findRequiredViewAsType(source, R.id.ed_reg_managerCantVillage_pass, "field 'ed_reg_managerCantVillage_pass'", TextView.class);
    target.ed_reg_managerOrganId_pass = Utils.findRequiredViewAsType(source, R.id.ed_reg_managerOrganId_pass, "field 'ed_reg_managerOrganId_pass'", TextView.class);
    target.tv_managerType_pass = Utils.findRequiredViewAsType(source, R.id.tv_managerType_pass, "field 'tv_managerType_pass'", TextView.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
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
    target.tv_auditStatus = Utils.findRequiredViewAsType(source, R.id.tv_auditStatus, "field 'tv_auditStatus'", TextView.class);
    target.audit_status = Utils.findRequiredViewAsType(source, R.id.audit_status, "field 'audit_status'", RelativeLayout.class);
    target.rl_auditStatus_label = Utils.findRequiredViewAsType(source, R.id.rl_auditStatus_label, "field 'rl_auditStatus_label'", RelativeLayout.class);
    // Seven Spinner fields are bound here; their contents and selection handling are left to the
    // activity.
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
    target.spinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'spinner3'", Spinner.class);
    target.organIdSpinner1 = Utils.findRequiredViewAsType(source, R.id.organ_id_spinner1, "field 'organIdSpinner1'", Spinner.class);
    target.organIdSpinner2 = Utils.findRequiredViewAsType(source, R.id.organ_id_spinner2, "field 'organIdSpinner2'", Spinner.class);
    target.organIdSpinner3 = Utils.findRequiredViewAsType(source, R.id.organ_id_spinner3, "field 'organIdSpinner3'", Spinner.class);
    target.spinnerManagerType = Utils.findRequiredViewAsType(source, R.id.spinner_managerType, "field 'spinnerManagerType'", Spinner.class);
    // iv_back has no field of its own; only its listener is attached, forwarding to the same
    // onViewClicked as tv_next.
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
    EditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails fast on the check above
    // instead of repeating the work.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so code that touches them
    // after unbind fails with a NullPointerException.
    target.tvNext = null;
    target.lo_pass = null;
    target.lo_sub = null;
    target.ed_reg_managerCantId_pass = null;
    target.ed_reg_managerCantVillage_pass = null;
    target.ed_reg_managerOrganId_pass = null;
    target.tv_managerType_pass = null;
    target.tv_apply = null;
    target.tv_edit = null;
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
    target.tv_auditStatus = null;
    target.audit_status = null;
    target.rl_auditStatus_label = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.spinner3 = null;
    target.organIdSpinner1 = null;
    target.organIdSpinner2 = null;
    target.organIdSpinner3 = null;
    target.spinnerManagerType = null;

    // Removing the listeners drops each anonymous listener, which holds the activity, from its
    // view.
    view7f0906e7.setOnClickListener(null);
    view7f0906e7 = null;
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
  }
}
