/*
 * Finds six views in one adapter row and stores them in the fields of
 * MilitaryServiceAppAdapter.ViewHolder. unbind sets them back to null.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MilitaryServiceAppAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MilitaryServiceAppAdapter.ViewHolder target;

  @UiThread
  public MilitaryServiceAppAdapter$ViewHolder_ViewBinding(MilitaryServiceAppAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException that names the field when the id is
    // missing from the row layout or the view has the wrong type.
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_one_content = Utils.findRequiredViewAsType(source, R.id.tv_one_content, "field 'tv_one_content'", TextView.class);
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    // view_left and view_right are declared as plain View, so no cast check is needed.
    target.view_left = Utils.findRequiredView(source, R.id.view_left, "field 'view_left'");
    target.view_right = Utils.findRequiredView(source, R.id.view_right, "field 'view_right'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MilitaryServiceAppAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_one = null;
    target.tv_one = null;
    target.tv_one_content = null;
    target.ll_one = null;
    target.view_left = null;
    target.view_right = null;
  }
}
