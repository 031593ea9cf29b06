/*
 * Fills the five EditText fields of a MilitaryCarInfoNewEditAdapter.ViewHolder from its inflated
 * item view, and later clears them again. The constructor needs a view that holds all five ids,
 * and unbind may run only once for each binding.
 */
package com.caldanor.vista.ah.module.military.openinfo.adapter;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MilitaryCarInfoNewEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MilitaryCarInfoNewEditAdapter.ViewHolder target;

  public MilitaryCarInfoNewEditAdapter$ViewHolder_ViewBinding(MilitaryCarInfoNewEditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws if the id is absent or the view is not an
    // EditText, and the message names the field.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'etBrand'", EditText.class);
    target.etModel = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'etModel'", EditText.class);
    target.etStatus = Utils.findRequiredViewAsType(source, R.id.et_status, "field 'etStatus'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    MilitaryCarInfoNewEditAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNum = null;
    target.etBrand = null;
    target.etModel = null;
    target.etStatus = null;
    target.etName = null;
  }
}
