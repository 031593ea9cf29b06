/*
 * Connects a MilitaryPersonNewEditAdapter.ViewHolder to its four EditText views: the constructor
 * looks each one up by id in the row view and stores it in the holder, and unbind clears those
 * references again.
 */
package com.caldanor.vista.ah.module.military.openinfo.adapter;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MilitaryPersonNewEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MilitaryPersonNewEditAdapter.ViewHolder target;

  public MilitaryPersonNewEditAdapter$ViewHolder_ViewBinding(MilitaryPersonNewEditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etZw = Utils.findRequiredViewAsType(source, R.id.et_zw, "field 'etZw'", EditText.class);
    target.etStatus = Utils.findRequiredViewAsType(source, R.id.et_status, "field 'etStatus'", EditText.class);
    target.etBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
  }

  @Override
  public void unbind() {
    MilitaryPersonNewEditAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call sets target to null before clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etZw = null;
    target.etStatus = null;
    target.etBz = null;
  }
}
