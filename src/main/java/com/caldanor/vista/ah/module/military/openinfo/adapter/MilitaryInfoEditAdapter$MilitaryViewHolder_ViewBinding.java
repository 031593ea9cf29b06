/*
 * Fills the label TextView and the value EditText of a MilitaryInfoEditAdapter.MilitaryViewHolder
 * from its item view. unbind clears both fields and may run only once.
 */
package com.caldanor.vista.ah.module.military.openinfo.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MilitaryInfoEditAdapter$MilitaryViewHolder_ViewBinding implements Unbinder {
  private MilitaryInfoEditAdapter.MilitaryViewHolder target;

  public MilitaryInfoEditAdapter$MilitaryViewHolder_ViewBinding(
      MilitaryInfoEditAdapter.MilitaryViewHolder target, View source) {
    this.target = target;

    // Butter Knife throws here if either id is missing or points to a view of the wrong type.
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
  }

  @Override
  public void unbind() {
    MilitaryInfoEditAdapter.MilitaryViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.etValue = null;
  }
}
